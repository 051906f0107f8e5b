/*
 * Builds GameActivity for a returning player and clicks through the floats its init adds to the
 * content view. The age tips open and close the age panel, the privacy menu opens, and its two
 * icons start WebViewActivity with the privacy and agreement pages. The connect icon opens a
 * dialog that its agree button dismisses.
 */
package com.ls.rxgame.rxfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.activity.WebViewActivity;
import com.ls.rxgame.common.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RxGameFloatTest {

    /** The floats the in-game init shows: the age panel, the privacy menu, its pages and the connect dialog. */
    @Test
    public void floatsOpenTheirPanelsPagesAndConnectDialog() {
        TestGame.startSdk();
        TestGame.returningPlayer();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // All the float views are looked up under the activity's content root.
        View content = activity.findViewById(android.R.id.content);

        content.findViewById(R.id.lg_age_8_tips).performClick();
        assertEquals(View.VISIBLE, content.findViewById(R.id.ll_age_dialog).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.rg_age_bg).getVisibility());
        content.findViewById(R.id.bt_close_dialog).performClick();
        // Closing sets INVISIBLE rather than GONE, and the assertions expect exactly that.
        assertEquals(View.INVISIBLE, content.findViewById(R.id.ll_age_dialog).getVisibility());
        assertEquals(View.INVISIBLE, content.findViewById(R.id.rg_age_bg).getVisibility());

        content.findViewById(R.id.rl_private_menu).performClick();
        assertEquals(View.VISIBLE, content.findViewById(R.id.ll_private).getVisibility());
        // Each icon click must start exactly one activity, because assertPage takes the next
        // started intent in order.
        content.findViewById(R.id.rl_private_icon).performClick();
        assertPage(activity, "隐私政策", ConstantData.WEBVIEWURL);
        content.findViewById(R.id.rl_agree_icon).performClick();
        assertPage(activity, "用户协议", ConstantData.WEBVIEWAGGREMENT);

        content.findViewById(R.id.rl_connect_icon).performClick();
        Dialog connect = ShadowDialog.getLatestDialog();
        assertTrue(connect.isShowing());
        // The connect dialog reuses the bt_agree id, which here only dismisses it.
        connect.findViewById(R.id.bt_agree).performClick();
        assertFalse(connect.isShowing());
    }

    /**
     * Takes the next started intent and checks its target, title and url extras; a missing intent
     * makes getComponent throw.
     */
    private static void assertPage(GameActivity activity, String title, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }
}
