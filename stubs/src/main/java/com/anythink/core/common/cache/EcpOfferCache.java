package com.anythink.core.common.cache;

import org.json.JSONArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for TopOn's cache of offers held on the device: their ids, sent to the bidder as a
 * JSON array.
 */
public class EcpOfferCache {
    private static final EcpOfferCache instance = new EcpOfferCache();
    private final List<String> offerIds = new CopyOnWriteArrayList<>();

    public static EcpOfferCache getInstance() {
        return instance;
    }

    public void add(String offerId) {
        offerIds.add(offerId);
    }

    public String getEcpOffer() {
        return new JSONArray(offerIds).toString();
    }
}
