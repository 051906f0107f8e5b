/*
 * Drives the real-name dialog as RxGameDialog shows it, using two back-end apps. For "rxdemo"
 * REALNAMEFAILECLOSE ends up true, and for "rxrules" it ends up false. Each test calls start (SDK,
 * activity, reset state), then usually show (dialog up), then confirm (fill and tap). The result
 * lands in the CHECKUSERNAME preference, which checked() reads. Empty fields are refused at once
 * with a toast. Other answers come from the back end, so tests wait on the toast or preference
 * with idleUntil. A call made while the no-network dialog is up is skipped and must be repeated.
 */
package com.ls.rxgame.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.activity.WebViewActivity;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameDialogTest {
    /**
     * The back end accepts VALID_ID. BAD_CHECK_DIGIT differs only in its last character, and the
     * server refuses it with the reason "身份证号码校验失败".
     */
    private static final String VALID_ID = "11010519491231002X";
    private static final String BAD_CHECK_DIGIT = "110105194912310021";
    /**
     * Both fields are set again by start and show in each test.
     */
    private Activity activity;
    private Dialog dialog;

    @Test
    public void aGoodPairIsCheckedAndSaved() {
        show("rxdemo");
        confirm("张三", VALID_ID);
        // The check goes through the back end, so the test waits for the preference to turn "yes".
        TestGame.idleUntil(() -> "yes".equals(checked()));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRefusedIdNumberShowsTheServersReasonAndTheDialogStays() {
        show("rxrules");
        // The rxrules configuration left REALNAMEFAILECLOSE off, which is why a refusal keeps the
        // dialog up below.
        assertFalse(ConstantData.REALNAMEFAILECLOSE);
        confirm("张三", BAD_CHECK_DIGIT);
        TestGame.idleUntil(() -> "身份证号码校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals("no", checked());
    }

    @Test
    public void withRealNameFailCloseARefusalClosesTheDialogAsChecked() {
        show("rxdemo");
        // With rxdemo the flag is on, so a refused number closes the dialog and still records the
        // player as checked.
        assertTrue(ConstantData.REALNAMEFAILECLOSE);
        confirm("张三", BAD_CHECK_DIGIT);
        TestGame.idleUntil(() -> "yes".equals(checked()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyNameOrIdNumberIsRefusedWithoutAsking() {
        show("rxdemo");
        confirm("", VALID_ID);
        // Asserted right after the tap with no idling, which shows the refusal is made locally
        // without a request.
        assertEquals("输入姓名不合规,请重新输入", ShadowToast.getTextOfLatestToast());
        confirm("张三", "");
        assertEquals("身份证号码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        // No other dialog replaced this one after the two refusals.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theAgreementLinkOpensItsPage() {
        show("rxdemo");
        TextView link = dialog.findViewById(R.id.auth_agree);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's address travels in the "url" extra.
        assertEquals(ConstantData.AUTHAGREEURL, page.getStringExtra("url"));
    }

    /** A call while the no-network dialog is up shows nothing, and leaves the real-name dialog to the next call. */
    @Test
    public void aCallWhileOfflineLeavesTheDialogToALaterCall() {
        // Only start, not show, so the test controls which dialog comes up first.
        start("rxdemo");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RxGameDialog.newInstance().showNoNetDialog(activity);
        Dialog noNet = ShadowDialog.getLatestDialog();
        RxGameDialog.newInstance().realNameShowDialog(activity);
        // Still the no-network dialog: the real-name call added nothing while offline.
        assertSame(noNet, ShadowDialog.getLatestDialog());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the button closes the no-network dialog rather than opening settings.
        noNet.findViewById(R.id.bt_opennet).performClick();
        RxGameDialog.newInstance().realNameShowDialog(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The username field is what tells the real-name dialog apart from the no-network one.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.username) != null);
    }

    /** Without the delay, a dark close icon in portrait is the portrait icon at its own size. */
    @Test
    public void theSecondCloseIconFollowsTheOrientation() {
        show("rxdemo");
        ImageButton close = new ImageButton(activity);
        // deLayShowClose is static and shared by later tests; the finally block restores true even
        // if the call throws.
        ConstantData.deLayShowClose = false;
        try {
            DialogRealName.getInstance().iconcloseShow2(activity, close, false, true);
        } finally {
            ConstantData.deLayShowClose = true;
        }
        // The drawable's source resource and a scale of 1 show the portrait icon was used
        // unscaled.
        assertEquals(R.mipmap.close_button, shadowOf(close.getDrawable()).getCreatedFromResId());
        assertEquals(1f, close.getScaleX(), 0);
    }

    /** The game's activity, the SDK started on the given app, and the dialog as RxGameDialog shows it. */
    private void show(String channel) {
        start(channel);
        RxGameDialog.newInstance().realNameShowDialog(activity);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    private void start(String channel) {
        AdvertiseModel model = TestGame.demoModel();
        model.setChannelId(channel);
        model.setAppsecret(channel + "-secret");
        TestGame.startSdk(model);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RXmanager.newInstance().onResume(activity, false);
        // Each test is a new run of the game: the dialog not yet shown, the player not yet checked.
        RxGameDialog.newInstance().isShowRealName = false;
        PreferenceUtil.getInstance(activity).putStringData(PreferenceUtil.CHECKUSERNAME, "no");
    }

    private void confirm(String name, String idNumber) {
        ((EditText) dialog.findViewById(R.id.username)).setText(name);
        ((EditText) dialog.findViewById(R.id.id_card)).setText(idNumber);
        ((CheckBox) dialog.findViewById(R.id.cb_checked)).setChecked(true);
        // The agreement box is always ticked, so any refusal comes from the name or number alone.
        dialog.findViewById(R.id.bt_confirm).performClick();
    }

    private String checked() {
        // The same preference that returningPlayer and start set; the dialog's outcome is written
        // into it.
        return PreferenceUtil.getInstance(activity).getStringData(PreferenceUtil.CHECKUSERNAME);
    }
}
