package com.ls.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ls.rxgame.manager.RXmanager;

/**
 * The example game's own screen, named by GAME_LAUNCH_ACTIVITY: it does what a game does with the
 * SDK in its activity.
 */
public class GameActivity extends Activity {
    protected FrameLayout container;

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
}
