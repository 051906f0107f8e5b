/*
 * Robolectric tests of PanelView. End to end, the close button on a TopOn native ad's panel opens
 * a feedback dialog; choosing a reason reports it, closes the dialog and tells the game. On its
 * own, the panel's close rule depends on the offer's panelMode, and a null listener must not
 * throw.
 */
package com.anythink.basead.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.common.model.BaseOffer;
import com.anythink.core.common.report.FeedbackReporter;
import com.anythink.nativead.api.ATNativeAdView;
import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.topon.ToponManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelViewTest {

    /** The TopOn native ad's panel closes through the feedback dialog, and the game hears of it. */
    @Test
    public void nativePanelCloseGoesThroughFeedback() {
        TestGame.startSdk();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ATNativeAdView container = new ATNativeAdView(game);
        List<Boolean> closed = new ArrayList<>();
        // closed collects each value passed to the game's close callback.
        ToponManager.getInstance().showNavited(game, container, 600, 300, closed::add);
        // Waits until the container holds the ad and, as its second child, the panel.
        TestGame.idleUntil(() -> container.getChildCount() == 2);
        PanelView panel = (PanelView) container.getChildAt(1);

        // Remembered so the test can check that a tap on the panel body opens no new dialog.
        Dialog gameDialog = ShadowDialog.getLatestDialog();
        panel.performClick();
        assertSame(gameDialog, ShadowDialog.getLatestDialog());
        // Only the close view opens the feedback dialog.
        PanelView.getCloseView(panel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The first reason sits at index 1 of the dialog's root, and its text is what must be
        // reported.
        TextView reason = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        reason.performClick();
        // After 100 ms of posted work, the reason has been reported, the dialog is gone, and the
        // game has heard one close with true.
        TestGame.advance(100);
        assertEquals(reason.getText().toString(), FeedbackReporter.lastReason);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), closed);
    }

    /** Close mode 1: only the close button closes; any other mode: any tap closes. */
    @Test
    public void closeRule() {
        int[] closes = {0};
        // In mode 1 a body tap does nothing and the close view closes once; in mode 0 both taps
        // close, so the count goes to 1 and then 2.
        for (int mode : new int[]{1, 0}) {
            BaseOffer offer = new BaseOffer();
            offer.panelMode = mode;
            PanelView panel = new PanelView(RuntimeEnvironment.getApplication(), offer, () -> closes[0]++);
            panel.performClick();
            assertEquals(mode == 1 ? 0 : 1, closes[0]);
            PanelView.getCloseView(panel).performClick();
            assertEquals(mode == 1 ? 1 : 2, closes[0]);
            // Reset so each mode counts from zero.
            closes[0] = 0;
        }
        BaseOffer offer = new BaseOffer();
        // With no panelMode set and a null listener, both taps must run without throwing.
        PanelView silent = new PanelView(RuntimeEnvironment.getApplication(), offer, null);
        silent.performClick();
        PanelView.getCloseView(silent).performClick();
    }
}
