/*
 * Each case sets how long ago the last insert was, changes the model, asks for an insert on ad
 * type "cg", and counts opens after 2 seconds of real time. With 31 seconds since the last insert,
 * the 30-second shownumdata has passed and one insert opens; with 25 seconds, none does. A local
 * province on the server's list, or develop_area "1", stops the insert even at 31 seconds.
 */
package com.ls.rxgame.manager;

import static org.junit.Assert.assertEquals;

import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;

/**
 * The rules that stop an insert: the server's shownumdata seconds since the last one (30 for the
 * demo app), a province on the server's list, the developer area.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InsertRulesTest {
    @Parameters(name = "{0}")
    public static Collection<Object[]> cases() {
        // none leaves the model as the server sent it.
        Consumer<AdvertiseModel> none = m -> {
        };
        return Arrays.asList(new Object[][]{
                {"shownumdata passed", 31, none, 1},
                {"within shownumdata", 25, none, 0},
                {"province on the list", 31, (Consumer<AdvertiseModel>) m -> {
                    m.setProvinces("广东,湖南");
                    m.setLocalProvinces("湖南");
                }, 0},
                {"developer area", 31, (Consumer<AdvertiseModel>) m -> m.setDevelop_area("1"), 0}});
    }

    private final long secondsSinceLast;
    private final Consumer<AdvertiseModel> config;
    private final int shows;

    public InsertRulesTest(String name, long secondsSinceLast, Consumer<AdvertiseModel> config, int shows) {
        this.secondsSinceLast = secondsSinceLast;
        this.config = config;
        this.shows = shows;
    }

    @Test
    public void anInsertShowsOnlyWhereTheRulesLetIt() {
        RXmanager rx = InsertGame.start("cg");
        config.accept(rx.advertiseModel);
        InsertGame.enterGame(false);
        ConstantData.isFrist = false;
        // showTime is in seconds: a current time of 1,000,000 s minus 31 puts the last insert 31
        // seconds ago.
        ConstantData.showTime = System.currentTimeMillis() / 1000 - secondsSinceLast;
        rx.actionFullVideoAndInsert(0, "insert");
        // Real time must pass because some steps wait on Timer threads; see runFor.
        InsertGame.runFor(2000);
        assertEquals(shows, InsertGame.allShows());
    }
}
