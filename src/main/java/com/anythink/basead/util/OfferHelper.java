/*
 * Static checks on an offer and its ad request that choose the CTA text, format support, landing
 * page, template use, autoplay, an offer type code and the orientation. Formats are compared as
 * strings made with String.valueOf, so the numeric format 1 matches the case "1". Every method
 * that takes a request gives false, 0 or, for orientation, 1 when the request is null.
 */
package com.anythink.basead.util;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.util.check.OfferChecker;
import com.anythink.core.common.model.AdRequestInfo;
import com.anythink.core.common.model.BaseOffer;
import com.anythink.core.common.model.TemplateOffer;
import com.anythink.core.common.utils.DeviceUtil;
import com.anythink.core.common.utils.ResourceUtil;
import com.anythink.core.express.config.ExpressConfig;

public final class OfferHelper {

    /**
     * Action types 1 and 4 give the install string id; any other value gives the learn-more id.
     */
    public static int getCtaTextRes(Context context, BaseOffer offer) {
        int actionType = offer.getActionType();
        if (actionType == 1 || actionType == 4) {
            return ResourceUtil.getResId(context, "myoffer_cta_install_now", "string");
        }

        return ResourceUtil.getResId(context, "myoffer_cta_learn_more", "string");
    }


    /**
     * True when any one of the store URL, app name or package name is non-empty.
     */
    public static boolean hasStoreInfo(BaseOffer offer) {
        return !TextUtils.isEmpty(offer.getStoreUrl()) || !TextUtils.isEmpty(offer.getAppName()) || !TextUtils.isEmpty(offer.getPackageName());
    }

    /**
     * Checks whether the offer can be used for the format of the request.
     */
    public static boolean isTypeSupported(BaseOffer offer, AdRequestInfo requestInfo) {
        if (offer == null || requestInfo == null) {
            return false;
        }

        // Format 1 accepts any offer. Format 3 needs video mode 1 and a video. Formats 0, 2 and 4
        // need a non-app offer with a video that also passes OfferChecker. Any other format gives
        // false.
        switch (String.valueOf(requestInfo.format)) {
            case "1":
                return true;
            case "3":
                return offer.getVideoMode() == 1 && offer.hasVideoUrl();
            case "0":
            case "2":
            case "4":
                return !offer.isApp() && offer.hasVideoUrl() && OfferChecker.isValid(offer, requestInfo.setting);
        }

        return false;
    }

    public static boolean isFinished(BaseOffer offer) {
        return offer != null && offer.isApp();
    }

    public static boolean canShowLandingPage(BaseOffer offer, AdRequestInfo requestInfo) {
        if (offer == null || requestInfo == null) {
            return false;
        }
        switch (String.valueOf(requestInfo.format)) {
            case "4":
                // Needs a positive auto-landing delay and either an icon URL or a store URL; the
                // request's setting is read without a null check.
                return requestInfo.setting.getAutoLandingDelay() > 0
                        && (!TextUtils.isEmpty(offer.getIconUrl()) || !TextUtils.isEmpty(offer.getStoreUrl()));
        }
        return false;
    }

    public static boolean isTemplateEnabled(AdRequestInfo requestInfo) {
        if (requestInfo == null) {
            return false;
        }
        // Needs both the global express switch and the per-placement template switch to be 1.
        return ExpressConfig.getInstance().isEnabled() && requestInfo.setting.getTemplateSwitch() == 1;
    }

    public static boolean canAutoPlay(BaseOffer offer, AdRequestInfo requestInfo) {
        if (requestInfo == null || requestInfo.setting == null) {
            return false;
        }

        // Reads the format from the setting rather than from requestInfo.format; a null offer
        // gives false.
        switch (String.valueOf(requestInfo.setting.getFormat())) {
            case "4":
            case "0":
            case "2":
                return offer != null && offer.hasVideoUrl();
        }

        return false;
    }

    /**
     * Returns the offer type code; template offers and missing input give 0.
     */
    public static int getOfferType(BaseOffer offer, AdRequestInfo requestInfo) {
        // instanceof is false for null, so a null offer goes on to the null check below.
        if (offer instanceof TemplateOffer) {
            String templateMarkUrl = ((TemplateOffer) offer).getTemplateMarkUrl();
            if (!TextUtils.isEmpty(templateMarkUrl)) {
                return 0;
            }
        }

        if (offer == null || requestInfo == null) {
            return 0;
        }

        boolean hasVideoUrl = offer.hasVideoUrl();
        // An icon counts when there is an icon URL or a cached copy of the main image.
        boolean hasIcon = !TextUtils.isEmpty(offer.getIconUrl()) || !TextUtils.isEmpty(offer.getCachedUrl(offer.getImageUrl()));
        boolean isApp = offer.isApp();

        // Example: an app with a video gives 6 and one without gives 5. A non-app offer with a
        // video and an icon gives 3, video only gives 2, icon only gives 1, and neither gives 0.
        if (isApp) {
            if (hasVideoUrl) {
                return 6;
            }
            return 5;
        }

        if (hasVideoUrl && hasIcon) {
            return 3;
        }

        if (hasVideoUrl) {
            return 2;
        }

        if (hasIcon) {
            return 1;
        }

        return 0;
    }

    public static boolean isSecondaryOffer(BaseOffer offer, AdRequestInfo requestInfo) {
        if (offer == null || requestInfo == null) {
            return false;
        }
        // A format 3 offer is secondary exactly when isTypeSupported rejects it, that is, when
        // video mode is not 1 or there is no video.
        switch (String.valueOf(requestInfo.format)) {
            case "3":
                return !isTypeSupported(offer, requestInfo);
        }
        return false;
    }

    public static int getOrientation(AdRequestInfo requestInfo, Context context) {
        // A null request gives 1. Format 4 with a setting uses the setting's orientation, and
        // anything else uses the device orientation.
        return requestInfo != null ? (requestInfo.setting != null && requestInfo.format == 4 ? requestInfo.setting.getOrientation() : DeviceUtil.getOrientation(context)) : 1;
    }
}
