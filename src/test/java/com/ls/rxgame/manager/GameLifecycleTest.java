/*
 * Runs GameActivity through its lifecycle and checks RXmanager's timers and lifecycle hooks. These
 * cover the base-model banner and insert timers, the Umeng calls on pause, resume and destroy, the
 * once-only first-install full-video thread, and a CSJ insert asked for before the SDK holds an
 * activity. Every test starts the SDK as a returning player. startBaseGame sets the static delays
 * so that only the timer under test fires within the test. MobclickAgent and UMConfigure expose
 * their recorded calls through getCalls, which the tests filter.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.showADAction;
import com.ls.rxgame.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameLifecycleTest {

    private static PreferenceUtil prefs() {
        return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void startSdk() {
        TestGame.startSdk();
        TestGame.returningPlayer();
    }

    /** A base-model game: its banner timer shows a banner on the game's screen. */
    @Test
    public void baseGameTimerShowsTheBanner() {
        ActivityController<GameActivity> game = startBaseGame(true);
        View content = game.get().findViewById(android.R.id.content);
        // Runs the looper until some view in the content tree is a TextView reading "AD"; see
        // hasAdView.
        TestGame.idleUntil(() -> hasAdView(content));
        game.pause().stop().destroy();
    }

    /**
     * A base-model game showing no banner: its insert timer shows an insert; Umeng started once,
     * pause and resume reach it, destroy ends its session and stops the timers.
     */
    @Test
    public void baseGameInsertTimerAndLifecycle() throws InterruptedException {
        ActivityController<GameActivity> game = startBaseGame(false);
        // showTime turns positive once an insert has shown, which marks the insert timer as fired.
        TestGame.idleUntil(() -> ConstantData.showTime > 0);
        TestGame.advance(5000); // the ads close
        // Umeng must have been initialized exactly once, counted as calls that start with "init:".
        assertEquals(1, UMConfigure.getCalls().stream().filter(c -> c.startsWith("init:")).count());

        int before = MobclickAgent.getCalls().size();
        game.pause().resume().pause().stop().destroy();
        List<String> calls = MobclickAgent.getCalls();
        List<String> session = calls.subList(before, calls.size());
        // Dropping the calls that contain a colon leaves only the bare lifecycle calls; destroy
        // appears as onKillProcess.
        session.removeIf(call -> call.contains(":")); // the ads' page calls
        assertEquals(List.of("onPause", "onResume", "onPause", "onKillProcess"), session);

        // The short advance and the one-second real sleep give any timer thread time to post. A
        // timer left running after destroy would then leave a SHOEINSERT message queued.
        TestGame.advance(100);
        Thread.sleep(1000);
        assertFalse(RXmanager.newInstance().rXmanagerHandlerad.hasMessages(ConstantData.SHOEINSERT));
    }

    /**
     * The timer under test fires 100 ms (real time) after the base init, the other one only after
     * 30 s; without the banner timer the game shows no banner, as onResume(activity, false) asks.
     */
    private static ActivityController<GameActivity> startBaseGame(boolean bannerTimer) {
        ConstantData.showTime = 0;
        ConstantData.bannerDelayTime = bannerTimer ? 100 : 30000;
        ConstantData.delayTime = bannerTimer ? 30000 : 100;
        ConstantData.delayPerTime = 300;
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        RXmanager.newInstance().onResume(game.get(), bannerTimer);
        RXmanager.newInstance().initRxBaseADAction(game.get(), false);
        return game;
    }

    /** A banner is a view ad: the networks' stand-ins draw it as a view with the word "AD". */
    private static boolean hasAdView(View view) {
        // contentEquals is used because getText returns a CharSequence, which need not be a
        // String.
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText()))
            return true;
        // Searches the children depth first and stops at the first match.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasAdView(((ViewGroup) view).getChildAt(i)))
                    return true;
        return false;
    }

    /** On the first install the full video is armed for initminis seconds, once. */
    @Test
    public void firstInstallArmsTheFullVideoOnce() {
        // ISONCE "no" marks a first install. Building the activity must then arm the full-video
        // thread and flip the flag to "yes".
        prefs().putStringData(PreferenceUtil.ISONCE, "no");
        Thread before = RXmanager.initFullVideoThread;
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Thread armed = RXmanager.initFullVideoThread;
        assertNotSame(before, armed);
        // The armed thread is interrupted so that it does not fire during later tests.
        armed.interrupt();
        assertEquals("yes", prefs().getStringData(PreferenceUtil.ISONCE));
        assertEquals(20 * 1000, RXmanager.initCshMins); // the demo app's initminis
        RXmanager.newInstance().initRxADAction(activity, false);
        // A later initRxADAction must keep the same thread object, not arm a new one.
        assertSame(armed, RXmanager.initFullVideoThread);
    }

    /** Before the SDK holds an activity, a CSJ insert asked with the game's own activity opens and closes on it. */
    @Test
    public void csjInsertOnTheGamesActivityBeforeTheSdkHasOne() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK's static activity is cleared so that the insert can only use the game's own
        // activity.
        Activity sdks = RXmanager.activity;
        RXmanager.activity = null;
        boolean[] closed = {false};
        // The callback receives notShown; closed becomes true only when it reports false, meaning
        // an ad was shown and closed.
        showADAction.showADFulleAndInsert(game, false, notShown -> closed[0] = !notShown);
        RXmanager.activity = sdks; // for what earlier cases' timers still post
        TestGame.idleUntil(() -> closed[0]);
    }
}
