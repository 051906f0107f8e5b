/*
 * Each case starts the SDK on a one-letter ad type, switches off or breaks the first network
 * through the model, enters the game as a returning player, and asks for an insert or a full
 * video. The test waits until the next network's open marker is logged once. After 3 more seconds
 * it checks that the first network logged nothing and that exactly one ad opened across all
 * networks. A case row holds the name, the ad type, the full flag, the model change, and the
 * markers of the network switched off and of the one expected next.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;

import com.ls.rxgame.TestGame;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;

/**
 * A switched-off or failing first network hands the insert or full-screen video to the next one
 * of the ad type, and shows nothing itself.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InsertFallbackTest {
    @Parameters(name = "{0}")
    public static Collection<Object[]> cases() {
        return Arrays.asList(new Object[][]{
                {"ad_i 0: CSJ insert off, GDT", "c", false,
                        (Consumer<AdvertiseModel>) m -> m.setAd_i("0"), InsertGame.CSJ, InsertGame.GDT_INSERT},
                {"gdt_i 0: GDT insert off, CSJ", "g", false,
                        (Consumer<AdvertiseModel>) m -> m.setGdt_i("0"), InsertGame.GDT_INSERT, InsertGame.CSJ},
                {"ad_v 0: KS full video off, CSJ", "k", true,
                        (Consumer<AdvertiseModel>) m -> m.setAd_v("0"), InsertGame.KS_FULL, InsertGame.CSJ},
                {"no CSJ app id: CSJ insert off, GDT", "c", false,
                        (Consumer<AdvertiseModel>) m -> {
                    // AdViews.unset can throw a checked reflective exception, so it is wrapped in
                    // AssertionError to fit inside a Consumer.
                    try {
                        AdViews.unset(m, "cappID");
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                }, InsertGame.CSJ, InsertGame.GDT_INSERT},
                {"CSJ full video fails to load, GDT", "c", true, (Consumer<AdvertiseModel>) m -> {
                    // Landscape plus an empty chorvideoID keeps the CSJ full video from loading,
                    // so GDT's full video must open instead.
                    RuntimeEnvironment.setQualifiers("+land");
                    m.setChorvideoID("");
                }, InsertGame.CSJ, InsertGame.GDT_FULL}});
    }

    private final String adtype;
    private final boolean full;
    private final Consumer<AdvertiseModel> config;
    private final String off;
    private final String next;

    /**
     * name is used only for the displayed case name, through "{0}".
     */
    public InsertFallbackTest(String name, String adtype, boolean full, Consumer<AdvertiseModel> config, String off, String next) {
        this.adtype = adtype;
        this.full = full;
        this.config = config;
        this.off = off;
        this.next = next;
    }

    @Test
    public void theNextNetworkShowsIt() {
        RXmanager rx = InsertGame.start(adtype);
        config.accept(rx.advertiseModel);
        InsertGame.enterGame(false);
        rx.actionFullAndInsert(full, 0, "insert");
        TestGame.idleUntil(() -> InsertGame.shows(next) == 1);
        // The extra 3 seconds let a late show by the switched-off network reach the log before the
        // counts are taken.
        TestGame.advance(3000);
        assertEquals(0, InsertGame.shows(off));
        assertEquals(1, InsertGame.allShows());
    }
}
