/*
 * Loads a native ad and renders it into an ATNativeAdView supplied by the caller. show stores the
 * container, drops the held ATNative and calls loadNativeAd, which creates an ATNative with a
 * network listener when none is held, passes width and height as local extras and requests an ad.
 * On load, the listener calls showNativeAd. That method takes the cached NativeAd, destroys the
 * previous one, attaches event, close-button and download listeners, clears the container, renders
 * express ads and binds the ad with prepare. The topOnNative callback gets false on load failure
 * and true on a click or a close-button press.
 */
package com.ls.rxgame.topon;

import android.app.Activity;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.dlopt.api.ATAppDownloadListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

import java.util.HashMap;
import java.util.Map;

public class TopOnNavtiveManager {
    private static final String TAG = TopOnNavtiveManager.class.getName();
    private static TopOnNavtiveManager instance;
    private static Activity activity;
    /**
     * width, height and callback record the arguments of the latest showNativeAd. The listeners
     * use their own captured arguments rather than these fields.
     */
    private float width;
    private float height;
    private rXGameCallBack.topOnNative callback;
    private boolean isLoad;
    private ATAdStatusInfo atAdStatusInfo;
    /**
     * Held loader; null makes the next loadNativeAd build a new one. The click and close-button
     * handlers also set it to null, but only when a callback is present.
     */
    ATNative atNative;
    /**
     * The ad currently bound to the container; it is destroyed when a newer one replaces it.
     */
    NativeAd mNativeAd;

    /**
     * The target view, set by show before loading and again by showNativeAd when rendering.
     */
    ATNativeAdView mATNativeAdView;
    ATNativePrepareInfo mNativePrepareInfo;

    public static TopOnNavtiveManager getInstance() {
        if (instance == null) {
            instance = new TopOnNavtiveManager();
        }
        return instance;
    }

    /**
     * The container is stored before loading. showNativeAd stores it again with the values
     * captured by the load listener, so each show starts a new ATNative with its own values.
     */
    public void show(Activity activity, ATNativeAdView container, float widht, float height, rXGameCallBack.topOnNative callback) {
        // Called with RXmanager's activity, not the activity argument, before any loading starts.
        Util.getLocalAndTelephonyManager(RXmanager.activity);
        this.mATNativeAdView = container;
        atNative = null;
        loadNativeAd(activity, container, widht, height, callback);
    }

    public void loadNativeAd(Activity activity, ATNativeAdView container, float widht, float height, rXGameCallBack.topOnNative callback) {
        // ATNative is created when none is held. Its listener captures the activity, container,
        // size and callback of that call, and later loads render with those captured values.
        if (atNative == null) {
            AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
            // Without an advertise model the method returns and the callback is never called, so
            // the caller gets no result.
            if (advertiseModel == null) {
                return;
            }
            // The unit always comes from getTnative, with no orientation variant.
            atNative = new ATNative(activity, advertiseModel.getTnative(), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    MyLog.d(TAG, "onNativeAdLoaded");
                    ConstantData.showDialogNavTime = System.currentTimeMillis() / 1000;
                    ConstantData.ISAUDIOINSERT = false;
                    // Rendering uses the values captured when this ATNative was built, not those
                    // of a later call that reused it.
                    showNativeAd(activity, container, widht, height, callback);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    MyLog.d(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                    if (callback != null) {
                        // Load failure reports false and keeps atNative, so a later loadNativeAd
                        // reuses this loader and listener.
                        callback.callback(false);
                    }
                }
            });
        }
        // Size is sent with every request, even when a held ATNative is reused. The float values
        // are boxed as Float under key_width and key_height.
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("key_width", widht);
        localMap.put("key_height", height);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }

    public void showNativeAd(Activity activity, ATNativeAdView container, float widht, float height, rXGameCallBack.topOnNative callback) {
        this.activity = activity;
        this.mATNativeAdView = container;
        this.width = widht;
        this.height = height;
        this.callback = callback;

        // Takes the ad cached by the finished request; null means nothing is cached, and the
        // method only logs.
        NativeAd nativeAd = atNative.getNativeAd(); // Get a NativeAd from ATNative
        if (nativeAd != null) {
            // The previous ad is destroyed before the field is overwritten, so only one ad stays
            // bound at a time.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                @Override
                public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                    MyLog.d(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
                }


                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    MyLog.d(TAG, "native ad onAdImpressed:\n" + entity.toString());
                    ConstantData.showTime = System.currentTimeMillis() / 1000;
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    MyLog.d(TAG, "native ad onAdClicked:\n" + entity.toString());
                    if (callback != null) {
                        // A click reports true. Clearing atNative here makes the next loadNativeAd
                        // build a fresh loader with new captured values.
                        callback.callback(true);
                        atNative = null;
                    }
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    MyLog.d(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    MyLog.d(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    MyLog.d(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });

            //A callback for when the ad closed button is clicked
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    MyLog.d(TAG, "native ad onAdCloseButtonClick");
                    if (callback != null) {
                        // Closing reports the same true as a click and clears atNative the same
                        // way, so both outcomes look alike to the caller.
                        callback.callback(true);
                        atNative = null;
                    }
                }
            });
            //A callback for app download listener
            mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                @Override
                public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    MyLog.d(TAG, "ATAdInfo:" + adInfo.toString() + "\nonDownloadStart: totalBytes: " + totalBytes
                            + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                }

                @Override
                public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    MyLog.d(TAG, "ATAdInfo:" + adInfo.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes
                            + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                }

                @Override
                public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    MyLog.d(TAG, "ATAdInfo:" + adInfo.toString() + "\nonDownloadPause: totalBytes: " + totalBytes
                            + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                }

                @Override
                public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {
                    MyLog.d(TAG, "ATAdInfo:" + adInfo.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes
                            + "\nfileName:" + fileName + "\nappName:" + appName);
                }

                @Override
                public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    MyLog.d(TAG, "ATAdInfo:" + adInfo.toString() + "\nonDownloadFail: totalBytes: " + totalBytes
                            + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                }

                @Override
                public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {
                    MyLog.d(TAG, "ATAdInfo:" + adInfo.toString() + "\nonInstalled:\nfileName:" + fileName + "\nappName:" + appName);
                }
            });
            if (mATNativeAdView != null) {
                // Clears the previous ad's views from the container before the new ad is rendered
                // into it.
                mATNativeAdView.removeAllViews();
            }

            // Reset first, so that if creating the prepare info throws, prepare receives null
            // instead of the old value.
            mNativePrepareInfo = null;
            // Exceptions from creating the prepare info or from express rendering are caught and
            // ignored; prepare and the visibility change still run.
            try {
                //Create the prepare info
                mNativePrepareInfo = new ATNativePrepareExInfo();
                if(mNativeAd.isNativeExpress()) {
                    mNativeAd.renderAdContainer(mATNativeAdView, null); // Render express ads
                }
            } catch (Exception e) {
            }
            // Binding happens after express rendering, into the same container.
            mNativeAd.prepare(mATNativeAdView, mNativePrepareInfo); // Bind the ad to the view
            // The container is made visible only after the ad is bound.
            mATNativeAdView.setVisibility(View.VISIBLE);
        } else {
            MyLog.d(TAG, "showNativeAd: this placement no cache!");
        }
    }
}
