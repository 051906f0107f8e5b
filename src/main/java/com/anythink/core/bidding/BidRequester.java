/*
 * Runs the adapter side of one bid request in three steps: startBidRequest creates the adapter and
 * queues a FetchInfoRunnable, fetchBidRequestInfo builds the fetch parameters and asks the adapter
 * for its bid info through a BidRequestInfoListener, and dispatchBidRequestInfo queues a
 * BidRequestInfoRunnable that turns that info into request JSON. The callback stored by
 * startBidRequest is shared by all later steps, so it must be set before they run.
 */
package com.anythink.core.bidding;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.common.entity.AdRequestContext;
import com.anythink.core.common.entity.AdRequestInfo;
import com.anythink.core.common.entity.NetworkControlInfo;
import com.anythink.core.common.util.task.TaskManager;
import com.anythink.core.common.util.AdapterUtils;
import com.anythink.core.common.util.NetworkControlUtils;
import com.anythink.core.common.util.RequestParamsUtils;

import java.util.Map;

import org.json.JSONObject;

public class BidRequester {
	public static String TAG = BidRequester.class.getSimpleName();
	AdRequestContext adContext;
	Map<String, Object> extraParams;
	/**
	 * One field serves all steps, so a second startBidRequest on the same requester replaces the
	 * callback for work still pending.
	 */
	BidRequestCallback callback;

	public BidRequester(AdRequestContext context) {
		adContext = context;
		extraParams = adContext.extraParams;
	}

	public void startBidRequest(AdRequestInfo adRequestInfo, BidRequestCallback callback) {
		this.callback = callback;
		// When no adapter can be created, failure is reported at once and no task is queued.
		ATBaseAdAdapter adapter = AdapterUtils.createAdapter(adRequestInfo);
		if (adapter == null) {
			callback.onBidRequestFailed("There is no Network Adapter.", adRequestInfo);
			return;
		}

		TaskManager.getInstance().run(new FetchInfoRunnable(this, adapter, adRequestInfo));
	}

	void fetchBidRequestInfo(ATBaseAdAdapter adapter, AdRequestInfo adRequestInfo) {
		try {
			Map<String, Object> fetchParam = adContext.managerHolder.getManager().getFetchParams(adContext.adSourceId, adContext.adSourceParams, adRequestInfo);

			NetworkControlInfo networkControlInfo = adContext.adSourceConfig.getNetworkControlInfo();
			// The source's network control info is filled for this request before it is copied
			// into the fetch parameters.
			NetworkControlUtils.fillNetworkControlInfo(networkControlInfo, adRequestInfo, 0, false);
			RequestParamsUtils.putNetworkControlInfo(fetchParam, networkControlInfo);

			adapter.internalGetBidRequestInfo(adContext.context, fetchParam, extraParams, new BidRequestInfoListener(this, adRequestInfo));
			// onAdapterReady is sent only if internalGetBidRequestInfo returned without throwing;
			// otherwise the catch reports onBidRequestFailed instead.
			if (callback != null) {
				callback.onAdapterReady(adRequestInfo, adapter);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onBidRequestFailed(e.getMessage(), adRequestInfo);
			}
		}
	}

	void dispatchBidRequestInfo(AdRequestInfo adRequestInfo, ATBidRequestInfo bidRequestInfo) {
		TaskManager.getInstance().run(new BidRequestInfoRunnable(this, bidRequestInfo, adRequestInfo));
	}

	static void addNetworkBidParams(JSONObject bidRequestJSONObject, AdRequestInfo adRequestInfo) {
		if (adRequestInfo == null || bidRequestJSONObject == null) {
			return;
		}
		// Only network firm 2 gets these two extra fields; a failure writing them is ignored,
		// leaving whatever was already written.
		if (adRequestInfo.getNetworkFirmId() == 2) {
			try {
				bidRequestJSONObject.put("admob_bid_type", adRequestInfo.getAdmobBidType());
				bidRequestJSONObject.put("network_id", adRequestInfo.getNetworkId());
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Receives the adapter, the finished bid JSON, or a failure message, each tagged with the
	 * request it belongs to.
	 */
	public interface BidRequestCallback {
		void onAdapterReady(AdRequestInfo adRequestInfo, ATBaseAdAdapter adapter);

		void onBidParamsReady(AdRequestInfo adRequestInfo, JSONObject bidRequestJSONObject);

		void onBidRequestFailed(String errorMsg, AdRequestInfo adRequestInfo);

	}

}
