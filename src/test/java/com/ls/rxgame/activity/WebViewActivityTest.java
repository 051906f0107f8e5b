/*
 * Checks WebViewActivity through the intent its startActivity helper builds: the given title shows
 * in the title bar, the given URL is loaded, and the back icon finishes the page.
 */
package com.ls.rxgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageUnderItsTitleAndBackClosesIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startActivity(caller, "用户协议", ConstantData.WEBVIEWAGGREMENT);
        // Under Robolectric the start is only recorded, so the test builds the page from that same
        // intent to pass through the helper's extras.
        Intent intent = shadowOf(caller).getNextStartedActivity();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The shadow WebView records the last URL it was asked to load; no page is fetched.
        assertEquals(ConstantData.WEBVIEWAGGREMENT, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
