/*
 * Exercises the SDK's HTTP layer against the in-JVM back end. It covers merging the server's
 * configuration in initApplication and keeping the game's values when the server is unreachable.
 * It also covers ids read by initAplJson, which values saveAdvertise accepts, one player per
 * Android id for login and checkUser, and the device details the start screen sends. Several
 * checks read statics in ConstantData and RXmanager, so tests reset the ones they assert on before
 * starting.
 */
package com.ls.rxgame.httpservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.ls.backend.BackEndServer;
import com.ls.rxgame.TestGame;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.Api;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.httpservice.api.model.User;
import com.ls.rxgame.httpservice.api.model.UserModel;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.RxStartActivity;
import com.ls.rxhttp.lisenter.HttpObserver;
import com.ls.rxhttp.response.DetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BackEndTest {
    /**
     * Robolectric's application for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initApplicationMergesTheServersConfigurationThenStartsTheAds() {
        // A static flag; clearing it makes the final wait prove this start set it again.
        RXmanager.isKsInit = false;
        RXmanager rXmanager = TestGame.startSdk();
        // These values come from the back end's configuration for rxdemo.
        assertEquals("cg", rXmanager.advertiseModel.getAdtype());
        assertEquals("946100003", rXmanager.advertiseModel.getCrewardVideoID());
        assertEquals(20, rXmanager.advertiseModel.getInitminis());
        assertEquals(30, rXmanager.advertiseModel.getShownumdata());
        TestGame.idleUntil(() -> RXmanager.isKsInit);
    }

    @Test
    public void withTheServerDownTheGamesValuesStayAndTheAdsStillStart() throws IOException {
        TestGame.server();
        // ServerSocket(0) takes a free port and try-with-resources closes it, leaving a port that
        // nothing listens on. Requests to it are refused. server() runs first so the later reset
        // of REASELE does not undo this.
        try (ServerSocket closed = new ServerSocket(0)) {
            ConstantData.REASELE = "http://localhost:" + closed.getLocalPort() + "/";
        }
        AdvertiseModel model = TestGame.demoModel();
        // The game's own values that must survive the failed fetch.
        model.setKappId("900101");
        model.setCrewardVideoID("946000001");
        RXmanager.isKsInit = false;
        RXmanager.newInstance().initApplication(app, false, model);

        TestGame.idleUntil(() -> RXmanager.isKsInit);
        // The flag stays false because the request failed, and adtype falls back to
        // ConstantData.adtype.
        assertFalse(model.isGetServeData());
        assertEquals(ConstantData.adtype, model.getAdtype());
        assertEquals("946000001", model.getCrewardVideoID());
    }

    @Test
    public void initAplJsonTakesTheIdsOfRxPosJsonAndFetchesWithThem() {
        TestGame.server();
        // A bare model with no channel id; initAplJson fills the ids itself.
        AdvertiseModel model = new AdvertiseModel("0", null, null, null, null, null, null, null, null, null);
        RXmanager.newInstance().initAplJson(app, false, model);
        // Checked before any idling, so these ids are set synchronously by initAplJson before its
        // fetch ends.
        assertEquals("946100105", model.getCrewardVideoID());
        assertEquals("946100106", model.getChorRewardVideoID());

        TestGame.idleUntil(model::isGetServeData);
        assertEquals("cg", model.getAdtype());
        assertEquals("5f0000000000000000000001", model.getYmKey());
        assertTrue(model.isPortrait());
    }

    /** A server value replaces the game's only where saveAdvertise accepts it. */
    @Test
    public void theMergeTakesOnlyTheValuesItAccepts() {
        // Set to false before the start, so true afterwards shows the rxrules merge turned it on.
        ConstantData.ISTOPON = false;
        // 25 is set before the start and 20 after it. The model still holding 25 shows it took the
        // game's value at start and refused the server's.
        ConstantData.shownumdata = 25;
        AdvertiseModel model = TestGame.demoModel();
        model.setChannelId("rxrules");
        model.setAppsecret("rxrules-secret");
        model.setCrewardVideoID("946000001");
        TestGame.startSdk(model);
        ConstantData.shownumdata = 20;

        assertEquals("t", model.getAdtype());
        assertTrue(ConstantData.ISTOPON);
        // The game's reward id stays: the merge did not accept the server's.
        assertEquals("946000001", model.getCrewardVideoID());
        assertEquals(ConstantData.initminis, model.getInitminis());
        assertEquals(25, model.getShownumdata());
        assertFalse(ConstantData.REALNAMEFAILECLOSE);
    }

    @Test
    public void theBackEndKeepsOnePlayerPerAndroidIdAndCheckUserKnowsHim() {
        TestGame.startSdk();
        // A new Android id makes loginOrReg register a new player; the same id finds the existing
        // one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        int first = login();
        assertEquals(first, login());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-2");
        int other = login();
        assertNotEquals(first, other);

        AtomicReference<UserModel> known = new AtomicReference<>();
        // "android-1" is the id the first login used, so checkUser should answer with that player.
        User user = new User("玩家", "androidid", "rxdemo", "android", "android-1", "01", "");
        // Only success is handled; on failure known stays null and idleUntil throws after its
        // deadline.
        Api.getInstance().checkUser(user).subscribe(new HttpObserver<DetailResponse<UserModel>>() {
            @Override
            public void onSucceeded(DetailResponse<UserModel> data) {
                known.set(data.getData());
            }
        });
        TestGame.idleUntil(() -> known.get() != null);
        assertEquals(first, known.get().getId());
    }

    @Test
    public void theStartScreenLogsInAndSendsTheDeviceDetails() {
        BackEndServer server = TestGame.server();
        TestGame.startSdk();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-3");
        // Granted before building, so the start screen goes on to log in without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(RxStartActivity.class).setup();

        // The back end adds to devices when the start screen's device report arrives.
        TestGame.idleUntil(() -> !server.devices.isEmpty());
        assertTrue(ConstantData.ISLOGIN);
        JsonObject device = server.devices.get(0);
        assertEquals("rxdemo", device.get("channelid").getAsString());
        assertEquals("android-3", device.get("androidid").getAsString());
    }

    private int login() {
        AtomicReference<Boolean> done = new AtomicReference<>();
        // The callback's Boolean is stored; null means it has not been called yet.
        RXmanager.newInstance().loginOrReg(done::set);
        TestGame.idleUntil(() -> done.get() != null);
        assertTrue(done.get());
        // userModel is the static player that the login just filled.
        return RXmanager.userModel.getId();
    }
}
