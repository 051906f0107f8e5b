package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.ls.rxgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RxStartActivityTest {

    @Test
    public void firstRunShowsThePrivacyAndPermissionDialog() {
        Robolectric.buildActivity(RxStartActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        CheckBox checkBox = dialog.findViewById(R.id.cb_checked);
        assertEquals(false, checkBox.isChecked());
        assertNotNull(dialog.findViewById(R.id.bt_agree));
    }
}
