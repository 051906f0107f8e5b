/*
 * Drives the launcher RxStartActivity. On a first run it shows a privacy dialog with a checkbox,
 * and agreeing only counts with the box ticked; agreeing then asks for three permissions.
 * Rejecting opens a confirmation alert: its positive button goes back to asking for permissions,
 * and its negative one either logs in and opens SplashActivity or, with NOTAGREEQUIT, finishes the
 * app. The two links in the dialog open web pages. ConstantData flags are static and outlive a
 * test, so they are reset before and after each one.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.activity.WebViewActivity;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxStartActivityTest {
    /**
     * assertArrayEquals compares element by element, so the requests must use exactly this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /** A first install: what an earlier test's run stored or logged is cleared. */
    @Before
    public void firstInstall() {
        // A static ISLOGIN left true by an earlier test would make the login assertion pass
        // without any login here.
        ConstantData.ISLOGIN = false;
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putBooleanData(ConstantData.PREMISSIONSHOEKEY, false);
    }

    @After
    public void restore() {
        // NOTAGREEQUIT is static and only one test sets it, so it is reset to keep it from closing
        // the app in later tests.
        ConstantData.NOTAGREEQUIT = false;
    }

    @Test
    public void firstRunShowsThePrivacyAndPermissionDialog() {
        Robolectric.buildActivity(RxStartActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        CheckBox checkBox = dialog.findViewById(R.id.cb_checked);
        // The box starts unticked, which is why agreeing without ticking it is refused below.
        assertEquals(false, checkBox.isChecked());
        assertNotNull(dialog.findViewById(R.id.bt_agree));
    }

    @Test
    public void agreeWithTheBoxUntickedKeepsTheDialogWithItsToast() {
        RxStartActivity activity = Robolectric.buildActivity(RxStartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_agree).performClick();

        assertTrue(dialog.isShowing());
        // Besides the dialog staying up and the toast, no permission request may have been made.
        assertEquals("请勾选同意上诉隐私协议和政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void agreeAsksForThePermissionsAndGrantedLogsInAndOpensTheSplash() {
        // Tests that reach the login start the SDK first; the dialog-only tests do not.
        TestGame.startSdk();
        RxStartActivity activity = Robolectric.buildActivity(RxStartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_checked)).setChecked(true);
        dialog.findViewById(R.id.bt_agree).performClick();

        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Removing this intent from the queue leaves only the splash start for the count of
        // exactly one checked later.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        // Passes a grant for all three permissions with the request code the activity itself used.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpensTheSplashOnceLoggedIn(activity);
    }

    @Test
    public void rejectAsksAgainAndAgreeThereAsksForThePermissions() {
        RxStartActivity activity = Robolectric.buildActivity(RxStartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        AlertDialog again = reject(privacy);
        assertEquals("温馨提示", shadowOf(again).getTitle());

        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing 0 ms runs the tasks the button posted, after which the privacy dialog is gone
        // and the permissions are asked.
        TestGame.advance(0);
        assertFalse(privacy.isShowing());
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusingStillLogsInAndOpensTheSplash() {
        TestGame.startSdk();
        RxStartActivity activity = Robolectric.buildActivity(RxStartActivity.class).setup().get();
        reject(ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestGame.advance(0);

        // After a refusal no permission request may have been made, yet login and the splash still
        // follow.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertOpensTheSplashOnceLoggedIn(activity);
    }

    @Test
    public void refusingClosesTheAppWhenNotAgreeQuit() {
        ConstantData.NOTAGREEQUIT = true;
        RxStartActivity activity = Robolectric.buildActivity(RxStartActivity.class).setup().get();
        reject(ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestGame.advance(0);

        assertTrue(activity.isFinishing());
        // Besides finishing, nothing may be started within 3 s.
        assertTrue(TestGame.startedWithin(3000).isEmpty());
    }

    @Test
    public void aSecondRunSkipsTheDialogAndAsksForThePermissions() {
        Robolectric.buildActivity(RxStartActivity.class).setup();
        // The first run's agree is clicked with the box unticked; the second launch still shows no
        // new dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        // Counting the dialogs after the first run lets the equal count below prove that the
        // second run added none.
        int shown = ShadowDialog.getShownDialogs().size();

        RxStartActivity second = Robolectric.buildActivity(RxStartActivity.class).setup().get();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertArrayEquals(PERMISSIONS, shadowOf(second).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theTwoLinksOpenThePrivacyAndAgreementPages() {
        RxStartActivity activity = Robolectric.buildActivity(RxStartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        Intent privacy = tapLink(activity, dialog.findViewById(R.id.tv_premiss_desc2));
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(ConstantData.WEBVIEWURL, privacy.getStringExtra("url"));
        Intent agreement = tapLink(activity, dialog.findViewById(R.id.tv_premiss_desc3));
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(ConstantData.WEBVIEWAGGREMENT, agreement.getStringExtra("url"));
        // Opening the pages leaves the privacy dialog up.
        assertTrue(dialog.isShowing());
    }

    /**
     * Calls onClick on the first ClickableSpan of the text directly, because clicking the TextView
     * would not reach the span. It fails if the text is not Spanned or holds no span.
     */
    private static Intent tapLink(RxStartActivity activity, TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The reject button leads to an AlertDialog, which is fetched as the latest one shown.
     */
    private static AlertDialog reject(Dialog privacy) {
        privacy.findViewById(R.id.bt_reject).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Login at the back end, then the splash screen, started once, and the launcher closes. */
    private static void assertOpensTheSplashOnceLoggedIn(RxStartActivity activity) {
        // Waits until the launcher finishes before reading the login flag and the started intents.
        TestGame.idleUntil(() -> activity.isFinishing());
        assertTrue(ConstantData.ISLOGIN);
        List<Intent> started = TestGame.startedWithin(0);
        assertEquals(1, started.size());
        assertEquals(SplashActivity.class.getName(), started.get(0).getComponent().getClassName());
        // The default true means a missing extra fails the check, just as a true one would.
        assertFalse(started.get(0).getBooleanExtra(ConstantData.ISTOPONKEY, true));
    }
}
