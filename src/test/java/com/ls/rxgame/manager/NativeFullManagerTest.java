/*
 * Runs one Robolectric case per adtype letter and checks that RXmanager.actionAdFullNative, given
 * a width and height of 0, puts that letter's ad view into a fresh FrameLayout at 340 by 320 dp in
 * pixels. It also checks that one tap on the container calls the close callback exactly once. Each
 * case starts the SDK anew and sets the adtype before fetching the game activity. It then idles
 * the main looper until the ad view has arrived.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.util.DisplayUtil;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RXmanager.actionAdFullNative puts the adtype's full native ad, 340 by 320 dp when the game gives
 * no size, in the game's container; a tap on it closes it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NativeFullManagerTest {
    /**
     * The adtype letter under test, and the exact class the container's first child must have.
     */
    private final String adtype;
    private final Class<?> ad;

    public NativeFullManagerTest(String adtype, Class<?> ad) {
        this.adtype = adtype;
        this.ad = ad;
    }

    /**
     * Only "c" (expecting a TextView) and "g" (expecting a NativeExpressADView) are run here; the
     * letter appears in each case's name.
     */
    @Parameters(name = "adtype {0}")
    public static List<Object[]> adtypes() {
        return Arrays.asList(new Object[][]{
                {"c", TextView.class},
                {"g", NativeExpressADView.class},
        });
    }

    @Test
    public void actionAdFullNativeFillsTheGamesContainerAtTheFallbackSize() {
        RXmanager rXmanager = TestGame.startSdk();
        rXmanager.advertiseModel.setAdtype(adtype);
        GameActivity activity = AdViews.game(rXmanager);
        FrameLayout container = new FrameLayout(activity);
        AtomicInteger closes = new AtomicInteger();

        // Passing 0 for both sizes is what leads to the fallback size checked below; the callback
        // only counts how often it runs.
        rXmanager.actionAdFullNative(container, 0, 0, closes::incrementAndGet);
        // The ad view is added asynchronously, so getChildAt(0) would be null without this wait.
        TestGame.idleUntil(() -> container.getChildCount() > 0);
        View view = container.getChildAt(0);
        assertEquals(ad, view.getClass());
        // dip2px uses the activity's density, so the 340 and 320 dp are compared as pixels.
        assertEquals(DisplayUtil.dip2px(activity, 340), view.getLayoutParams().width);
        assertEquals(DisplayUtil.dip2px(activity, 320), view.getLayoutParams().height);

        assertTrue(AdViews.tap(container));
        // Exactly 1 shows the tap reached the close callback once, with no second call.
        assertEquals(1, closes.get());
    }
}
