/*
 * A bid request subclass whose loadBids builds a BidRequestExecutor over the given list of bidding
 * JSON objects and starts it with the caller's listener, and whose source name comes from the SDK
 * config.
 */
package com.anythink.core.bidding;

import com.anythink.core.bidding.request.BidRequestExecutor;
import com.anythink.core.bidding.request.BidRequestConfig;
import com.anythink.core.common.entity.AdRequestContext;
import com.anythink.core.common.listener.RequestListener;

import java.util.List;

import org.json.JSONObject;

public final class BidRequestTask extends BidRequestBase {
	public BidRequestTask(AdRequestContext adRequestContext) {
		super(adRequestContext);
	}

	@Override
	protected final void loadBids(List<JSONObject> gameBiddingArray,RequestListener requestCallback) {
		BidRequestConfig config = new BidRequestConfig();
		// The bid setting is read from the manager on every call, so a changed setting applies to
		// the next load.
		config.bidSetting = sdkConfig.managerHolder.getManager().getBidSetting();
		BidRequestExecutor executor = new BidRequestExecutor(placement, unitGroup, requestConfig, gameBiddingArray, 1, sdkConfig.managerHolder.getManager());
		executor.setConfig(config);
		executor.start(0,requestCallback);
	}

	@Override
	protected final String getSourceName() {
		return sdkConfig.sourceName;
	}
}
