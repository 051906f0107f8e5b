/*
 * JUnit tests of the bid JSON that BidRequester builds. One runs a full request, in which the
 * adapter named by the request info supplies bid info that passes through task threads to the
 * callback. The rest run BidRequestInfoRunnable directly on the test thread and inspect the JSON
 * for the floor price, its currency conversion, and the keys taken from the floor's extra map.
 * Result captures either the JSON or a failure message in a CompletableFuture.
 */
package com.anythink.core.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.basead.adx.api.ATAdxBidFloorInfo;
import com.anythink.core.common.entity.AdRequestContext;
import com.anythink.core.common.entity.AdRequestInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class BidRequesterTest {

    /** What the callback received: the bid JSON, or the failure's message. */
    static final class Result implements BidRequester.BidRequestCallback {
        /**
         * A CompletableFuture completes only once and ignores later completions, so the first
         * outcome wins.
         */
        final CompletableFuture<Object> done = new CompletableFuture<>();
        /**
         * Set by onAdapterReady; only the full-request test checks it.
         */
        boolean adapterReady;

        @Override
        public void onAdapterReady(AdRequestInfo adRequestInfo, ATBaseAdAdapter adapter) {
            adapterReady = true;
        }

        @Override
        public void onBidParamsReady(AdRequestInfo adRequestInfo, JSONObject json) {
            done.complete(json);
        }

        @Override
        public void onBidRequestFailed(String errorMsg, AdRequestInfo adRequestInfo) {
            done.complete("failed: " + errorMsg);
        }
    }

    /**
     * Every context has the floor enabled and a cnyRatio of 0.14, the rate the RMB cases convert
     * with.
     */
    private static AdRequestContext context(double floor, ATAdConst.CURRENCY currency, Map<String, Object> extra) {
        AdRequestContext context = new AdRequestContext();
        context.placementId = "b600000001";
        context.adSourceId = "s1";
        context.adSourceConfig.bidFloorEnabled = true;
        context.managerHolder.manager.cnyRatio = 0.14;
        context.bidFloorInfo = new ATAdxBidFloorInfo(floor, currency, extra);
        return context;
    }

    /**
     * The floor tests use source type 3, and type 1 is checked to carry no c_bidfloor.
     */
    private static AdRequestInfo source(int sourceType) {
        AdRequestInfo info = new AdRequestInfo();
        info.sourceType = sourceType;
        info.unitId = "u1";
        return info;
    }

    private static ATBidRequestInfo bidInfo() {
        return new ATBidRequestInfo() {
            @Override
            public JSONObject toRequestJSONObject() {
                return new JSONObject();
            }
        };
    }

    /** Runs the request's JSON step for one source and gives what the callback received. */
    private static Object bid(AdRequestContext context, AdRequestInfo info) {
        BidRequester requester = new BidRequester(context);
        Result result = new Result();
        requester.callback = result;
        // run is called directly, so any callback has fired by the time it returns; getNow gives
        // "no callback" if none did.
        new BidRequestInfoRunnable(requester, bidInfo(), info).run();
        return result.done.getNow("no callback");
    }

    private static JSONObject bidJson(AdRequestContext context) {
        return (JSONObject) bid(context, source(3));
    }

    /** The adapter that the request info names: gives its bid info at once. */
    public static final class BidAdapter extends ATBaseAdAdapter {
        @Override
        public void internalGetBidRequestInfo(Context c, Map<String, Object> serverExtra,
                                              Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
            // Checks that the request's unitId reaches the adapter as the server extra unit_id.
            assertEquals("u1", serverExtra.get("unit_id"));
            listener.onSuccess(bidInfo());
        }
    }

    /** A bid request makes the adapter, whose bid info goes through the task threads into the bid JSON. */
    @Test
    public void adapterBidInfoBecomesTheBidJson() throws Exception {
        AdRequestInfo info = source(3);
        info.adapterClassName = BidAdapter.class.getName();
        Result result = new Result();
        // startBidRequest works on other threads, so the test blocks for up to 5 s waiting for the
        // result.
        new BidRequester(context(1.5, ATAdConst.CURRENCY.USD, null)).startBidRequest(info, result);
        JSONObject json = (JSONObject) result.done.get(5, TimeUnit.SECONDS);
        assertTrue(result.adapterReady);
        assertEquals("b600000001", json.getString("placement_id"));
        assertEquals(1.5, json.getDouble("c_bidfloor"), 0);
    }

    @Test
    public void bidFloorCurrencyConversion() {
        // Worked numbers: 7 RMB × 0.14 = 0.98 USD; 700 RMB_CENT is 7 RMB, so also 0.98; USD and a
        // null currency pass 1.5 through unchanged.
        assertEquals(1.5, bidJson(context(1.5, ATAdConst.CURRENCY.USD, null)).optDouble("c_bidfloor"), 0);
        assertEquals(0.98, bidJson(context(7, ATAdConst.CURRENCY.RMB, null)).optDouble("c_bidfloor"), 1e-9);
        assertEquals(0.98, bidJson(context(700, ATAdConst.CURRENCY.RMB_CENT, null)).optDouble("c_bidfloor"), 1e-9);
        assertEquals(1.5, bidJson(context(1.5, null, null)).optDouble("c_bidfloor"), 0);
        // With a NaN rate the conversion fails, and the callback receives the failure instead of
        // JSON.
        AdRequestContext noRatio = context(7, ATAdConst.CURRENCY.RMB, null);
        noRatio.managerHolder.manager.cnyRatio = Double.NaN;
        assertTrue(bid(noRatio, source(3)).toString().startsWith("failed"));
    }

    @Test
    public void floorKeys() throws Exception {
        // A zero floor adds no c_bidfloor.
        assertFalse(bidJson(context(0, ATAdConst.CURRENCY.USD, null)).has("c_bidfloor"));
        AdRequestContext disabled = context(1.5, ATAdConst.CURRENCY.USD, null);
        // With the floor disabled no floor is sent, and offerType 1 in the context appears as
        // get_offer 2.
        disabled.adSourceConfig.bidFloorEnabled = false;
        disabled.offerType = 1;
        assertFalse(bidJson(disabled).has("c_bidfloor"));
        assertEquals(2, bidJson(disabled).getInt("get_offer"));
        // Source type 1 gets no c_bidfloor even though the floor is enabled.
        assertFalse(((JSONObject) bid(context(1.5, ATAdConst.CURRENCY.USD, null), source(1))).has("c_bidfloor"));

        Map<String, Object> extra = new HashMap<>();
        // extra_type 1 as an Integer moves the floor to g_bidfloor and lets the placement_id from
        // extra_m_info replace the context's own.
        extra.put("extra_type", 1);
        extra.put("extra_m_info", new JSONObject().put("placement_id", "from-m-info"));
        extra.put("extra_tp_m_info", new JSONArray().put("w"));
        // A Float last stop price is dropped; the Double set further down is copied to
        // last_stop_price.
        extra.put("extra_l_s_p", 0.5f);
        JSONObject third = bidJson(context(1.5, ATAdConst.CURRENCY.USD, extra));
        assertEquals(1.5, third.getDouble("g_bidfloor"), 0);
        assertFalse(third.has("c_bidfloor"));
        assertEquals("from-m-info", third.getString("placement_id"));
        // extra_tp_m_info as a JSONArray becomes wf_g; as a plain String further down, it is left
        // out.
        assertEquals("w", third.getJSONArray("wf_g").getString(0));
        assertFalse(third.has("last_stop_price"));
        extra.put("extra_l_s_p", 0.5d);
        extra.put("extra_tp_m_info", "w");
        third = bidJson(context(1.5, ATAdConst.CURRENCY.USD, extra));
        assertEquals(0.5, third.getDouble("last_stop_price"), 0);
        assertFalse(third.has("wf_g"));

        // The same 1 as a Long does not count as the type, so the floor goes back to c_bidfloor
        // and g_bidfloor is absent.
        extra.put("extra_type", 1L);
        JSONObject notThird = bidJson(context(1.5, ATAdConst.CURRENCY.USD, extra));
        assertEquals(1.5, notThird.getDouble("c_bidfloor"), 0);
        assertNull(notThird.opt("g_bidfloor"));
    }
}
