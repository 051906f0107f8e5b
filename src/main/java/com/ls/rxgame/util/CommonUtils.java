/*
 * Shared helpers for the game shell: value checks, starting activities by class name, random
 * nicknames, device and app info, server address choice and clickable or coloured text. Activities
 * are started from class names held as strings, mostly in ConstantData, and a name that does not
 * load shows SplashActivity's no-launch dialog instead of throwing. startGameActivity asks
 * isExsitMianActivity whether the game screen should join the current task or start a fresh one.
 * randomNickname keeps its Random in a static field shared across calls.
 */
package com.ls.rxgame.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.RxStartActivity;
import com.ls.rxgame.manager.SplashActivity;
import com.ls.rxlog.MyLog;

import java.util.List;
import java.util.Random;

public class CommonUtils {

    private static CommonUtils instance;
    /**
     * Kept between randomNickname calls; replaced with a new Random whenever a length under 2 is
     * asked for.
     */
    private static Random random;

    public static CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    /**
     * Returns true only for a non-null string with at least one character; null and "" give false.
     */
    public boolean isStringEmpty(String msg) {
        return msg == null ? false : ((!msg.isEmpty() && msg.length() > 0) ? true : false);
    }

    /**
     * True for any non-zero value, negatives included; isInterEmpty below wants a positive int.
     */
    public boolean isLongEmpty(long msg) {
        return msg == 0 ? false : true;
    }

    public boolean isDoubleEmpty(double msg) {
        return msg == 0 ? false : true;
    }

    public boolean isInterEmpty(int num) {
        return num <= 0 ? false : true;
    }

    /**
     * Opens the class named by ConstantData.LaunchMOdelActivityStr with no extras; the overload
     * below takes the name as an argument and adds the page plus UUID and TIME extras set to 0.
     */
    public void startCoinHomeActivity(Activity activity) {
        try {
            Class clazz = Class.forName(ConstantData.LaunchMOdelActivityStr);
            MyLog.d("goToMainActivity: clazz=" + clazz);
            Intent intent = new Intent(activity, clazz);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            ManagerUtil.showNoLauchActivityDialog(SplashActivity.mContextspl);
        }
    }


    public void startCoinHomeActivity(Activity activity, int page, String LaunchMOdelActivityStr) {
        try {
            Class clazz = Class.forName(LaunchMOdelActivityStr);
            MyLog.d("goToMainActivity: clazz=" + clazz);
            Intent intent = new Intent(activity, clazz);
            intent.putExtra("ACTIVITYINTDATA", page);
            intent.putExtra("UUID", 0);
            intent.putExtra("TIME", 0);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            ManagerUtil.showNoLauchActivityDialog(SplashActivity.mContextspl);
        }
    }

