/*
 * Static helpers for the game SDK that read the ad configuration held by RXmanager. They cover
 * develop-area and province gating, a once-per-process device-detail upload and Umeng start,
 * network and asset checks, device info strings, and a toast posted to the main thread. Most give
 * a neutral result (false, "" or nothing) while RXmanager.application or its advertiseModel is
 * still null, so they can be called before setup without failing.
 */
package com.ls.rxgame.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.httpservice.api.model.DeviceDetailModel;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.YmManager;
import com.ls.rxlog.MyLog;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class Util {

    /**
     * Atomic, so two threads calling the upload at once still send it only once; it is set before
     * the upload and never reset, so a failed upload is not retried.
     */
    private static final AtomicBoolean devicesSent = new AtomicBoolean(false);
    /**
     * Guarded by the class lock, because ymstart is synchronized.
     */
    private static boolean ymStarted = false;

    public static boolean isScreenOriatationPortrait(Context context) {
        // Any other orientation, including an undefined one, counts as not portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 开发者区域: develop_area "1" shows no ads and goes straight to the game.
     */
    public static boolean isDevelopArea() {
        AdvertiseModel model = RXmanager.newInstance().advertiseModel;
        // A missing config, or any value other than "1", gives false.
        return model != null && "1".equals(model.getDevelop_area());
    }

    /**
     * 判断地区数据: true when the device's province is known and in the server's provinces list.
     */
    public static boolean isProvienceNotshow() {
        AdvertiseModel model = RXmanager.newInstance().advertiseModel;
        if (model == null) {
            return false;
        }
        String local = model.getLocalProvinces();
        String provinces = model.getProvinces();
        // An unknown province (null, empty, or the "无" placeholder that getLocation sets) or a
        // missing provinces list gives false.
        if (local == null || local.isEmpty() || local.equals("无") || provinces == null) {
            return false;
        }
        // This is a substring match: with provinces "广东,广西", a local value of "广东" gives true, and
        // so would "广" on its own.
        return provinces.contains(local);
    }

    /**
     * The province is not known without a location service, so it stays "无" unless a game has
     * set one.
     */
    public static void getLocation() {
        AdvertiseModel model = RXmanager.newInstance().advertiseModel;
        if (model == null) {
            return;
        }
        String local = model.getLocalProvinces();
        // Only an unset value is filled, so a province a game has already set is kept.
        if (local == null || local.isEmpty()) {
            model.setLocalProvinces("无");
        }
    }

    /**
     * 数据采集: sends the device details to appDetail once per process.
     */
    public static void getLocalAndTelephonyManager(Activity activity) {
        Application application = RXmanager.application;
        // compareAndSet tests and claims the flag in one step, so everything below runs at most
        // once per process.
        if (application == null || !devicesSent.compareAndSet(false, true)) {
            return;
        }
        try {
            // Display metrics come from the activity when one is given and from the application
            // otherwise.
            Context context = activity != null ? activity : application;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            DeviceDetailModel model = new DeviceDetailModel();
            AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
            if (advertiseModel != null) {
                model.setChannelid(advertiseModel.getChannelId());
            }
            model.setAndroidid(CommonUtils.getAndroidID());
            // The oaid field gets ANDROID_ID from AndroidDeviceUtil, which is "" if its
            // getInstance has not run yet.
            model.setOaid(AndroidDeviceUtil.getDevideID());
            model.setPhone_producer(Build.BRAND);
            model.setPhone_model(Build.MODEL);
            model.setSystem_version(Build.VERSION.RELEASE);
            model.setScreen_width(dm.widthPixels);
            model.setScreen_height(dm.heightPixels);
            TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                model.setNetwork_operator(tm.getNetworkOperatorName());
            }
            // Any exception while gathering or handing off the details is only logged, and the
            // flag stays set.
            RXmanager.newInstance().uploadDevicesToServe(model);
        } catch (Exception e) {
            MyLog.d(Util.class.getName(), "uploadDevices: " + e);
        }
    }

    /**
     * Starts Umeng once per process, when the application and the ad config are there.
     */
    public static synchronized void ymstart() {
        // Without the application or the config, the method returns without setting the flag, so a
        // later call can still start it.
        if (ymStarted || RXmanager.application == null || RXmanager.newInstance().advertiseModel == null) {
            return;
        }
        ymStarted = true;
        YmManager.newInstance().initYmData();
    }

    public static boolean isConnect() {
        if (RXmanager.application == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) RXmanager.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false here.
        return info != null && info.isConnected();
    }

    public static boolean isExitAsset(Context context) {
        // Only checks that the asset opens; try-with-resources closes the stream, and any
        // exception, such as a missing file, gives false.
        try (InputStream in = context.getAssets().open("rxPos.json")) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The installed packages' names, joined with ",".
     */
    public static String getPackages(Context context) {
        if (context == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Flags 0 asks for no extra package details; on newer Android versions, package visibility
        // rules can shorten this list.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // The separator goes before every name except the first, so the result has no trailing
            // comma.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(info.packageName);
        }
        return builder.toString();
    }

    /**
     * The first non-loopback IPv4 address of the device, or "".
     */
    public static String getHostIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Interfaces and addresses are scanned in the order the system lists them;
                    // IPv6 and loopback addresses are skipped, and the first match is returned.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            MyLog.d(Util.class.getName(), "getHostIP: " + e);
        }
        // Reached when nothing matches or after an error, for example when listing the interfaces
        // throws.
        return "";
    }

    /**
     * All four URL getters return the same CommonUtils.getUrl value.
     */
    public static String getURLorder() {
        return CommonUtils.getUrl();
    }

    public static String getBaseUrl() {
        return CommonUtils.getUrl();
    }

    public static String getCheckRealNameUrl() {
        return CommonUtils.getUrl();
    }

    public static String getLocalTel() {
        return CommonUtils.getUrl();
    }

    public static void showToast(final String msg) {
        final Application application = RXmanager.application;
        if (application == null) {
            return;
        }
        // Posting to the main looper lets callers on any thread show the toast, and the
        // application context means no activity is needed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
