/*
 * Robolectric tests of BannerAutoRefresh's timer. One drives the game's TopOn banner end to end
 * through ToponManager and counts refresh lines in the log. The other sets placement settings and
 * unit-group times directly and checks the exact millisecond at which the view refresh fires. Both
 * move time forward with TestGame.advance and check counts before and after each step.
 */
package com.anythink.banner.refresh;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.view.BannerView;
import com.anythink.core.common.model.UnitGroupInfo;
import com.anythink.core.placement.PlacementSetting;
import com.anythink.core.placement.PlacementSettingManager;
import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.topon.ToponManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BannerAutoRefreshTest {

    private static long refreshes(String text) {
        // Counts every entry so far under tag xyzz whose message contains the text, so each call
        // sees the whole log, not only new lines.
        return ShadowLog.getLogsForTag("xyzz").stream().filter(l -> l.msg.contains(text)).count();
    }

    /** The game's TopOn banner is refreshed on the ad source's time (type 2: 20 s in the stand-in). */
    @Test
    public void toponBannerRefreshesThroughTheManager() {
        TestGame.startSdk();
        Robolectric.buildActivity(GameActivity.class).setup();
        // The failure callback is empty because the test only watches the log.
        ToponManager.getInstance().showBanner(RXmanager.activity, failed -> {
        });
        // Waits until exactly one show is logged, so time is counted from the first show.
        TestGame.idleUntil(() -> refreshes("onBannerShow") == 1);
        // 19 s after the show no refresh has fired, and by 21 s one has, which brackets the 20 s
        // period.
        TestGame.advance(19000);
        assertEquals(0, refreshes("onbannerautorefreshed"));
        TestGame.advance(2000);
        assertEquals(1, refreshes("onbannerautorefreshed"));
    }

    /** {autoRefresh, refreshType, interval, unit group time, expected fire (ms), 0: none}. */
    @Test
    public void refreshInterval() {
        // Read as expectations: type 1 uses the placement interval but never less than 2000 ms
        // (500 becomes 2000) and ignores the unit-group time; type 2 uses the unit-group time,
        // also floored at 2000 (1000 becomes 2000), and falls back to the interval when that time
        // is 0; autoRefresh 0 never fires.
        long[][] cases = {
                {1, 1, 500, 0, 2000},
                {1, 1, 5000, 3000, 5000},
                {1, 2, 5000, 3000, 3000},
                {1, 2, 5000, 1000, 2000},
                {1, 2, 5000, 0, 5000},
                {0, 1, 5000, 0, 0},
        };
        Context context = RuntimeEnvironment.getApplication();
        for (long[] c : cases) {
            // An array, so the anonymous subclass can increment it.
            int[] fired = {0};
            // Overriding timeUpRefreshView counts fires without loading a real banner.
            BannerAutoRefresh refresh = new BannerAutoRefresh(new BannerView(context) {
                @Override
                public void timeUpRefreshView() {
                    fired[0]++;
                }
            });
            PlacementSetting setting = new PlacementSetting();
            setting.autoRefresh = (int) c[0];
            setting.refreshType = (int) c[1];
            setting.refreshInterval = c[2];
            // Every case uses the same key "p", so each one overwrites the previous setting.
            PlacementSettingManager.getInstance(context).putSetting("p", setting);
            refresh.setUnitId("p");
            refresh.setAdapter(new CustomBannerAdapter(new UnitGroupInfo(c[3])));
            // Starting twice must still give exactly one fire, as the asserts below require.
            refresh.start();
            refresh.start();
            String name = Arrays.toString(c);
            // Cases expecting 0 only check that nothing fires within a minute.
            if (c[4] == 0) {
                TestGame.advance(60000);
                assertEquals(name, 0, fired[0]);
                continue;
            }
            // Nothing has fired one millisecond before the expected time, and the next millisecond
            // fires it, which pins the exact delay.
            TestGame.advance(c[4] - 1);
            assertEquals(name, 0, fired[0]);
            TestGame.advance(1);
            assertEquals(name, 1, fired[0]);
            // No second fire comes in the following minute, so one start gives one refresh.
            TestGame.advance(60000);
            assertEquals(name, 1, fired[0]);
        }
    }
}
