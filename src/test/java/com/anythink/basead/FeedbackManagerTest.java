/*
 * Robolectric tests of FeedbackManager. One checks how its foreground tracker tells a switch
 * between the game's screens from a real trip to the background. The other checks how the feedback
 * dialog handles an empty submit and a filled one. The @Before step clears the singleton, so each
 * test builds a fresh manager with no leftover callback or background time.
 */
package com.anythink.basead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.anythink.core.common.report.FeedbackReporter;
import com.anythink.core.common.runtime.SdkRuntime;
import com.ls.example.GameActivity;
import com.ls.rxgame.TestGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

    @Before
    public void freshManager() {
        FeedbackManager.instance = null;
    }

    /** The game's start inits TopOn, whose tracker then follows the game's activities. */
    @Test
    public void foregroundHandOffBetweenActivities() {
        TestGame.startSdk();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // After startSdk and setup, the SDK runtime already points at the game's activity.
        assertSame(game.get(), SdkRuntime.getInstance().getCurrentActivity());
        FeedbackManager manager = FeedbackManager.getInstance();
        List<Long> returns = new ArrayList<>();
        // The callback receives the recorded background time each time the app comes back.
        manager.setCallback(returns::add);

        // The game opens a second screen: no trip to the background.
        game.pause();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        game.stop();
        assertSame(other.get(), SdkRuntime.getInstance().getCurrentActivity());
        assertEquals(0, manager.backgroundTime);

        // Home, then back: one return, carrying the time it went away.
        other.pause().stop();
        long away = manager.backgroundTime;
        assertTrue(away > 0);
        // Coming back reports once; the later pause and resume without a stop must not report
        // again, so the list holds exactly the one recorded time.
        other.restart().start().resume();
        other.pause().resume();
        assertEquals(List.of(away), returns);
    }

    /** An empty submit asks for text for 1.5 s; a filled one is reported, then submitted and dismissed. */
    @Test
    public void feedbackSubmitNeedsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackManager manager = FeedbackManager.getInstance();
        manager.init(activity);
        List<String> heard = new ArrayList<>();
        manager.showFeedback(activity, new String[]{"不感兴趣"}, new FeedbackManager.FeedbackListener() {
            @Override
            public void onFeedbackSubmitted() {
                heard.add("submitted");
            }

            @Override
            public void onFeedbackDismissed() {
                heard.add("dismissed");
            }
        });
        // Reaches into the dialog's content view by position: child 2 of its root is the text box
        // and child 3 is the submit button, so a change to the layout order breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        EditText input = (EditText) root.getChildAt(2);
        View submit = root.getChildAt(3);

        // An empty submit only shows a prompt as the hint, clears it after 1.5 s, and calls
        // neither listener method.
        submit.performClick();
        assertEquals("请输入您的反馈", input.getHint().toString());
        TestGame.advance(1500);
        assertEquals("", input.getHint().toString());
        assertEquals(List.of(), heard);

        input.setText("太多了");
        submit.performClick();
        // A short advance lets posted work run: the text reaches FeedbackReporter, and "submitted"
        // is heard before "dismissed".
        TestGame.advance(100);
        assertEquals("太多了", FeedbackReporter.lastContent);
        assertEquals(List.of("submitted", "dismissed"), heard);
    }
}
