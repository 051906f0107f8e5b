/*
 * Checks the rules around rewarded videos: falling back across adtype letters, the tips gift
 * dialog, the once-a-day reward dialog interval, the rate limit between rewards, and TopOn load
 * failures. Before every test the SDK is started, the "t" reward slot is emptied, initRxADAction
 * runs and the preload is awaited. The reward helper clears the shared props list, makes the call,
 * waits for the first callback and then 3 s more. Static ConstantData timestamps are set directly
 * to control the timing rules.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.topon.ToponManager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.PreferenceUtil;
import com.ls.rxgame.util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules a rewarded video rests on: the fallback order, the tips dialog and the rate rule. */
@RunWith(RobolectricTestRunner.class)
public class RewardRulesTest {
    /**
     * Filled by the callbacks built with record; reward clears it before each call.
     */
    private final List<String> props = new ArrayList<>();
    private RXmanager rx;
    private Activity activity;

    /**
     * Joins the four callback values with commas, e.g. status "success", name "gems", count 3 and
     * complete true become "success,gems,3,true". Every assertion here compares such strings.
     */
    static rXGameCallBack.rxAdCallback record(List<String> props) {
        return (status, name, count, complete) -> props.add(status + "," + name + "," + count + "," + complete);
    }

    /** The CSJ reward preloads on a timer 500 ms after initRxADAction. */
    static void waitForPreload() {
        // Uses the wall clock rather than the looper's clock: looper tasks keep running until 1.5
        // s of real time have passed, which is longer than the 500 ms timer.
        long start = System.currentTimeMillis();
        TestGame.idleUntil(() -> System.currentTimeMillis() - start > 1500);
    }

    @Before
    public void startGame() {
        rx = TestGame.startSdk();
        // With the "t" reward slot empty, that letter cannot show in any test here.
        rx.advertiseModel.setTreward("");
        // No first-install full video (an insert) 20 s into the run.
        rx.advertiseModel.setIs_initshow("0");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rx.initRxADAction(activity, false);
        waitForPreload();
    }

    /**
     * Returns a copy, so the next props.clear() cannot change a result that has already been
     * returned. The extra 3 s lets a late second callback show up in the list.
     */
    private List<String> reward(Runnable call) {
        props.clear();
        call.run();
        TestGame.idleUntil(() -> !props.isEmpty());
        TestGame.advance(3000);
        return new ArrayList<>(props);
    }

    @Test
    public void aNetworkThatCannotShowHandsOverAndNoneLeftGivesTheFailureValues() {
        // "gc": GDT first; its empty slot fails the load, so CSJ shows and pays.
        rx.advertiseModel.setAdtype("gc");
        rx.advertiseModel.setAdTypes("gc".toCharArray());
        rx.advertiseModel.setGrewardVideoID("");
        // With "gc" the empty GDT slot fails first, and the callback then carries CSJ's full
        // reward for 3 gems.
        assertEquals(Arrays.asList("success,gems,3,true"),
                reward(() -> rx.actionAdRewardVideo(activity, 3, "gems", record(props))));

        // Rewards and GDT video switched off: nothing shows, the game hears it was not complete.
        rx.advertiseModel.setAd_r("0");
        rx.advertiseModel.setGdt_v("0");
        // With rewards off, the count 3 is still reported, but complete is false.
        assertEquals(Arrays.asList("success,gems,3,false"),
                reward(() -> rx.actionAdRewardVideo(activity, 3, "gems", record(props))));
    }

    @Test
    public void anAdTypeLetterOfNoNetworkHereIsPassedOver() {
        // Only the order is changed to "tc"; because "t" has an empty slot, the call still pays
        // through "c".
        rx.advertiseModel.setAdTypes("tc".toCharArray());
        assertEquals(Arrays.asList("success,gems,3,true"),
                reward(() -> rx.actionAdRewardVideo(activity, 3, "gems", record(props))));
    }

