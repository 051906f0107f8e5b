/*
 * Turns an adapter's bid request info into the JSON parameters for one bid request and hands them
 * to the requester's callback; it is queued as a task by BidRequester.dispatchBidRequestInfo. It
 * reads the requester's shared ad context for placement id, offer type, floor settings and the
 * manager, then adds base parameters, then source-type-specific unit, offer and floor fields, and
 * last the network-specific fields. Each path ends by reporting to the callback, if one is set:
 * onBidParamsReady with the finished JSON, or onBidRequestFailed on null input or any thrown
 * error.
 */
package com.anythink.core.bidding;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.bidding.util.BidRequestParamsUtils;
import com.anythink.core.basead.adx.api.ATAdxBidFloorInfo;
import com.anythink.core.common.cache.EcpOfferCache;
import com.anythink.core.common.entity.AdRequestInfo;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class BidRequestInfoRunnable implements Runnable {

    final BidRequester requester;

    final ATBidRequestInfo bidRequestInfo;

    final AdRequestInfo adRequestInfo;

    BidRequestInfoRunnable(final BidRequester bidRequester, final ATBidRequestInfo bidRequestInfo, final AdRequestInfo adRequestInfo) {
        this.requester = bidRequester;
        this.bidRequestInfo = bidRequestInfo;
        this.adRequestInfo = adRequestInfo;
    }

    @Override
    public final void run() {
        // Any throw here, including one from the callback itself, is caught by the outer handler
        // and reported as onBidRequestFailed with the exception message.
        try {
            // A null info from the adapter and a null JSON from it are reported with the same
            // message, so the callback cannot tell these two cases apart.
            if (bidRequestInfo == null) {
                if (requester.callback != null) {
                    requester.callback.onBidRequestFailed("The parameter is abnormal.", adRequestInfo);
                }
                return;
            }

            JSONObject json = bidRequestInfo.toRequestJSONObject();
            if (json == null) {
                if (requester.callback != null) {
                    requester.callback.onBidRequestFailed("The parameter is abnormal.", adRequestInfo);
                }
                return;
            }

            String placementId = String.valueOf(requester.adContext.placementId);
            requester.adContext.managerHolder.getManager();
            BidRequestParamsUtils.addBaseRequestParam(json, placementId, adRequestInfo, requester.adContext);

            // Only source type 3 gets unit id, ecpoffer and floor fields; every other type goes
            // straight to the network parameters.
            if (adRequestInfo.getSourceType() == 3) {
                // A failure writing unit id or ecpoffer is only printed, so the offer type and
                // floor handling below still run.
                try {
                    json.put("unit_id", adRequestInfo.getUnitId());
                    json.put("ecpoffer", EcpOfferCache.getInstance().getEcpOffer());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (requester.adContext.offerType == 1) {
                    json.put("get_offer", 2);
                }
                // A floor is added only when the source config enables it and a floor info with a
                // value above zero exists; a zero or negative floor adds no floor field at all.
                if (requester.adContext.adSourceConfig.isBidFloorEnabled()) {
                    ATAdxBidFloorInfo floorInfo = requester.adContext.bidFloorInfo;
                    if (floorInfo != null) {
                        double bidFloor = floorInfo.getBidFloor();
                        if (bidFloor > 0) {
                            ATAdConst.CURRENCY currency = floorInfo.getCurrency();
                            if (currency == null) {
                                currency = ATAdConst.CURRENCY.USD;
                            }
                            // Example: an RMB floor of 10 with a ratio of 0.14 becomes 1.4, and an
                            // RMB_CENT floor of 500 becomes 500 / 100 * 0.14 = 0.7; USD, or a
                            // missing currency, keeps the value unchanged.
                            double cnyRatio = requester.adContext.managerHolder.getManager().getCnyRatio();
                            if (currency == ATAdConst.CURRENCY.RMB) {
                                bidFloor = bidFloor * cnyRatio;
                            } else if (currency == ATAdConst.CURRENCY.RMB_CENT) {
                                bidFloor = (bidFloor / 100d) * cnyRatio;
                            }
                            boolean enableThirdPartyFloor = false;
                            Map<String, Object> extraMap = floorInfo.getExtraMap();
                            if (extraMap != null) {
                                Object value = extraMap.get("extra_type");
                                // The marker must be a boxed Integer equal to 1; a Long or a
                                // String "1" leaves the third-party path off.
                                if (value instanceof Integer && (Integer) value == 1) {
                                    enableThirdPartyFloor = true;
                                }
                                if (enableThirdPartyFloor) {
                                    // If any write below fails, the error is only printed; because
                                    // the flag is already true, c_bidfloor is not written as a
                                    // fallback.
                                    try {
                                        json.put("g_bidfloor", bidFloor);

                                        Object netMap = extraMap.get("extra_m_info");
                                        Object mWaterfallJSONArray = extraMap.get("extra_tp_m_info");
                                        Object lastPriceObject = extraMap.get("extra_l_s_p");
                                        if (netMap instanceof JSONObject) {
                                            JSONObject gMap = (JSONObject) netMap;
                                            Iterator<String> it = gMap.keys();
                                            while (it.hasNext()) {
                                                String key = it.next();
                                                // Keys copied from extra_m_info overwrite any
                                                // same-named keys already in the request, including
                                                // the base parameters added above.
                                                json.put(key, gMap.opt(key));
                                            }
                                        }

                                        if (mWaterfallJSONArray instanceof JSONArray) {
                                            json.put("wf_g", mWaterfallJSONArray);
                                        }

                                        // Only a boxed Double is accepted here; a Float or Integer
                                        // price is skipped.
                                        if (lastPriceObject instanceof Double) {
                                            json.put("last_stop_price", ((Double) lastPriceObject).doubleValue());
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Only one of g_bidfloor and c_bidfloor is written; c_bidfloor is used
                            // whenever the third-party flag stayed false, which includes a null
                            // extra map.
                            if (!enableThirdPartyFloor) {
                                json.put("c_bidfloor", bidFloor);
                            }
                        }
                    }
                }
            }

            // Network parameters are added for every source type, after any floor fields, so they
            // can overwrite a key of the same name.
            BidRequester.addNetworkBidParams(json, adRequestInfo);
            if (requester.callback != null) {
                requester.callback.onBidParamsReady(adRequestInfo, json);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            if (requester.callback != null) {
                requester.callback.onBidRequestFailed(e.getMessage(), adRequestInfo);
            }
        }

    }
}
