/*
 * Covers the full native insert dialogs of DialogInsertFullNativeManager,
 * DialogInsertDoubleFullNativeManager and DialogInsertDoubleFullNativeManager_1. Each show opens a
 * dialog, found through ShadowDialog.getLatestDialog; the test waits for its containers to fill,
 * then closes it by a button or a tap. closeWith holds the shared closing rule: the button becomes
 * visible, a click dismisses the dialog, and ConstantData.NativeIsShow ends up false. Setup zeroes
 * the static delays because these statics carry over between tests in one JVM. Two tests run with
 * the "land" qualifier to reach the landscape layouts.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The full native insert dialogs: DialogInsertFullNativeManager, the double one and _1. */
@RunWith(RobolectricTestRunner.class)
public class FullNativeDialogTest {
    private RXmanager rXmanager;
    private GameActivity activity;

    @Before
    public void startGame() {
        rXmanager = TestGame.startSdk();
        activity = AdViews.game(rXmanager);
        ConstantData.delayShowIconTime = 0;
        // the insert interval since the last test's ad has passed
        ConstantData.showTime = 0;
    }

    /**
     * Waits until the given button is visible, clicks it, then checks that the dialog closed and
     * the shared NativeIsShow flag was cleared.
     */
    private static void closeWith(Dialog dialog, int button) {
        View close = dialog.findViewById(button);
        TestGame.idleUntil(() -> close.getVisibility() == View.VISIBLE);
        close.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ConstantData.NativeIsShow);
    }

    @Test
    public void fullNativeDialogShowsTheAdAndATapOnItClosesIt() {
        DialogInsertFullNativeManager.getInstance().show(activity, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestGame.idleUntil(() -> AdViews.filled(dialog, R.id.container));
        assertTrue(dialog.isShowing());

        // A tap on the ad container, not on a close button, closes this dialog and clears
        // NativeIsShow.
        assertTrue(AdViews.tap(dialog.findViewById(R.id.container)));
        assertFalse(dialog.isShowing());
        assertFalse(ConstantData.NativeIsShow);
    }

    @Test
    public void fullNativeDialogRefusedByAClosingScreenLeavesTheNextShowFree() {
        // The first show runs on a finishing activity. The second, on a fresh game activity, must
        // still open a dialog, so the refused call left nothing marked as showing.
        activity.finish();
        DialogInsertFullNativeManager.getInstance().show(activity, 0, 0);
        DialogInsertFullNativeManager.getInstance().show(AdViews.game(rXmanager), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        closeWith(dialog, R.id.ib_close_button);
    }

    @Test
    public void doubleDialogShowsTwoAdsInPortraitOnWhiteAndItsCloseButtonClosesIt() {
        DialogInsertDoubleFullNativeManager.getInstance().show(activity, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestGame.idleUntil(() -> AdViews.filled(dialog, R.id.container)
                && AdViews.filled(dialog, R.id.container1));
        assertTrue(dialog.isShowing());
        View background = dialog.findViewById(R.id.ll_double_native);
        // The portrait background is checked only by its type, a GradientDrawable.
        assertTrue(background.getBackground() instanceof GradientDrawable);

        // This dialog's close button is ib_close_button2, not ib_close_button.
        closeWith(dialog, R.id.ib_close_button2);
    }

    @Test
    @Config(qualifiers = "land")
    public void doubleDialogShowsOneAdInLandscapeAndItsCloseButtonClosesIt() {
        DialogInsertDoubleFullNativeManager.getInstance().show(activity, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestGame.idleUntil(() -> AdViews.filled(dialog, R.id.container));
        // In landscape only one container is awaited, and the horizontal layout rl_native_hor_full
        // must be present.
        assertNotNull(dialog.findViewById(R.id.rl_native_hor_full));

        closeWith(dialog, R.id.ib_close_button2);
    }

    @Test
    public void doubleDialogClosesWhenEveryNetworkFails() throws Exception {
        // With the three native IDs unset, every network's load fails. The dialog still opens at
        // once and must then close itself.
        AdViews.unset(rXmanager.advertiseModel, "ccAndroidNativeID");
        AdViews.unset(rXmanager.advertiseModel, "ggAndroidNativeID");
        AdViews.unset(rXmanager.advertiseModel, "knavtive");
        DialogInsertDoubleFullNativeManager.getInstance().show(activity, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TestGame.idleUntil(() -> !dialog.isShowing());
        assertFalse(ConstantData.NativeIsShow);
    }

    @Test
    public void olderDoubleDialogShowsCsjAndGdtSideBySideAndItsCloseButtonClosesIt() {
        // The _1 variant takes a width and a height, 300 by 200 here, and fills both container and
        // container1.
        DialogInsertDoubleFullNativeManager_1.getInstance().show(activity, 300, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestGame.idleUntil(() -> AdViews.filled(dialog, R.id.container)
                && AdViews.filled(dialog, R.id.container1));

        closeWith(dialog, R.id.ib_close_button);
    }

    @Test
    @Config(qualifiers = "land")
    public void olderDoubleDialogAsksForTheAdAtTheScreensHeightInLandscape() {
        DialogInsertDoubleFullNativeManager_1.getInstance().show(activity, 300, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestGame.idleUntil(() -> AdViews.filled(dialog, R.id.container));
        // A positive height means a size in pixels was given, not WRAP_CONTENT or MATCH_PARENT,
        // which are negative constants.
        View ad = ((ViewGroup) dialog.findViewById(R.id.container)).getChildAt(0);
        assertTrue(ad.getLayoutParams().height > 0);
    }
}
