/*
 * Runs SplashActivity from the game's launch intent and checks two outcomes. The first network in
 * the order fills the CSJ container within 500 ms, and the game activity starts once within 5 s.
 * With no game entry configured, nothing starts and an alert shows instead.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theSplashOfTheFirstNetworkShowsAndThenTheGameStarts() {
        TestGame.startSdk();
        Intent intent = TestGame.launch();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The default true makes a missing extra fail as well.
        assertFalse(intent.getBooleanExtra(ConstantData.ISTOPONKEY, true));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        TestGame.advance(500);
        ViewGroup csj = splash.findViewById(R.id.splash_container_csj);
        // Exactly one child in the CSJ container means that network's splash was shown.
        assertEquals(1, csj.getChildCount());

        List<Intent> started = TestGame.startedWithin(5000);
        assertEquals(1, started.size());
        assertEquals(GameActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void withoutAGameEntryTheSplashShowsItsDialog() {
        TestGame.startSdk();
        // With the launch class null the chain has nowhere to go: nothing starts within 5 s and
        // the alert carries the message shown.
        ConstantData.LaunchActivityStr = null;
        Intent intent = new Intent().putExtra(ConstantData.ISTOPONKEY, false);
        Robolectric.buildActivity(SplashActivity.class, intent).setup();

        assertTrue(TestGame.startedWithin(5000).isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("游戏入口未配置,请配置后重试。", shadowOf(dialog).getMessage());
    }
}
