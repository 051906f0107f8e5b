/*
 * Hosts the example game's screen. onCreate sets a bare FrameLayout as the content and starts the
 * SDK's ad actions, and the lifecycle methods forward to RXmanager. run maps a call name to one
 * RXmanager or BannerManager ad call. Both callbacks and unknown names append a line to results,
 * which a driver such as Start watches to learn that a call has answered.
 */
package com.ls.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.BannerManager;
import com.ls.rxgame.manager.RXmanager;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game's own screen, named by GAME_LAUNCH_ACTIVITY: it does what a game does with the
 * SDK in its activity, and runs the SDK's ad calls by name, printing what it gets back.
 */
public class GameActivity extends Activity {
    /**
     * The root view, created in onCreate; native ads are placed in it, and Start searches its
     * children for something to tap.
     */
    protected FrameLayout container;
    /** What the SDK handed back to the game so far, one line each. */
    public final List<String> results = new ArrayList<>();

    /**
     * Receives what a rewarded or reward-or-insert call grants; it only records the four arguments
     * as one results line.
     */
    private final rXGameCallBack.rxAdCallback adCallback = new rXGameCallBack.rxAdCallback() {
        @Override
        public void getProps(String propsType, String propsName, int propsCount, boolean isComplete) {
            result("getProps(" + propsType + ", " + propsName + ", " + propsCount + ", " + isComplete + ")");
        }
    };

    /**
     * Fires when a native or full native ad placed in container is closed, and records one fixed
     * line.
     */
    private final rXGameCallBack.rxNativeCloseCallback closeCallback = new rXGameCallBack.rxNativeCloseCallback() {
        @Override
        public void callback() {
            result("native closed");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        RXmanager.newInstance().initRxADAction(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RXmanager.newInstance().onResume(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RXmanager.newInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RXmanager.newInstance().onDestroy();
    }

    /** Runs one SDK call: reward, rewardorinsert, insert, fullvideo, fullvideoorinsert, native, fullnative or banner. */
    public void run(String call) {
        RXmanager rXmanager = RXmanager.newInstance();
        // A null call throws NullPointerException from the String switch. An unknown name still
        // records a line, so a caller waiting for a new result is not left waiting.
        switch (call) {
            case "reward":
                rXmanager.actionAdRewardVideo(this, 1, "金币", adCallback);
                break;
            case "rewardorinsert":
                rXmanager.actionFullAndRewardInsert(false, 1, "金币", false, null, adCallback);
                break;
            case "insert":
                rXmanager.actionFullAndInsert(this, false, 1, "insert");
                break;
            case "fullvideo":
                rXmanager.actionFullAndInsert(this, true, 1, "fullVideo");
                break;
            case "fullvideoorinsert":
                rXmanager.actionFullVideoAndInsert(1, "insert");
                break;
            case "native":
                rXmanager.actionAdNative(container, 300, 200, closeCallback, false);
                break;
            case "fullnative":
                rXmanager.actionAdFullNative(container, 0, 0, closeCallback);
                break;
            case "banner":
                // Like insert, fullvideo and fullvideoorinsert, banner passes neither callback to
                // the SDK, so this screen adds no results line for it and Start's wait runs to its
                // time limit.
                BannerManager.newInstance().show(true);
                break;
            default:
                result("unknown call " + call);
        }
    }

    /**
     * Lines are only ever appended, in arrival order; Start prints new entries by index, so
     * removing one would make it skip lines.
     */
    private void result(String line) {
        results.add(line);
    }
}
