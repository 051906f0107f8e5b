/*
 * Shows the custom reward toast layout on RXmanager.activity, once or repeatedly from a
 * CountDownTimer. Nothing is shown unless ConstantData.REWARDSHOWTOAST is true and an activity is
 * set, and a null message keeps the layout's own text.
 */
package com.ls.rxgame.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.manager.RXmanager;

public class ToastUtil {

    private static ToastUtil instance;

    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showTimerToast() {
        // An 8-second timer ticking every 2 seconds shows the toast about four times;
        // showTimerToast2 runs 4 seconds, about twice.
        CountDownTimer countDownTimer = new CountDownTimer(8 * 1000, 2*1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showToast(null);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    public void showTimerToast2() {
        CountDownTimer countDownTimer = new CountDownTimer(4 * 1000, 2*1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showToast("视频未加载/播放未完成,暂无获得奖励");
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    public void showToast(String msg) {
        Activity activity = RXmanager.activity;
        if (ConstantData.REWARDSHOWTOAST && activity != null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View layout = layoutInflater.inflate(R.layout.rx_reward_toast, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
            TextView tv_rx_tips = layout.findViewById(R.id.tv_rx_tips);
            // Only a non-null message replaces the text, so showTimerToast's null calls show the
            // layout's default tip.
            if (msg != null) {
                tv_rx_tips.setText(msg);
            }
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
    }

}
