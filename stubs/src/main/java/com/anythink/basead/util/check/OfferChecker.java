package com.anythink.basead.util.check;

import android.text.TextUtils;

import com.anythink.core.common.model.BaseOffer;
import com.anythink.core.placement.PlacementSetting;

/**
 * Stand-in for TopOn's offer check: an offer can fill a placement when both are known and the
 * offer has an icon or an image to show.
 */
public class OfferChecker {
    public static boolean isValid(BaseOffer offer, PlacementSetting setting) {
        return offer != null && setting != null
                && (!TextUtils.isEmpty(offer.getIconUrl()) || !TextUtils.isEmpty(offer.getImageUrl()));
    }
}
