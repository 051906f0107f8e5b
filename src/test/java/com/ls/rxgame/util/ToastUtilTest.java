/*
 * Shows a rewarded video with toasts on from a running GameActivity and checks the toast while it
 * plays. Its custom view shows the reward_tips string. A second request straight after is refused:
 * a waiting toast appears and the callback reports complete false. The callback records only the
 * complete flag, one entry per request.
 */
package com.ls.rxgame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.ls.example.GameActivity;
import com.ls.rxgame.R;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.manager.RXmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    /**
     * A reward asked with toasts on shows the reward toast (rx_reward_toast) while it plays; asked
     * again too soon, the Toasty toast tells the player to wait.
     */
    @Test
    public void rewardWithToastsShowsBothToasts() {
        TestGame.startSdk();
        TestGame.returningPlayer();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<Boolean> props = new ArrayList<>();

        // The same five-argument overload the rate-limit rule uses; only complete is kept.
        RXmanager.newInstance().actionAdRewardVideo(1, "gift", true, false, null,
                (status, msg, id, complete) -> props.add(complete));
        // Both the first callback and a toast must be in before the toast is inspected.
        TestGame.idleUntil(() -> props.size() == 1 && ShadowToast.getLatestToast() != null);
        Toast rewardToast = ShadowToast.getLatestToast();
        TextView tips = rewardToast.getView().findViewById(R.id.tv_rx_tips);
        assertEquals(activity.getString(R.string.reward_tips), tips.getText().toString());

        // Made right after the first one, so it falls within the rate limit.
        RXmanager.newInstance().actionAdRewardVideo(1, "gift", true, false, null,
                (status, msg, id, complete) -> props.add(complete));
        // Read without idling, so both the refusal toast and the callback arrive within the call
        // itself.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("激励视频操作过于频繁"));
        assertFalse("refused", props.get(1));
    }
}
