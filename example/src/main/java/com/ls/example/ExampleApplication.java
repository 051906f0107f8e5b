/*
 * Runs once per process before any activity: it picks the back-end address, builds the ad
 * configuration with the example's channel id and secret, and hands the configuration to
 * RXmanager.initApplication.
 */
package com.ls.example;

import android.app.Application;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.manager.RXmanager;

/**
 * The example game's Application: it points the SDK at its back end (system property
 * "backend.url") and starts the SDK with the game's app keys.
 */
public class ExampleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The property wins when it is set, as Start.main does before Robolectric creates this
        // Application; otherwise REASELE keeps its default.
        ConstantData.REASELE = System.getProperty("backend.url", ConstantData.REASELE);
        AdvertiseModel model = new AdvertiseModel("0", null, null, null, null, null, null, null, null, null);
        model.setChannelId("rxdemo");
        model.setAppsecret("rxdemo-secret");
        RXmanager.newInstance().initApplication(this, false, model);
    }
}
