/*
 * Shows a native ad in a caller-supplied container in two stages. A first call with
 * isCloseCallback false picks the network from ManagerUtil.checkAdNativeType and shows the full
 * variant with the shared callback. When that variant reports back, the callback stores the
 * reported type and calls show again with isCloseCallback true, which shows the plain express or
 * unified ad with no callback and so ends the chain. The container and size fields carry the first
 * call's arguments into that second call, so the singleton holds one pending chain at a time.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.CsjNativeExpress;
import com.ls.rxgame.csj.CsjNativeExpressFull;
import com.ls.rxgame.gdt.GdtNativeADUnified;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

public class NativeFullManager {

    private static NativeFullManager instance;
    private Activity activity;
    public String showType = ConstantData.NATIVECSJ;

    FrameLayout container;
    float width;
    float height;

    public static NativeFullManager getInstance() {
        if (instance == null) {
            instance = new NativeFullManager();
        }
        return instance;
    }

    public void show(FrameLayout container, float widht, float height, boolean isCloseCallback) {
        Util.getLocalAndTelephonyManager(RXmanager.activity);
        this.width = widht;
        this.height = height;
        this.container = container;
        // Only the first stage refreshes showType, so the second stage keeps the type that the
        // callback just stored.
        if (!isCloseCallback) {
            showType = ManagerUtil.checkAdNativeType();
        }
        // The second stage passes a null callback, so the ad it shows cannot start another round.
        if (isCloseCallback){
            if (showType.equals(ConstantData.NATIVECSJ)) {
                CsjNativeExpress.getInstance().show(container, widht, height,null);
            } else {
                MyLog.d(NativeFullManager.class.getName(), "---GdtNativeADUnified----");
                GdtNativeADUnified.getInstance().show(container, widht, height,null);
            }
        }else {
            if (showType.equals(ConstantData.NATIVECSJ)) {
                // The same callback object is handed to either network, and its show call reuses
                // the stored container and size.
                CsjNativeExpressFull.getInstance().show(container, widht, height,callback);
            } else {
                GdtNativeADUnified.getInstance().show(container, widht, height,callback);
            }
        }
    }

    /**
     * Reuses the container and size stored by the last show call; nativeType decides which network
     * the follow-up uses.
     */
    rXGameCallBack.rxNativeCallback callback = new rXGameCallBack.rxNativeCallback() {
        @Override
        public void callback(String nativeType) {
            showType = nativeType;
            MyLog.d(NativeFullManager.class.getName(), "---callback----"+showType);
            show(container,width,height,true);
        }
    };
}
