/*
 * Starts the SDK, opens the Kuaishou splash activity, and checks the splash is placed in its
 * container and that the activity finishes by itself afterwards.
 */
package com.ls.rxgame.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KsSplashScreenViewActivityTest {

    @Test
    public void showsTheKuaishouSplashAndClosesAfterIt() {
        TestGame.startSdk();
        KsSplashScreenViewActivity activity = Robolectric.buildActivity(KsSplashScreenViewActivity.class).setup().get();
        // 500 ms of looper time lets the splash load into the container.
        TestGame.advance(500);

        ViewGroup container = activity.findViewById(R.id.splash_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertFalse(activity.isFinishing());

        // After another 3000 ms of looper time the splash has ended and the activity finishes
        // itself.
        TestGame.advance(3000);
        assertTrue(activity.isFinishing());
    }
}
