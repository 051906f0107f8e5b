/*
 * Checks the banner's fallback, its switches and its timer. Before each test the SDK and game
 * activity are started fresh. After each test the banner is disposed and the static showBannerTime
 * is cleared. Most tests set an adtype through showBanner, which calls BannerManager.show and
 * gives the looper 3000 ms. They then look at what AdViews.banner finds in the content view.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The banner's fallback, its switches and its timer. */
@RunWith(RobolectricTestRunner.class)
public class BannerRulesTest {
    private RXmanager rXmanager;
    private GameActivity activity;

    @Before
    public void startGame() {
        rXmanager = TestGame.startSdk();
        activity = AdViews.game(rXmanager);
    }

    @After
    public void closeBanners() {
        BannerManager.newInstance().dispose();
        // showBannerTime is static; clearing it keeps the interval test's timestamp from blocking
        // banners in later tests.
        ConstantData.showBannerTime = 0;
    }

    private View showBanner(String adtype) {
        rXmanager.advertiseModel.setAdtype(adtype);
        BannerManager.newInstance().show(false);
        // 3000 ms of looper time is enough for the banner to load, or to fail and fall back.
        TestGame.advance(3000);
        return AdViews.banner(activity);
    }

    @Test
    public void aCsjBannerThatFailsToLoadFallsBackToGdt() throws Exception {
        // Without a CSJ banner id the CSJ load fails, and GDT's UnifiedBannerView takes its place.
        AdViews.unset(rXmanager.advertiseModel, "cbannerID");
        assertEquals(UnifiedBannerView.class, showBanner("c").getClass());
    }

    @Test
    public void aCsjBannerShowsAgainAfterThePlayerDislikedTheLastOne() {
        // The long click on the CSJ banner stands for the player's dislike; true means a handler
        // took it.
        assertTrue(showBanner("c").performLongClick());
        assertEquals(TextView.class, showBanner("c").getClass());
    }

    @Test
    public void adBOffLeavesTheTopOnAndCsjBannersOutAndGdtShows() {
        rXmanager.advertiseModel.setAd_b("0");
        assertEquals(UnifiedBannerView.class, showBanner("t").getClass());
    }

    @Test
    public void noBannerWhileTheGameHidesBanners() {
        // After onResume with false, show adds no banner at all.
        rXmanager.onResume(activity, false);
        assertNull(showBanner("c"));
    }

    @Test
    public void noBannerWithinTheBannerInterval() {
        // A timestamp in seconds taken now, so the show falls inside the banner interval.
        ConstantData.showBannerTime = System.currentTimeMillis() / 1000;
        assertNull(showBanner("c"));
    }

    @Test
    public void aNewTopOnBannerTakesTheOldOnesPlaceOnScreen() {
        View first = showBanner("t");
        View second = showBanner("t");

        assertEquals(ATBannerView.class, second.getClass());
        assertSame(activity.findViewById(android.R.id.content), second.getParent());
        // The old banner was taken out of content when the new one was added.
        assertNull(first.getParent());
    }

    @Test
    public void theBaseEntrysBannerTimerShowsTheBanner() {
        rXmanager.advertiseModel.setAdtype("g");
        // A short delay so the base entry's timer fires well within idleUntil's deadline.
        ConstantData.bannerDelayTime = 100;
        rXmanager.initRxBaseADAction(activity, true);

        TestGame.idleUntil(() -> AdViews.banner(activity) != null);
        assertEquals(UnifiedBannerView.class, AdViews.banner(activity).getClass());
        // Ends the work initRxBaseADAction began, before the next test starts.
        rXmanager.onDestroy();
    }
}
