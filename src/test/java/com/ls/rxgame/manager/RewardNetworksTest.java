/*
 * For each of the four networks, shows one rewarded video through RXmanager.actionAdRewardVideo
 * and checks what the game's callback receives. Every other network's reward slot is emptied, so
 * only the letter under test can show. The static flags ISTOPON and isPropsStatus are set before
 * initRxADAction runs. After init the test waits for the preload, asks for 7 coins, then waits for
 * the first callback plus 3 s more.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A watched rewarded video on each network, first in the adtype, pays the player after the close. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RewardNetworksTest {
    private final String adtype;
    private final String paid;

    public RewardNetworksTest(String adtype, String paid) {
        this.adtype = adtype;
        this.paid = paid;
    }

    /**
     * Each row holds the letter and the one callback line expected, in the form
     * status,name,count,complete. For "t" the callback reports the name "reward" and count 0 even
     * though 7 coins were asked.
     */
    @Parameters(name = "adtype {0}")
    public static List<Object[]> networks() {
        return Arrays.asList(new Object[][]{
                {"c", "success,coins,7,true"},
                {"g", "success,coins,7,true"},
                {"k", "success,coins,7,true"},
                {"t", "success,reward,0,true"}});
    }

    @Test
    public void aWatchedVideoPaysThePlayer() {
        RXmanager rx = TestGame.startSdk();
        AdvertiseModel model = rx.advertiseModel;
        model.setAdtype(adtype);
        model.setAdTypes(adtype.toCharArray());
        // ISTOPON is static and outlives a single case, so every case sets it, true only for "t".
        ConstantData.ISTOPON = adtype.equals("t");
        // Only the network under test can show: the others' reward slots are empty.
        if (!adtype.equals("c")) model.setCappID("");
        if (!adtype.equals("g")) model.setGrewardVideoID("");
        if (!adtype.equals("k")) model.setKrewardVideo(0);
        if (!adtype.equals("t")) model.setTreward("");
        // With "0" no first-install full video interrupts the run.
        model.setIs_initshow("0");
        // An insert shown before marks the status "unsuccess"; a reward request sets it back.
        RXmanager.isPropsStatus = "unsuccess";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Init must come before waitForPreload, because the preload timer starts inside
        // initRxADAction.
        rx.initRxADAction(activity, false);
        RewardRulesTest.waitForPreload();

        List<String> props = new ArrayList<>();
        rx.actionAdRewardVideo(activity, 7, "coins", RewardRulesTest.record(props));
        TestGame.idleUntil(() -> !props.isEmpty());
        // Advancing 3 s after the first callback gives any second callback time to arrive; the
        // list must still hold exactly one entry.
        TestGame.advance(3000);
        assertEquals(Arrays.asList(paid), props);
    }
}
