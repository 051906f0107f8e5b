/*
 * Runs one Robolectric case per adtype letter and checks that RXmanager.actionAdNative adds that
 * network's native view to the game's container. A tap on the container must then call the close
 * callback once. The adtype and the adtype order are both set to the single letter, so the network
 * under test is the only one tried. The ad arrives asynchronously, so the looper is idled before
 * anything is inspected.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RXmanager.actionAdNative fills the game's container with the native ad of the adtype's first
 * network (CSJ and GDT express views, Kuaishou's item layout); a tap on it closes it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NativeManagerTest {
    private final String adtype;
    private final Class<?> ad;

    public NativeManagerTest(String adtype, Class<?> ad) {
        this.adtype = adtype;
        this.ad = ad;
    }

    /**
     * Three letters are covered: "c" gives a TextView, "g" a NativeExpressADView and "k" a
     * LinearLayout.
     */
    @Parameters(name = "adtype {0}")
    public static List<Object[]> adtypes() {
        return Arrays.asList(new Object[][]{
                {"c", TextView.class},
                {"g", NativeExpressADView.class},
                {"k", LinearLayout.class},
        });
    }

    @Test
    public void actionAdNativeFillsTheGamesContainerAndATapCallsItsClose() {
        RXmanager rXmanager = TestGame.startSdk();
        rXmanager.advertiseModel.setAdtype(adtype);
        // Setting the order to the letter's own characters makes it the first and only network.
        rXmanager.advertiseModel.setAdTypes(adtype.toCharArray());
        GameActivity activity = AdViews.game(rXmanager);
        FrameLayout container = new FrameLayout(activity);
        AtomicInteger closes = new AtomicInteger();

        // Here the size is 300 by 200, and it is not asserted; only the view's class and the close
        // count are checked.
        rXmanager.actionAdNative(container, 300, 200, closes::incrementAndGet, false);
        // Without this wait getChildAt(0) below would return null.
        TestGame.idleUntil(() -> container.getChildCount() > 0);
        assertEquals(ad, container.getChildAt(0).getClass());

        assertTrue(AdViews.tap(container));
        // A count of exactly 1 rules out the close firing twice for a single tap.
        assertEquals(1, closes.get());
    }
}
