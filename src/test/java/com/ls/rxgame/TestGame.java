/*
 * Test support shared by every test. It starts the back end once, points the SDK's base URLs at
 * it, and starts the SDK the way a game's Application would. Robolectric's main looper is driven
 * forward until a condition holds, and the activities started meanwhile are collected. Tests
 * usually call startSdk first, which calls server(), so the back end is always running before any
 * request. After that they use idleUntil, advance or startedWithin to let answers arrive.
 */
package com.ls.rxgame;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.ls.backend.BackEndServer;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.RxStartActivity;
import com.ls.rxgame.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the back-end replacement started in the test's JVM, and a game's start of
 * the SDK against it.
 */
public final class TestGame {
    /**
     * Created by the first call to server() and kept in this static field, so later calls in the
     * same JVM reuse the running back end.
     */
    private static BackEndServer server;

    private TestGame() {
    }

    /** The model a game hands to initApplication for the back end's demo app. */
    public static AdvertiseModel demoModel() {
        // Only the channel id and secret are set below; every other value starts out empty for the
        // server's configuration to fill.
        AdvertiseModel model = new AdvertiseModel("0", null, null, null, null, null, null, null, null, null);
        model.setChannelId("rxdemo");
        model.setAppsecret("rxdemo-secret");
        return model;
    }

    /**
     * A player who installed the game before and passed the real-name check: no first-install
     * full video, no real-name dialog.
     */
    public static void returningPlayer() {
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // Both flags hold "yes". RealNameDialogTest writes "no" back into CHECKUSERNAME when it
        // needs an unchecked player.
        prefs.putStringData(PreferenceUtil.ISONCE, "yes");
        prefs.putStringData(PreferenceUtil.CHECKUSERNAME, "yes");
    }

    /** Starts the back end once per JVM on a free port and points the SDK's base URLs at it. */
    public static BackEndServer server() {
        try {
            // Port 0 lets the system pick a free port; getPort then reports the one actually
            // bound.
            if (server == null)
                server = new BackEndServer(0);
        } catch (IOException e) {
            // Binding failures become unchecked, so callers need not declare IOException.
            throw new IllegalStateException(e);
        }
        // This is set on every call, not just the first, because a test may leave REASELE pointing
        // at a closed port (BackEndTest does). DEGBU gets the same address.
        ConstantData.REASELE = "http://localhost:" + server.getPort() + "/";
        ConstantData.DEGBU = ConstantData.REASELE;
        return server;
    }

    /** A game's Application start: initApplication with the demo app, until the config request ended. */
    public static RXmanager startSdk() {
        return startSdk(demoModel());
    }

    public static RXmanager startSdk(AdvertiseModel model) {
        server();
        RXmanager rXmanager = RXmanager.newInstance();
        rXmanager.initApplication(RuntimeEnvironment.getApplication(), false, model);
        // If the config request never ends, idleUntil throws after its 15 s deadline instead of
        // hanging.
        idleUntil(() -> rXmanager.advertiseModel.isGetServeData());
        return rXmanager;
    }

    /**
     * Runs the main looper, 100 ms of its clock per step, until the condition holds; answers from
     * the back end and the stand-ins' callbacks arrive through it.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline runs on the wall clock, not the looper's clock. A condition that is never
        // met fails after 15 real seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not reached");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives other threads, such as the back end's, time to answer
                // before the next check.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for the given time of its clock. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The launcher, its permissions already granted: it logs in and starts the next screen,
     * whose intent this returns.
     */
    public static Intent launch() {
        // Granted before the launcher is built, so it proceeds without asking the player.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(RxStartActivity.class).setup();
        // A one-element array, because the lambda below can only capture an effectively final
        // local but must keep the intent it finds.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent out of the queue, so the one found must be
        // stored here or it is lost.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper for the given time and returns the intents of the activities started meanwhile, in order. */
    public static List<Intent> startedWithin(long millis) {
        advance(millis);
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            started.add(0, intent);
        return started;
    }
}
