/*
 * Keeps one lazily created controller for the Kuaishou SDK and holds the user's privacy-consent
 * flag, which is set through a chained setter.
 */
package com.ls.rxgame.kuaishou.util;

import com.kwad.sdk.api.KsCustomController;

/**
 * The device-data controller handed to the Kuaishou SDK; it records whether the user agreed to the
 * privacy terms.
 */
public class UserDataObtainController extends KsCustomController {

    private static UserDataObtainController instance;
    private boolean userAgree;

    public static UserDataObtainController getInstance() {
        if (instance == null) {
            instance = new UserDataObtainController();
        }
        return instance;
    }

    /**
     * Returns this same object so the call can be chained.
     */
    public UserDataObtainController setUserAgree(boolean userAgree) {
        this.userAgree = userAgree;
        return this;
    }
}
