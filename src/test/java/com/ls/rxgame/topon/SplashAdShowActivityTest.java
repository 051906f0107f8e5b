/*
 * Puts the SDK on the single letter "t" with ISTOPON set, then checks the launcher path. With a
 * TopOn splash slot, SplashAdShowActivity shows the ad and then starts the game. With that slot
 * emptied, it hands over to SplashActivity with ISTOPONKEY true, and that chain in turn ends in
 * the game.
 */
package com.ls.rxgame.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.manager.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdShowActivityTest {
    /**
     * Kept so the second test can empty the splash slot after the launch intent has been built.
     */
    private AdvertiseModel model;

    /** The server's adtype "t" (TopOn), as saveAdvertise takes it. */
    @Before
    public void topOn() {
        model = TestGame.startSdk().advertiseModel;
        model.setAdtype("t");
        model.setAdTypes("t".toCharArray());
        // ISTOPON is static, so it is set here before every test.
        ConstantData.ISTOPON = true;
    }

    @Test
    public void theLauncherShowsTheTopOnSplashAndThenTheGameStarts() {
        Intent intent = TestGame.launch();
        assertEquals(SplashAdShowActivity.class.getName(), intent.getComponent().getClassName());
        // The default false makes a missing extra fail.
        assertTrue(intent.getBooleanExtra(ConstantData.ISTOPONKEY, false));

        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class, intent).setup().get();
        TestGame.advance(500);
        // After 500 ms the TopOn splash must have added one view to its container.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());

        List<Intent> started = TestGame.startedWithin(5000);
        assertEquals(1, started.size());
        assertEquals(GameActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void withoutATopOnAdTheSplashChainRunsAndEndsInTheGame() {
        Intent intent = TestGame.launch();
        // Emptied after launch() but before the activity is built, so the intent still targets
        // SplashAdShowActivity while the activity finds no slot to show.
        model.setTsplash("");
        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class, intent).setup().get();

        List<Intent> started = TestGame.startedWithin(1000);
        assertEquals(1, started.size());
        assertEquals(SplashActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertTrue(started.get(0).getBooleanExtra(ConstantData.ISTOPONKEY, false));
        // The handover finishes SplashAdShowActivity, so it is not left running behind the splash
        // chain.
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(SplashActivity.class, started.get(0)).setup();
        // The handed-over chain needs up to 8 s to reach the game.
        started = TestGame.startedWithin(8000);
        assertEquals(1, started.size());
        assertEquals(GameActivity.class.getName(), started.get(0).getComponent().getClassName());
    }
}
