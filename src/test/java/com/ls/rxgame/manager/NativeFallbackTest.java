/*
 * With CSJ's native ID unset, native calls on ad type "c" must end with a GDT NativeExpressADView
 * in the game's container. Setup builds that container on the game activity. Each test runs the
 * looper until the container has a child, then checks the child's class.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A CSJ native that fails to load hands the game's container on to GDT. */
@RunWith(RobolectricTestRunner.class)
public class NativeFallbackTest {
    private RXmanager rXmanager;
    private FrameLayout container;

    @Before
    public void startGameWithoutCsjNative() throws Exception {
        rXmanager = TestGame.startSdk();
        rXmanager.advertiseModel.setAdtype("c");
        rXmanager.advertiseModel.setAdTypes("c".toCharArray());
        AdViews.unset(rXmanager.advertiseModel, "ccAndroidNativeID");
        GameActivity activity = AdViews.game(rXmanager);
        container = new FrameLayout(activity);
    }

    @Test
    public void actionAdNativeFallsBackToTheNextNetwork() {
        // Asks for a 300 by 200 native with an empty callback and the flag false.
        rXmanager.actionAdNative(container, 300, 200, () -> { }, false);
        TestGame.idleUntil(() -> container.getChildCount() > 0);
        assertEquals(NativeExpressADView.class, container.getChildAt(0).getClass());
    }

    @Test
    public void anAdTypeLetterOfNoNetworkHereIsPassedOver() {
        // With "tg", the 't' is passed over and the 'g' gives GDT.
        rXmanager.advertiseModel.setAdTypes("tg".toCharArray());
        rXmanager.actionAdNative(container, 300, 200, () -> { }, false);
        TestGame.idleUntil(() -> container.getChildCount() > 0);
        assertEquals(NativeExpressADView.class, container.getChildAt(0).getClass());
    }

    @Test
    public void actionAdFullNativeFallsBackToGdt() {
        // Zero sizes are passed to the full native, and the CSJ failure must still hand it to GDT.
        rXmanager.actionAdFullNative(container, 0, 0, () -> { });
        TestGame.idleUntil(() -> container.getChildCount() > 0);
        assertEquals(NativeExpressADView.class, container.getChildAt(0).getClass());
    }
}
