/*
 * Runs the same check once per adtype row. After startSdk, the row's adtype overrides the server's
 * value, the game's activity is opened, and BannerManager.show is called. The test then waits
 * until AdViews.banner finds a view of the row's class.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/** The game's BannerManager.show puts the banner of the adtype's network on its activity. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BannerManagerTest {
    private final String adtype;
    private final Class<?> banner;

    /**
     * The runner builds one instance per row, passing that row's two values.
     */
    public BannerManagerTest(String adtype, Class<?> banner) {
        this.adtype = adtype;
        this.banner = banner;
    }

    @Parameters(name = "adtype {0}")
    public static List<Object[]> adtypes() {
        // Each row pairs an adtype with the class AdViews.banner must return; for "c" that is a
        // plain TextView.
        return Arrays.asList(new Object[][]{
                {"c", TextView.class},
                {"g", UnifiedBannerView.class},
                {"t", ATBannerView.class},
        });
    }

    @Test
    public void showPutsTheAdtypesBannerAtTheConfiguredPlace() {
        RXmanager rXmanager = TestGame.startSdk();
        // Set after startSdk so it replaces the "cg" the server configured.
        rXmanager.advertiseModel.setAdtype(adtype);
        GameActivity activity = AdViews.game(rXmanager);

        BannerManager.newInstance().show(false);
        // The banner arrives through the main looper, so the test waits on it.
        TestGame.idleUntil(() -> AdViews.banner(activity) != null);

        assertEquals(banner, AdViews.banner(activity).getClass());
        // Disposed so the banner does not carry over into the next adtype's run.
        BannerManager.newInstance().dispose();
    }
}
