/*
 * Global mutable configuration: defaults for the ad configuration, platform tags, last-show
 * timestamps, intervals and delays, switches, storage keys, endpoints and banner sizes. Code
 * anywhere in the process reads and writes these fields directly. Values last only as long as the
 * process, and a change made in one place is seen by every later reader.
 */
package com.ls.rxgame.common;

import android.view.Gravity;

/**
 * Shared settings and state. Every field is public static and non-final, so a game can set them
 * before it calls RXmanager.
 */
public class ConstantData {

    /* 广告配置默认值: copied into AdvertiseModel by RXmanager.initAdCommonData before the fetch */
    public static String adtype = "c";
    /**
     * These switches are kept as the strings "0" and "1", not as booleans; compare them with
     * equals.
     */
    public static String show_log = "0";
    public static String is_double = "0";
    public static String is_initshow = "1";
    public static String all_ad = "1";
    public static String provinces = "无";
    public static String ad_o = "1";
    public static String ad_v = "1";
    public static String ad_r = "1";
    public static String ad_i = "1";
    public static String ad_b = "1";
    public static String gdt_o = "1";
    public static String gdt_i = "1";
    public static String gdt_v = "1";
    public static String gdt_b = "1";
    public static int initminis = 1;
    public static String isusead = "1";
    public static String openrealname = "0";
    public static int shownumdata = 20;

    /* 广告平台标识 */
    public static String SHOEBANNERCSJ = "csj";
    /**
     * Each ad kind has its own CSJ and GDT tag fields that hold the same strings. The fields can
     * be reassigned, so compare tags by value with equals.
     */
    public static String SHOEBANNERGDT = "gdt";
    public static String INSERTCSJ = "csj";
    public static String INSERTGDT = "gdt";
    public static String REWARDCSJ = "csj";
    public static String REWARDGDT = "gdt";
    public static String NATIVECSJ = "csj";
    public static String NATIVEGDT = "gdt";
    public static String NATIVEKS = "ks";

    /* 上一次展示的时间戳(秒) */
    public static long showTime = 0;
    /**
     * These are in seconds, like the intervals below, while the delays are in milliseconds.
     */
    public static long showBannerTime = 0;
    public static long showRewardTime = 0;
    public static long showDialogNavTime = 0;
    public static long showRewardDialogTime = 0;
    public static long STARTGAMETIME = 0;

    /* 间隔(秒)与延迟(毫秒) */
    public static long BannerIntervalTime = 30;
    /**
     * For example, RewardIntervalTime 30 (seconds) and delayTime 30000 (milliseconds) are both
     * half a minute.
     */
    public static long RewardIntervalTime = 30;
    public static long delayTime = 30000;
    public static long delayPerTime = 30000;
    /**
     * 3000 ms, so 3 s; bannerDelayPerTime repeats every 30 s.
     */
    public static long bannerDelayTime = 3000;
    public static long bannerDelayPerTime = 30000;
    public static long delayShowIconTime = 3000;
    public static int SHOEBANNER = 1;
    public static int SHOEINSERT = 2;

    /* 开关 */
    public static boolean isFrist = true;
    public static boolean isRewordFrist = true;
    public static boolean isShowBanner = true;
    public static boolean ISCOINGAME = false;
    public static boolean isShowToast = true;
    public static boolean REWARDSHOWTOAST = true;
    public static boolean INSERTSHOWSTATUS = false;
    public static boolean ISAUDIOINSERT = false;
    public static boolean isPortrait = true;
    public static boolean NativeIsShow = false;
    public static boolean isDelayInitBanner = true;
    public static boolean isDelayInitInsert = true;
    public static boolean isGameCome = true;
    public static boolean isControlFull = true;
    public static boolean ISTOPON = false;
    public static boolean ISSHOWTOPONBANNER = true;
    public static boolean ISERRORCALLBACK = true;
    public static boolean isYmAutoCount = true;
    public static boolean REALNAMEFAILECLOSE = true;
    public static boolean SHOWAGETIPS = true;
    public static boolean SHOWGAMEPRIVICE = true;
    public static boolean isAssetsJson = false;
    public static boolean isShowAd = true;
    public static boolean ISONLYGAME = false;
    public static boolean deLayShowClose = true;
    public static boolean CHECKEDPREMISS = false;
    public static boolean ISSHOWPRIViCE = true;
    public static boolean ISREJECTGOHOME = true;
    public static boolean NOTAGREEQUIT = false;
    public static boolean ISLOGIN = false;
    public static boolean canShowAds = true;

    /* 缓存key、地址与类名 */
    public static String PREMISSIONSHOEKEY = "PREMISSIONSHOEKEY";
    /**
     * Each key's value is its own name, so changing a value leaves entries already stored under
     * the old key unreadable.
     */
    public static String FRISTCASH = "FRISTCASH";
    public static String TODAYSHOW = "TODAYSHOW";
    public static String ISTOPONKEY = "ISTOPONKEY";
    /**
     * Both class-name fields stay null until code assigns them, so readers must handle null.
     */
    public static String LaunchActivityStr = null;
    public static String LaunchMOdelActivityStr = null;
    public static String givenName = "伟芳娜敏静丽强磊军洋勇艳杰娟涛明超秀霞平刚桂英华玉兰萍红玲建国文辉志俊浩宇轩子涵梓睿欣怡佳琪晨阳思雨嘉乐天一";
    /**
     * Both back-end bases end with a slash, as does the URL Start puts in backend.url.
     */
    public static String DEGBU = "http://localhost:8080/";
    /**
     * ExampleApplication replaces this from the backend.url property at startup.
     */
    public static String REASELE = "http://localhost:8080/";
    public static String WEBVIEWURL = "file:///android_asset/privacy.html";
    public static String WEBVIEWAGGREMENT = "file:///android_asset/agreement.html";
    public static String AUTHAGREEURL = "file:///android_asset/auth_agreement.html";

    /* banner尺寸(px)与位置 */
    public static int CSJBANNERWIDTH = 600;
    /**
     * Pixels, not dp, so the on-screen size varies with density; the CSJ size is 600 by 90 and the
     * GDT size 640 by 100.
     */
    public static int CSJBANNERHIGH = 90;
    public static int GDTBANNERWIDTH = 640;
    public static int GDTBANNERHIGH = 100;
    /**
     * One vertical and one horizontal gravity; OR-ed together they give bottom-center.
     */
    public static int LOCAL_V_BANNER = Gravity.BOTTOM;
    public static int LOCAL_H_BANNER = Gravity.CENTER_HORIZONTAL;
}
