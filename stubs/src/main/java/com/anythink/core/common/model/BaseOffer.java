package com.anythink.core.common.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TopOn's offer (one ad creative): plain fields behind the getters. panelMode is the
 * panel's close mode: 1 means only its close button closes it.
 */
public class BaseOffer {
    public int actionType;
    public int videoMode;
    public String storeUrl;
    public String appName;
    public String packageName;
    public String iconUrl;
    public String imageUrl;
    public String videoUrl;
    public boolean app;
    public int panelMode;
    public final Map<String, String> cachedUrls = new HashMap<>();

    public int getActionType() {
        return actionType;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCachedUrl(String url) {
        return cachedUrls.get(url);
    }

    public boolean hasVideoUrl() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public boolean isApp() {
        return app;
    }

    public int getPanelMode() {
        return panelMode;
    }
}
