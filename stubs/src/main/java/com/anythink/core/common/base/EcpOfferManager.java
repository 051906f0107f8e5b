package com.anythink.core.common.base;

import com.anythink.core.common.cache.EcpOfferCache;

/**
 * Stand-in for TopOn's offer manager: the cached offers, as EcpOfferCache holds them.
 */
public class EcpOfferManager {
    private static final EcpOfferManager instance = new EcpOfferManager();

    public static EcpOfferManager getInstance() {
        return instance;
    }

    public String getEcpOffer() {
        return EcpOfferCache.getInstance().getEcpOffer();
    }
}
