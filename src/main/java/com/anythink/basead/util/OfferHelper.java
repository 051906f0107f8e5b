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

    public static int getCtaTextRes(Context context, BaseOffer offer) {
        int actionType = offer.getActionType();
        if (actionType == 1 || actionType == 4) {
            return ResourceUtil.getResId(context, "myoffer_cta_install_now", "string");
        }

        return ResourceUtil.getResId(context, "myoffer_cta_learn_more", "string");
    }


    public static boolean hasStoreInfo(BaseOffer offer) {
        return !TextUtils.isEmpty(offer.getStoreUrl()) || !TextUtils.isEmpty(offer.getAppName()) || !TextUtils.isEmpty(offer.getPackageName());
    }

    /**
     * Checks whether the offer can be used for the format of the request.
     */
    public static boolean isTypeSupported(BaseOffer offer, AdRequestInfo unitGroupInfo) {
        if (offer == null || unitGroupInfo == null) {
            return false;
        }

        switch (String.valueOf(unitGroupInfo.format)) {
            case "1":
                return true;
            case "3":
                return offer.getVideoMode() == 1 && offer.hasVideoUrl();
            case "0":
            case "2":
            case "4":
                return !offer.isApp() && offer.hasVideoUrl() && OfferChecker.isValid(offer, unitGroupInfo.setting);
        }

        return false;
    }

    public static boolean isFinished(BaseOffer offer) {
        return offer != null && offer.isApp();
    }

    public static boolean canShowLandingPage(BaseOffer offer, AdRequestInfo unitGroupInfo) {
        if (offer == null || unitGroupInfo == null) {
            return false;
        }
        switch (String.valueOf(unitGroupInfo.format)) {
            case "4":
                return unitGroupInfo.setting.getAutoLandingDelay() > 0
                        && (!TextUtils.isEmpty(offer.getIconUrl()) || !TextUtils.isEmpty(offer.getStoreUrl()));
        }
        return false;
    }

    public static boolean isTemplateEnabled(AdRequestInfo ti) {
        if (ti == null) {
            return false;
        }
        return ExpressConfig.getInstance().isEnabled() && ti.setting.getTemplateSwitch() == 1;
    }

    public static boolean canAutoPlay(BaseOffer offer, AdRequestInfo ti) {
        if (ti == null || ti.setting == null) {
            return false;
        }

        switch (String.valueOf(ti.setting.getFormat())) {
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
    public static int getOfferType(BaseOffer offer, AdRequestInfo unitGroupInfo) {
        if (offer instanceof TemplateOffer) {
            String templateMarkUrl = ((TemplateOffer) offer).getTemplateMarkUrl();
            if (!TextUtils.isEmpty(templateMarkUrl)) {
                return 0;
            }
        }

        if (offer == null || unitGroupInfo == null) {
            return 0;
        }

        boolean hasVideoUrl = offer.hasVideoUrl();
        boolean hasIcon = !TextUtils.isEmpty(offer.getIconUrl()) || !TextUtils.isEmpty(offer.getCachedUrl(offer.getImageUrl()));
        boolean isApp = offer.isApp();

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

    public static boolean isSecondaryOffer(BaseOffer offer, AdRequestInfo unitGroupInfo) {
        if (offer == null || unitGroupInfo == null) {
            return false;
        }
        switch (String.valueOf(unitGroupInfo.format)) {
            case "3":
                return !isTypeSupported(offer, unitGroupInfo);
        }
        return false;
    }

    public static int getOrientation(AdRequestInfo ti, Context context) {
        return ti != null ? (ti.setting != null && ti.format == 4 ? ti.setting.getOrientation() : DeviceUtil.getOrientation(context)) : 1;
    }
}
