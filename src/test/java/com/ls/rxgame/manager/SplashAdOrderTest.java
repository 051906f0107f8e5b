/*
 * Runs SplashActivity once per case. Each case sets the adtype and its order, then applies a
 * change to the configuration, such as switching a network off or emptying its slot. Before each
 * launch the cached static model in SplashActivity is cleared by reflection, so the case's new
 * model is read. The test then checks that exactly one of the three splash containers holds a
 * view, and that a single activity starts within 8 s.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.topon.SplashAdShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The splash chain tries the networks in the order of the configuration's adtype, moves on when one
 * fails to load or is switched off, and the one that shows leads to the game; when none shows, to
 * TopOn's splash. The cases run one after another in one process, as later starts of the app do.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SplashAdOrderTest {
    /**
     * The three containers whose child counts are checked; a shownIn of 0 matches none, so all
     * three must be empty.
     */
    private static final int CSJ = R.id.splash_container_csj, GDT = R.id.splash_container, KS = R.id.splash_ad_container;

    /**
     * Each row holds the letters, a label, a change to the configuration, the container that must
     * show, and the activity that follows. For example, "cg" with ad_o "0" passes over "c" and
     * shows in GDT's container. "kc" with ad_o and gdt_o both "0" shows nothing and ends in
     * SplashAdShowActivity.
     */
    @Parameters(name = "{0} {1}")
    public static List<Object[]> cases() {
        return Arrays.asList(new Object[][]{
                {"gc", "", (Consumer<AdvertiseModel>) m -> {}, GDT, GameActivity.class},
                {"kc", "", (Consumer<AdvertiseModel>) m -> {}, KS, GameActivity.class},
                {"cg", "ad_o 0", (Consumer<AdvertiseModel>) m -> m.setAd_o("0"), GDT, GameActivity.class},
                {"gc", "no GDT slot", (Consumer<AdvertiseModel>) m -> m.setGopenScreenID(""), CSJ, GameActivity.class},
                {"kg", "no KS slot", (Consumer<AdvertiseModel>) m -> m.setKsplash(0), GDT, GameActivity.class},
                {"kc", "ad_o and gdt_o 0", (Consumer<AdvertiseModel>) m -> {
                    m.setAd_o("0");
                    m.setGdt_o("0");
                }, 0, SplashAdShowActivity.class},
        });
    }

    private final String adtype;
    private final Consumer<AdvertiseModel> configuration;
    private final int shownIn;
    private final Class<?> next;

    /**
     * The name feeds only the {1} of the case label and is not stored.
     */
    public SplashAdOrderTest(String adtype, String name, Consumer<AdvertiseModel> configuration, int shownIn, Class<?> next) {
        this.adtype = adtype;
        this.configuration = configuration;
        this.shownIn = shownIn;
        this.next = next;
    }

    @Test
    public void theChainFollowsTheAdtypeAndFallsBack() throws Exception {
        AdvertiseModel model = TestGame.startSdk().advertiseModel;
        model.setAdtype(adtype);
        model.setAdTypes(adtype.toCharArray());
        // Applied after the adtype is set, so a case can override anything the SDK start left in
        // place.
        configuration.accept(model);
        // SplashActivity keeps the model of the SDK's first start; each case starts the SDK anew.
        Field kept = SplashActivity.class.getDeclaredField("model");
        kept.setAccessible(true);
        kept.set(null, null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, TestGame.launch()).setup().get();
        // 8 s leaves time for the networks tried before the one that shows.
        List<Intent> started = TestGame.startedWithin(8000);

        for (int container : new int[]{CSJ, GDT, KS})
            assertEquals(container == shownIn ? 1 : 0, ((ViewGroup) splash.findViewById(container)).getChildCount());
        assertEquals(1, started.size());
        assertEquals(next.getName(), started.get(0).getComponent().getClassName());
    }
}