    public void startGameActivity(Activity activity, boolean isCoinGame, String LaunchActivityStr) {
        if (LaunchActivityStr == null) {
            return;
        }
        try {
            Class clazz = Class.forName(LaunchActivityStr);
            MyLog.d("goToMainActivity: clazz=" + clazz);
            Intent intent = new Intent(activity, clazz);
            boolean isExit = isExsitMianActivity(activity);
            MyLog.d(CommonUtils.class.getName(), "-----isExsitMianActivity-------" + isExit);
            // When the main game activity is not the base of any running task, the new screen
            // starts a fresh task and clears the old one; otherwise it joins the current task.
            if (!isExit) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // Set before startActivity, so the value is already in place when the started screen
            // is created.
            ConstantData.ISCOINGAME = isCoinGame;
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.activity_translate_in, R.anim.activity_translate_out);
            activity.startActivity(intent, compat.toBundle());
        } catch (ClassNotFoundException e) {
            ManagerUtil.showNoLauchActivityDialog(SplashActivity.mContextspl);
        }
    }

    /**
     * True only when the class named by ConstantData.LaunchActivityStr loads, resolves to an
     * activity, and is the base activity of one of up to 10 tasks from getRunningTasks; a null
     * context or name, or a class that fails to load, gives false.
     */
    public static boolean isExsitMianActivity(Context context) {
        boolean exists = false;
        if (context == null) {
            return exists;
        }
        if (ConstantData.LaunchActivityStr == null) {
            return exists;
        }
        try {
            Class clazz = Class.forName(ConstantData.LaunchActivityStr);
            MyLog.d("goToMainActivity: clazz=" + clazz);
            if (clazz == null) return exists;
            Intent intent = new Intent(context, clazz);
            ComponentName cmpName = intent.resolveActivity(context.getPackageManager()); // 获取Activity的组件名
            if (cmpName != null) { // 说明系统中存在这个activity
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取栈中的activity
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.baseActivity.equals(cmpName)) { // 找到任务栈
                        exists = true;
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        MyLog.d(CommonUtils.class.getName(), "isExsitMianActivity----" + exists);
        return exists;
    }

    public static boolean hasActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones
        // startActivity with this intent can reach.
        List list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    public static String randomNickname(int length) {
        // A length below 2 is replaced by a random one: nextInt(6) yields 0 to 5, and the clamp
        // turns 0, 1 and 2 into 2, so names run 2 to 5 characters; e.g. a draw of 4 gives four
        // characters.
        if (length == 0 || length < 2) {
            random = new Random();
            int len = random.nextInt(6);
            if (len < 2) {
                len = 2;
            }
            if (len > 5) {
                len = 5;
            }
            length = len;
        }
        if (random == null) {
            random = new Random();
        }
        StringBuilder builder = new StringBuilder();
        String giveStr = ConstantData.givenName;
        for (int i = 0; i < length; i++) {
            // The index runs from 0 to the length of ConstantData.givenName minus 3, so its last
            // two characters are never picked; it needs at least three characters, or nextInt
            // throws. Characters may repeat.
            int index = random.nextInt(giveStr.length() - 2);
            char word = giveStr.charAt(index);
            builder.append(word);
        }
        return builder.toString();
    }

    /**
     * 获取设备的ANDROID_ID
     **/
    public static String getAndroidID() {
        // Concatenation turns a null result into the text "null"; RXmanager.application must
        // already be set.
        return "" + Settings.Secure.getString(RXmanager.application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public static synchronized String getAppName() {
        if (RXmanager.application == null) {
            return "01";
        }
        try {
            PackageManager manager = RXmanager.application.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(RXmanager.application.getPackageName(), 0);
            // Looks the label up by resource id; a label set only as literal text has labelRes 0,
            // the lookup throws, and the catch falls back to "01".
            int labelRes = packageInfo.applicationInfo.labelRes;
            return RXmanager.application.getResources().getString(labelRes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "01";
    }

    public static String getUrl() {
        RXmanager rxManager = RXmanager.newInstance();
        // The debug address is used only when ads are off, the ad model exists and its channel id
        // equals this literal; every other case gets the release address.
        if (!ConstantData.isShowAd && rxManager.advertiseModel != null && rxManager.advertiseModel.getChannelId().equals("wzdjtest1222")) {
            return ConstantData.DEGBU;
        } else {
            return ConstantData.REASELE;
        }
    }


    public static SpannableStringBuilder getSpannableStringBuilder(String coloredText, String color, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ClickableSpan clickableSpanOne = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d(RxStartActivity.class.getName(), "onClick: ");
            }
        };
        // Makes a fixed four-character window clickable, from 24 to 20 characters before the end;
        // e.g. content of length 30 gets indices 6 to 9. Content shorter than 24 characters makes
        // setSpan throw. The click only logs.
        builder.setSpan(clickableSpanOne, builder.length() - 24, builder.length() - 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int start = content.indexOf(coloredText);
        // Color.parseColor throws IllegalArgumentException for a colour string it does not
        // recognise, even when coloredText is absent.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // Only a match is coloured, at index 0 as well.
        if (start >= 0) {
            builder.setSpan(colorSpan, start, start + coloredText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static void setSpannable(View dialog, TextView content, int start, int end, rXGameCallBack.TextSpanCallback callback) {
        int color = dialog.getResources().getColor(R.color.blue);
        SpannableString spannableString = new SpannableString(content.getText());
        // start and end count back from the end of the text, so start must be at least end; e.g.
        // length 20 with start 6 and end 2 spans indices 14 to 17. A click passes the clicked
        // view's id, this TextView's, to the callback, and the link is drawn in R.color.blue
        // without an underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callback.callback(widget.getId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);    //设置颜色
                ds.setUnderlineText(false);  //去掉下划线
            }
        }, content.getText().length() - start, content.getText().length() - end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
