/*
 * Checks the no-network dialog an ad call brings up. The SDK is started and the player set as
 * returning, so the real-name dialog and first-install video stay away. The game's activity is
 * then taken offline by clearing the shadow's active network. The same button first opens the
 * wireless settings while still offline, then dismisses the dialog once the saved network is
 * restored.
 */
package com.ls.rxgame.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.manager.RXmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoNetDialogTest {

    /** An ad call without network shows the dialog; its button opens the settings, or closes it once back online. */
    @Test
    public void adCallWithoutNetworkShowsTheDialog() {
        TestGame.startSdk();
        // Keeps the real-name dialog and first-install video off screen, so the latest dialog
        // below is the no-network one.
        TestGame.returningPlayer();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same network can be put back later to go online again.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what the SDK sees as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        RXmanager.newInstance().actionFullAndInsert(false, 1, "insert");
        // The dialog only appears once the main looper has run.
        TestGame.advance(100);
        Dialog noNet = ShadowDialog.getLatestDialog();
        assertTrue(noNet.isShowing());
        noNet.findViewById(R.id.bt_opennet).performClick();
        // The first tap happens while still offline, so it starts the wireless settings screen and
        // leaves the dialog up.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The second tap happens back online, so it closes the dialog instead of opening the
        // settings.
        noNet.findViewById(R.id.bt_opennet).performClick();
        assertFalse(noNet.isShowing());
        assertTrue(shadowOf(noNet).hasBeenDismissed());
    }
}
