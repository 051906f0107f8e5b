/*
 * Starts the SDK, builds the real GameActivity, and checks what its startup brings. TopOn's
 * SdkRuntime holds a context, the age-tips and privacy floats sit in the content view, and a
 * real-name dialog with a confirm button opens later. The dialog arrives after a delay, so the
 * test runs the looper until the newest dialog contains bt_confirm.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.anythink.core.common.runtime.SdkRuntime;
import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameInitTest {

    /** The game's activity calls initRxADAction: TopOn starts, both floats show, the real-name dialog follows. */
    @Test
    public void gameInitStartsTopOnFloatsAndRealName() {
        TestGame.startSdk();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // A non-null context in SdkRuntime is read as the sign that TopOn was initialized.
        assertNotNull("TopOn started", SdkRuntime.getInstance().getContext());
        View content = activity.findViewById(android.R.id.content);
        assertNotNull("age float", content.findViewById(R.id.lg_age_8_tips));
        assertNotNull("privacy float", content.findViewById(R.id.rl_private_menu));
        // openrealname is "1" in the demo app: the dialog comes 5 s after the init
        TestGame.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm) != null);
        Dialog realName = ShadowDialog.getLatestDialog();
        assertTrue(realName.isShowing());
    }
}
