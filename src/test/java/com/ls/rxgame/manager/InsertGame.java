/*
 * start sets up the SDK on one ad type; enterGame builds the game activity and clears the log.
 * shows and allShows count the log lines under MyLog.tag that contain each network's open marker.
 * Because enterGame clears the log, the counts cover only what opened after it, so tests call
 * start, then enterGame, then the ad call, then count.
 */
package com.ls.rxgame.manager;

import android.app.Activity;

import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.util.PreferenceUtil;
import com.ls.rxlog.MyLog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * What the insert tests share: the game started on one ad type, and the inserts and full-screen
 * videos that opened, read from the SDK's log.
 */
final class InsertGame {
    /** What each network's code logs when its insert or full-screen video opens. */
    static final String CSJ = "newFullVideo Callback --> FullVideoAd show";
    static final String GDT_INSERT = "UnifiedInterstitialFullScreen--onADOpened";
    static final String GDT_FULL = "UnifiedFullVideoScreen---onADOpened";
    static final String KS_INSERT = "kuaishou.InsertManager---插屏广告曝光";
    static final String KS_FULL = "kuaishou.FullVideoManager---全屏视频广告播放开始";
    static final String TOPON_INSERT = "TopOnInsertManager---onInterstitialAdShow";
    static final String TOPON_FULL = "TopOnFullVideoManager---onInterstitialAdShow";
    /**
     * allShows sums over this list, so it counts opens across every network and format.
     */
    private static final String[] ALL = {CSJ, GDT_INSERT, GDT_FULL, KS_INSERT, KS_FULL, TOPON_INSERT, TOPON_FULL};

    private InsertGame() {
    }

    /** The SDK started with the server's configuration, then the ad type as the server would give it. */
    static RXmanager start(String adtype) {
        RXmanager rx = TestGame.startSdk();
        rx.advertiseModel.setAdtype(adtype);
        // Each letter of the ad type also goes into adTypes; for example, "cg" gives {'c', 'g'}.
        rx.advertiseModel.setAdTypes(adtype.toCharArray());
        // ISTOPON is true only for an ad type of exactly "t".
        ConstantData.ISTOPON = adtype.equals("t");
        // A showTime of 0 records no earlier insert, so the interval rule does not refuse the
        // first ad.
        ConstantData.showTime = 0;
        return rx;
    }

    /** The example game's activity, on a first install or a later start. */
    static Activity enterGame(boolean firstInstall) {
        // ISONCE "no" marks a first install and "yes" a later start.
        PreferenceUtil.getInstance(RXmanager.application).putStringData(PreferenceUtil.ISONCE, firstInstall ? "no" : "yes");
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Clearing the log drops what the activity's startup logged, so it cannot count as a show.
        ShadowLog.clear();
        return game;
    }

    static int shows(String marker) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MyLog.tag)) {
            // An item counts if its message contains the marker anywhere.
            if (item.msg.contains(marker))
                n++;
        }
        return n;
    }

    static int allShows() {
        int n = 0;
        for (String marker : ALL)
            n += shows(marker);
        return n;
    }

    /** Runs the main looper while the given real time passes (some SDK steps wait on Timer threads). */
    static void runFor(long millis) {
        // The deadline is on the wall clock because Timer threads run in real time, not on the
        // looper's clock.
        long end = System.currentTimeMillis() + millis;
        TestGame.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
