package com.kwad.sdk.api;

import android.text.TextUtils;

/**
 * Stand-in for the Kuaishou ad SDK's image of a native ad: a URL, valid when non-empty.
 */
public class KsImage {

    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