    @Test
    public void withTipsTheGiftDialogShowsItsNativeAdAndItsButtonPays() {
        // Tips need reward_tips "1" (served) and no native dialog in the last 120 s.
        ConstantData.showDialogNavTime = 0;
        // This overload takes no activity. The test expects the gift dialog to appear with its
        // native ad, and the reward to wait for the button rather than come when the dialog shows.
        rx.actionAdRewardVideo(4, "gift", false, true, "金币", record(props));
        // Waits for both the dialog and the ad view in its container, because the ad fills the
        // container after the dialog is already up.
        TestGame.idleUntil(() -> giftDialog() != null
                && ((FrameLayout) giftDialog().findViewById(R.id.container)).getChildCount() > 0);
        Dialog dialog = giftDialog();
        assertTrue(dialog.isShowing());
        assertTrue(props.isEmpty());

        dialog.findViewById(R.id.bt_getgift).performClick();
        assertEquals(Arrays.asList("success,gift,4,true"), props);
    }

    /**
     * Picks the first shown dialog that has the gift button, or returns null; the wait above tests
     * for null before reading the container.
     */
    private static Dialog giftDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.bt_getgift) != null)
                return dialog;
        }
        return null;
    }

    @Test
    public void aRewardDialogClosedTodayComesBackAfterFiveIntervalsOnly() {
        // Stores true under today's key, the state this test treats as "reward dialog closed
        // today".
        PreferenceUtil.getInstance(activity).putBooleanData(TimeUtils.getTodayTime(), true);
        // the first call takes the start-up shortcut
        ManagerUtil.isRewardDialog(activity);
        // shownumdata 30 is raised to the 40 s floor: one interval has passed, not five
        ConstantData.showRewardDialogTime = System.currentTimeMillis() / 1000 - 41;
        // Stamped 41 s ago, one 40 s interval has passed, so the answer is false.
        assertFalse(ManagerUtil.isRewardDialog(activity));
        ConstantData.showRewardDialogTime -= 200;
        // Pushed back 200 s more to 241 s, which exceeds five 40 s intervals, so the answer is
        // true. The immediate false that follows shows that a true answer restarts the count.
        assertTrue(ManagerUtil.isRewardDialog(activity));
        assertFalse(ManagerUtil.isRewardDialog(activity));
    }

    @Test
    public void aRateLimitedRewardThatComesTooSoonIsBlocked() {
        // A stamp of 0 makes the first request far enough from the last show to pass the rate
        // rule.
        ConstantData.showRewardTime = 0;
        assertEquals(Arrays.asList("success,gold,5,true"),
                reward(() -> rx.actionAdRewardVideo(5, "gold", true, false, null, record(props))));

        // The close stamped showRewardTime: a call within RewardIntervalTime shows nothing.
        assertEquals(Arrays.asList("success,reward,0,false"),
                reward(() -> rx.actionAdRewardVideo(5, "gold", true, false, null, record(props))));

        // Moving the stamp back by one interval plus a second puts the last show just outside the
        // limit, so the reward pays again.
        ConstantData.showRewardTime -= ConstantData.RewardIntervalTime + 1;
        assertEquals(Arrays.asList("success,gold,5,true"),
                reward(() -> rx.actionAdRewardVideo(5, "gold", true, false, null, record(props))));
    }

    @Test
    public void aTopOnRewardThatFailsToLoadTellsEachCaller() {
        List<Boolean> first = new ArrayList<>();
        List<Boolean> second = new ArrayList<>();
        // Two callers ask 500 ms apart, and each list must end up with exactly one true: a failed
        // load still answers every caller once.
        ToponManager.getInstance().showReward(activity, first::add);
        TestGame.advance(500);
        ToponManager.getInstance().showReward(activity, second::add);
        TestGame.advance(500);
        assertEquals(Arrays.asList(true), first);
        assertEquals(Arrays.asList(true), second);
    }
}
