package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Kuaishou ad SDK's native ad (the app draws it from these fields). Its material
 * type comes from the slot id: posId % 3 + 1 (1 video, 2 single image, 3 three images). A click
 * on a registered view reports onAdClicked; onAdShow follows registration on the main looper.
 */
public class KsNativeAd {

    private final long posId;
    private final int materialType;
    private VideoPlayListener videoPlayListener;

    KsNativeAd(long posId) {
        this.posId = posId;
        // Math.abs keeps negative ids in range: posId -4 gives -4 % 3 = -1, so type 2; posId 6
        // gives type 1.
        this.materialType = (int) Math.abs(posId % 3) + 1;
    }

    public int getMaterialType() {
        return materialType;
    }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        int count = materialType == 2 ? 1 : materialType == 3 ? 3 : 0;
        for (int i = 0; i < count; i++) {
            // A local asset URI, so an image loader never goes to the network.
            images.add(new KsImage("file:///android_asset/ks_native_" + posId + "_" + i + ".png"));
        }
        return images;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayReady();
                    videoPlayListener.onVideoPlayStart();
                }
            }
        });
        // The placeholder is returned whatever the material type, and only ready and start ever
        // fire, never completion.
        return AdStub.placeholder(context);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup adView, Map<View, Integer> clickViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        for (View view : clickViews.keySet()) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v, KsNativeAd.this);
                    }
                });
            }
        }
        // onAdShow fires one main-looper turn later whether or not adView is on screen, where the
        // SDK waits for the ad to be seen; the map's values are ignored.
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(KsNativeAd.this);
            }
        });
    }

    public void setDownloadListener(KsApkDownloadListener listener) {
        // Not a download ad (getInteractionType() is 0), so nothing is downloaded.
    }

    public String getAdDescription() {
        return "AD " + posId;
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getActionDescription() {
        return "查看详情";
    }

    public int getInteractionType() {
        return 0;
    }

    public String getAppName() {
        return "AD " + posId;
    }

    public String getProductName() {
        return "AD " + posId;
    }

    public String getAdSource() {
        return "";
    }

    public String getAdSourceLogoUrl(int darkMode) {
        return "";
    }

    public String getAppPackageName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getCorporationName() {
        return "";
    }

    public long getAppPackageSize() {
        return 0;
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public String getPermissionInfo() {
        return "";
    }

    public String getPermissionInfoUrl() {
        return "";
    }

    public float getAppScore() {
        return 0;
    }

    public String getAppDownloadCountDes() {
        return "";
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayPause();

        void onVideoPlayResume();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
