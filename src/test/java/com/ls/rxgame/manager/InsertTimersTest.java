package com.ls.rxgame.manager;

import android.app.Activity;

import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The inserts that the SDK starts by itself: the base variant's repeating one, the first-install one. */
@RunWith(RobolectricTestRunner.class)
public class InsertTimersTest {

    @Test
    public void theBaseVariantsTimerShowsAnInsert() {
        RXmanager rx = InsertGame.start("cg");
        PreferenceUtil.getInstance(RXmanager.application).putStringData(PreferenceUtil.ISONCE, "yes");
        ConstantData.delayTime = 100;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        rx.initRxBaseADAction(game, false);
        TestGame.idleUntil(() -> InsertGame.shows(InsertGame.CSJ) == 1);
        rx.onDestroy();
    }

    /** The first start waits initminis seconds (at least 18) of real time, then shows the insert. */
    @Test
    public void theFirstInstallShowsAnInsertAfterInitminis() throws InterruptedException {
        RXmanager rx = InsertGame.start("g");
        rx.advertiseModel.setInitminis(18);
        InsertGame.enterGame(true);
        Thread.sleep(18000);
        TestGame.idleUntil(() -> InsertGame.shows(InsertGame.GDT_INSERT) == 1);
    }
}
