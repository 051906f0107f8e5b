/*
 * For each network letter, two insert calls and two full-video calls in a row must each open on
 * that network and then close, leaving INSERTSHOWSTATUS false. After round n the total open count
 * must equal n. An extra ad on another network, or a repeated show, breaks that count, and because
 * cases share one JVM a leftover state breaks the next case.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.Collection;

/**
 * The game's insert and full-screen video calls, on each network as the first of the ad type: the
 * ad opens there, and once it closes nothing blocks the next one, which opens there again. The
 * cases share one JVM, so a network that leaves the order or the block behind fails the next case.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InsertNetworksTest {
    @Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][]{
                {"c", InsertGame.CSJ, InsertGame.CSJ},
                {"g", InsertGame.GDT_INSERT, InsertGame.GDT_FULL},
                {"k", InsertGame.KS_INSERT, InsertGame.KS_FULL},
                {"t", InsertGame.TOPON_INSERT, InsertGame.TOPON_FULL}});
    }

    private final String adtype;
    private final String insert;
    private final String fullVideo;

    public InsertNetworksTest(String adtype, String insert, String fullVideo) {
        this.adtype = adtype;
        this.insert = insert;
        this.fullVideo = fullVideo;
    }

    @Test
    public void insertOpensOnTheFirstNetworkAndItsCloseLetsTheNextOneIn() {
        RXmanager rx = InsertGame.start(adtype);
        Activity game = InsertGame.enterGame(false);
        for (int n = 1; n <= 2; n++) {
            // showTime is zeroed before each call so that the interval since the previous ad does
            // not refuse the second one.
            ConstantData.showTime = 0;
            // The insert overload takes the game activity; the full-video call below does not.
            rx.actionFullAndInsert(game, false, n, "insert");
            showsAndCloses(insert, n);
        }
    }

    @Test
    public void fullVideoOpensOnTheFirstNetworkAndItsCloseLetsTheNextOneIn() {
        RXmanager rx = InsertGame.start(adtype);
        InsertGame.enterGame(false);
        for (int n = 1; n <= 2; n++) {
            ConstantData.showTime = 0;
            rx.actionFullAndInsert(true, n, "fullVideo");
            showsAndCloses(fullVideo, n);
        }
    }

    /**
     * Waits until the marker has been logged shown times, then advances 3 seconds so the ad
     * closes. INSERTSHOWSTATUS must be false so nothing blocks the next call, and allShows must
     * equal shown; for example, both counts are 2 after round 2.
     */
    private static void showsAndCloses(String marker, int shown) {
        TestGame.idleUntil(() -> InsertGame.shows(marker) == shown);
        TestGame.advance(3000);
        assertFalse(ConstantData.INSERTSHOWSTATUS);
        assertEquals(shown, InsertGame.allShows());
    }
}
