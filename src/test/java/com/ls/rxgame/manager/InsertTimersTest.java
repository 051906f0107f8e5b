/*
 * Covers the inserts the SDK starts by itself and the callbacks of direct Kuaishou and TopOn
 * insert calls. The base-variant test cuts delayTime to 100 ms so the repeating timer fires
 * quickly, waits for a CSJ open, then stops the timers with onDestroy. The first-install test
 * sleeps 18 seconds of real time before waiting for the GDT insert. The callback test records in
 * order what each call reports.
 */
package com.ls.rxgame.manager;

import android.app.Activity;

import static org.junit.Assert.assertEquals;

import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.kuaishou.KuaishouManager;
import com.ls.rxgame.topon.ToponManager;
import com.ls.rxgame.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The inserts that the SDK starts by itself: the base variant's repeating one, the first-install one;
 * and the answer each Kuaishou or TopOn insert call gets.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertTimersTest {

    @Test
    public void theBaseVariantsTimerShowsAnInsert() {
        RXmanager rx = InsertGame.start("cg");
        // ISONCE "yes" keeps a first-install insert from mixing with the timer's insert.
        PreferenceUtil.getInstance(RXmanager.application).putStringData(PreferenceUtil.ISONCE, "yes");
        ConstantData.delayTime = 100;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        rx.initRxBaseADAction(game, false);
        TestGame.idleUntil(() -> InsertGame.shows(InsertGame.CSJ) == 1);
        // onDestroy stops the repeating timer so that it does not fire during later tests.
        rx.onDestroy();
    }

    /** The first start waits initminis seconds (at least 18) of real time, then shows the insert. */
    @Test
    public void theFirstInstallShowsAnInsertAfterInitminis() throws InterruptedException {
        RXmanager rx = InsertGame.start("g");
        rx.advertiseModel.setInitminis(18);
        InsertGame.enterGame(true);
        // This is a real sleep, since the initminis wait runs on a thread rather than on the
        // looper.
        Thread.sleep(18000);
        TestGame.idleUntil(() -> InsertGame.shows(InsertGame.GDT_INSERT) == 1);
    }

    /** Each call hears its own end: false after its ad closed, true when nothing showed. */
    @Test
    public void eachKuaishouAndTopOnInsertCallHearsItsOwnEnd() {
        RXmanager rx = InsertGame.start("k");
        Activity game = InsertGame.enterGame(false);
        List<String> heard = new ArrayList<>();
        // The second Kuaishou call comes while the first one still loads.
        KuaishouManager.getInstance().showInsert(game, b -> heard.add("ks1 " + b));
        KuaishouManager.getInstance().showInsert(game, b -> heard.add("ks2 " + b));
        TestGame.advance(500);
        ToponManager.getInstance().showinsert(game, b -> heard.add("insert1 " + b));
        ToponManager.getInstance().showFullVideo(game, b -> heard.add("full1 " + b));
        TestGame.advance(3000);
        // Emptying tinsert and tfullvideo makes the next two TopOn calls show nothing, so they
        // must answer true.
        rx.advertiseModel.setTinsert("");
        rx.advertiseModel.setTfullvideo("");
        ToponManager.getInstance().showinsert(game, b -> heard.add("insert2 " + b));
        ToponManager.getInstance().showFullVideo(game, b -> heard.add("full2 " + b));
        TestGame.advance(3000);
        // ks2 is heard first with true because it came while ks1 was loading; ks1 answers false
        // after its ad closed. The first TopOn pair answer false after closing, and the second
        // pair, with empty IDs, answer true.
        assertEquals(Arrays.asList("ks2 true", "ks1 false", "insert1 false", "full1 false", "insert2 true", "full2 true"), heard);
    }
}
