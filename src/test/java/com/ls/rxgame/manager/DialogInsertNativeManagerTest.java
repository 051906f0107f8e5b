/*
 * DialogInsertNativeManager shows TopOn's native dialog when ConstantData.ISTOPON is set, and the
 * Rx dialog otherwise; these tests check that each one closes by its button or by a tap. Each test
 * starts the SDK and the game activity and reads the dialog that show opened through
 * ShadowDialog.getLatestDialog. It then runs the main looper with TestGame.idleUntil until the ad
 * view has content. The @After resets the static ISTOPON and nativeIsShow, because statics outlive
 * each test instance and would carry a TopOn setting or a showing flag into the next test.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** DialogInsertNativeManager: TopOn's native dialog when TopOn is on, the Rx one otherwise. */
@RunWith(RobolectricTestRunner.class)
public class DialogInsertNativeManagerTest {
    private RXmanager rXmanager;
    private GameActivity activity;

    @Before
    public void startGame() {
        rXmanager = TestGame.startSdk();
        activity = AdViews.game(rXmanager);
        // A zero delayShowIconTime keeps this delay from holding up the waits on the close
        // button's visibility below.
        ConstantData.delayShowIconTime = 0;
    }

    @After
    public void topOnOff() {
        ConstantData.ISTOPON = false;
        // Reset so that every test starts with the flag unset, whatever dialog this test left
        // behind.
        DialogInsertNativeManager.nativeIsShow = false;
    }

    /** As when the server's adtype is "t". */
    private void topOnOn() {
        // The model's ad type and the static switch are set together, as the server's answer of
        // "t" would set them.
        rXmanager.advertiseModel.setAdtype("t");
        ConstantData.ISTOPON = true;
    }

    private Dialog showTopOnDialog() {
        // Every test here passes 0, 0 and false. The dialog is read straight after the call, so
        // show must open it before returning.
        DialogInsertNativeManager.getInstance().show(activity, 0, 0, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad is loaded asynchronously, so the looper runs until native_ad_view has content.
        TestGame.idleUntil(() -> AdViews.filled(dialog, R.id.native_ad_view));
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void topOnsDialogShowsItsAdAtHalfTheScreenAndClosesByButtonOrTap() {
        topOnOn();
        Dialog first = showTopOnDialog();
        ViewGroup ad = first.findViewById(R.id.native_ad_view);
        // The expected width is half the display width, for example 240 on a display 480 px wide,
        // compared with the first child's layout width.
        int halfWidth = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
        assertEquals(halfWidth, ad.getChildAt(0).getLayoutParams().width);
        View close = first.findViewById(R.id.ib_close_button);
        TestGame.idleUntil(() -> close.getVisibility() == View.VISIBLE);
        close.performClick();
        assertFalse(first.isShowing());

        Dialog second = showTopOnDialog();
        // The second dialog is closed by tapping the ad itself, not the button, and the tap must
        // report success.
        assertTrue(AdViews.tap(second.findViewById(R.id.native_ad_view)));
        assertFalse(second.isShowing());
    }

    @Test
    public void aTopOnNativeThatFailsGivesWayToTheRxDialog() throws Exception {
        topOnOn();
        // Unsetting the model's "tnative" field makes the TopOn native fail, which must hand over
        // to the Rx dialog.
        AdViews.unset(rXmanager.advertiseModel, "tnative");
        DialogInsertNativeManager.getInstance().show(activity, 0, 0, false);
        Dialog topOn = ShadowDialog.getLatestDialog();

        // Waits for a dialog other than the TopOn one whose container has content; only then must
        // the TopOn dialog be closed.
        TestGame.idleUntil(() -> ShadowDialog.getLatestDialog() != topOn
                && AdViews.filled(ShadowDialog.getLatestDialog(), R.id.container));
        assertFalse(topOn.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRxDialogShowsTheNativeAdAndItsCloseButtonClosesIt() {
        DialogInsertNativeManager.getInstance().show(activity, 0, 0, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog.findViewById(R.id.ib_close_button);
        TestGame.idleUntil(() -> AdViews.filled(dialog, R.id.container)
                && close.getVisibility() == View.VISIBLE);

        close.performClick();
        assertFalse(dialog.isShowing());
    }
}
