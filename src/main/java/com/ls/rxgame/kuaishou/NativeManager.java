/*
 * Loads one native feed ad through the ad SDK (KsAdSDK) and renders it into a FrameLayout supplied
 * by the caller. The result is reported through a stored callback. show passes three gates in
 * order: develop area, ad config enabled, and a nonzero position id. Only after all three does
 * requestAd start an asynchronous load, whose listener hands the first ad to showAd. showAd picks
 * a layout by material type, and bindCommonData wires the click areas, text and download state.
 * Each outcome updates DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail and calls the
 * callback once. Failures report (NATIVEKS, false, false), while a click or dislike reports
 * (NATIVEKS, true, false).
 */
package com.ls.rxgame.kuaishou;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsApkDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.DialogInsertDoubleFullNativeManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeManager {
    /**
     * Pending result receiver shared by every load and render path. Each report clears it, so only
     * the first outcome of a show reaches the caller. For example, a click after a dislike reports
     * nothing. A new show overwrites it, even while an earlier load is still in flight.
     */
    private rXGameCallBack.rXNativeFullCallback callback;
    private static NativeManager instance;

    /**
     * Creates the shared instance lazily on the first call and returns the same one afterwards, so
     * all callers share the callback field.
     */
    public static NativeManager getInstance() {
        if (instance == null) {
            instance = new NativeManager();

        }
        return instance;
    }

    /**
     * Each rejected gate reports failure synchronously and makes no request. A successful result
     * can only come later, from the SDK listener.
     */
    public void show(Activity activity, FrameLayout frameLayout, rXGameCallBack.rXNativeFullCallback rXFullBack) {
        this.callback = rXFullBack;
        if (Util.isDevelopArea()) {
            DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail = true;
            if (callback != null) {
                callback.callback(ConstantData.NATIVEKS, false, false);
                callback = null;
            }
        } else {
            RXmanager rXmanager = RXmanager.newInstance();
            // The ad is treated as disabled when no config has been loaded or its ad_i value is
            // anything other than "1".
            if (rXmanager.advertiseModel == null || !rXmanager.advertiseModel.getAd_i().equals("1")) {
                DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail = true;
                if (callback != null) {
                    callback.callback(ConstantData.NATIVEKS, false, false);
                    callback = null;
                }
            } else {
                // Zero is the "no position" value. It stays 0 when KuaishouManager reports the
                // knavtive slot as empty, so an unconfigured slot falls into the failure branch
                // below.
                long posId = 0;
                if (!KuaishouManager.getInstance().isEmpty(Tpye.knavtive)) {
                    posId = RXmanager.newInstance().advertiseModel.getKnavtive();
                }
                if (posId == 0) {
                    DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail = true;
                    if (callback != null) {
                        callback.callback(ConstantData.NATIVEKS, false, false);
                        callback = null;
                    }
                } else {

                    // This is the only path that issues a network request; its outcome arrives
                    // later in the NativeAdListener.
                    requestAd(posId, frameLayout, activity);
                }
            }
        }
    }


    private void requestAd(long posId, FrameLayout frameLayout, Activity activity) {
        // Requests a single ad. The count is set both on the builder and through setAdNum. The
        // listener captures frameLayout and activity so the ad can be rendered when it arrives.
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1) // 请求广告的数量
                .build();
        scene.setAdNum(1);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {
                //广告数据请求失败回调
                MyLog.d(NativeManager.class.getName(), "广告数据请求失败" + code + msg);
                // A request error reports failure in the same way as the gates in show.
                DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail = true;
                if (callback != null) {
                    callback.callback(ConstantData.NATIVEKS, false, false);
                    callback = null;
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> adList) {
                //广告数据请求成功回调
                DialogInsertDoubleFullNativeManager.getInstance().showNavtiveDialog(true);
                // A null or empty list shows nothing and reports failure, as onError does.
                if (adList == null || adList.isEmpty()) {
                    MyLog.d(NativeManager.class.getName(), "广告数据为空");
                    DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail = true;
                    if (callback != null) {
                        callback.callback(ConstantData.NATIVEKS, false, false);
                        callback = null;
                    }
                    return;
                }
                MyLog.d(NativeManager.class.getName(), "onNativeAdLoad");

                // Only the first ad is rendered; any others in the list are ignored.
                showAd(adList.get(0), frameLayout, activity);
            }
        });
    }


    private void showAd(KsNativeAd ksNativeAd, FrameLayout frameLayout, Activity activity) {

        // Clears any earlier ad so the container holds only this one.
        frameLayout.removeAllViews();
        View itemView = null;
        // 1: 视频, 2: 单图, 3: 组图
        switch (ksNativeAd.getMaterialType()) {
            case 1:
                itemView = getVideoItemView(frameLayout, ksNativeAd, activity);
                break;
            case 2:
                itemView = getSingleImageItemView(frameLayout, ksNativeAd, activity);
                break;
            case 3:
                itemView = getGroupImageItemView(frameLayout, ksNativeAd, activity);
                break;
            // Unknown material types get the "no ad" placeholder, which also reports failure.
            default:
                itemView = getNormalItemView(frameLayout, activity);
                break;
        }

        // The item layouts are inflated with attachToRoot false, so they have no parent yet. The
        // check avoids addView throwing for a child that is already attached.
        if (itemView != null && itemView.getParent() == null) {
            frameLayout.addView(itemView);
        }
    }

    /**
     * Fallback view for unsupported material: it shows placeholder text and, as a side effect,
     * reports a load failure and clears the callback.
     */
    protected View getNormalItemView(ViewGroup viewGroup, Activity activity) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.ks_native_item_normal, viewGroup, false);
        NormalViewHolder normalViewHolder = new NormalViewHolder(convertView);
        normalViewHolder.textView.setText("没有广告");
        DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail = true;
        if (callback != null) {
            callback.callback(ConstantData.NATIVEKS, false, false);
            callback = null;
        }
        return convertView;
    }


    /**
     * Builds the video layout, binds the shared widgets and click areas, and then places the SDK's
     * video view inside the video container.
     */
    protected View getVideoItemView(ViewGroup viewGroup, KsNativeAd ksNativeAd, Activity activity) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.ks_native_item_video, viewGroup, false);
        AdVideoViewHolder adVideoViewHolder = new AdVideoViewHolder(convertView);
        // Define view that you want to bind logic to
        bindCommonData((ViewGroup) convertView, adVideoViewHolder, ksNativeAd, activity);
        //监听视频播放状态
        ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayReady() {
                MyLog.d(NativeManager.class.getName(), "onVideoPlayReady");
            }

            @Override
            public void onVideoPlayStart() {
                MyLog.d(NativeManager.class.getName(), "onVideoPlayStart");
            }

            @Override
            public void onVideoPlayComplete() {
                MyLog.d(NativeManager.class.getName(), "onVideoPlayComplete");

            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                MyLog.d(NativeManager.class.getName(), "onVideoPlayError");
            }

            @Override
            public void onVideoPlayPause() {
                MyLog.d(NativeManager.class.getName(), "onVideoPlayPause");
            }

            @Override
            public void onVideoPlayResume() {
                MyLog.d(NativeManager.class.getName(), "onVideoPlayResume");
            }
        });
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .dataFlowAutoStart(true)
                .videoAutoPlayType(3)
                .build();
        // The video view is built with the application context. It replaces the container's
        // content only when the SDK returned a view that has no parent.
        View videoView = ksNativeAd.getVideoView(activity.getApplicationContext(), videoPlayConfig);
        if (videoView != null && videoView.getParent() == null) {
            adVideoViewHolder.mAdVideoContainer.removeAllViews();
            adVideoViewHolder.mAdVideoContainer.addView(videoView);
        }
        return convertView;
    }

    /**
     * Fills the shared widgets, registers the clickable areas with the SDK, and installs the
     * dislike handler. Every item type except the placeholder passes through here.
     */
    private void bindCommonData(ViewGroup view, AdBaseViewHolder adBaseViewHolder, final KsNativeAd ad, Activity activity) {
        Map<View, Integer> clickViewMap = new HashMap<>();

        // 1: 主点击区域, 2: 内部点击区域
        clickViewMap.put(adBaseViewHolder.mAdContainer, 1);
        clickViewMap.put(adBaseViewHolder.mAdConvertBtn, 1);
        clickViewMap.put(adBaseViewHolder.mAdIcon, 2);
        clickViewMap.put(adBaseViewHolder.mAdName, 2);
        clickViewMap.put(adBaseViewHolder.mAdDes, 2);
        clickViewMap.put(adBaseViewHolder.mAdDesc, 2);
        // The single-image layout also makes its main image part of the primary click area.
        if (adBaseViewHolder instanceof AdSingleImageViewHolder) { //instanceof 判断组件是否属于哪个viewholder
            clickViewMap.put(((AdSingleImageViewHolder) adBaseViewHolder).mAdImage, 1);
        }
        //set click listener
        ad.registerViewForInteraction(activity, view, clickViewMap, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                //广告被点击回调
                if (ad != null) {
                    MyLog.d(NativeManager.class.getName(), "广告" + ad.getAppName() + "被点击");
                    // A click counts as success: it clears the failure flag and reports true.
                    DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail = false;
                    if (callback != null) {
                        callback.callback(ConstantData.NATIVEKS, true, false);
                        callback = null;
                    }
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {

                if (ad != null) {
                    MyLog.d(NativeManager.class.getName(), "广告" + ad.getAppName() + "展示");
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadDialogListener) {
                MyLog.d(NativeManager.class.getName(), "handleDownloadDialog");
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {
                MyLog.d(NativeManager.class.getName(), "广告展示下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                MyLog.d(NativeManager.class.getName(), "广告关闭下载合规弹窗");
            }
        });

        // Logs the app metadata supplied by the ad.
        Log.d("AppInfo", "应用名字 = " + ad.getAppName() + "");
        Log.d("AppInfo", "应用包名 = " + ad.getAppPackageName() + "");
        Log.d("AppInfo", "应用版本 = " + ad.getAppVersion() + "");
        Log.d("AppInfo", "开发者 = " + ad.getCorporationName() + "");
        Log.d("AppInfo", "包大小 = " + ad.getAppPackageSize() + "");
        Log.d("AppInfo", "隐私条款链接 = " + ad.getAppPrivacyUrl() + "");
        Log.d("AppInfo", "权限信息 = " + ad.getPermissionInfo() + "");
        Log.d("AppInfo", "权限信息链接 = " + ad.getPermissionInfoUrl() + "");
        Log.d("AppInfo", "应用评分 = " + ad.getAppScore() + "");
        Log.d("AppInfo", "app下载次数文案 = " + ad.getAppDownloadCountDes() + "");


        // 广告描述
        adBaseViewHolder.mAdDes.setText(ad.getAdDescription());

        // 广告图标
        String adIconUrl = ad.getAppIconUrl();
        // An ad without an icon URL hides the icon view instead of leaving it blank.
        if (!TextUtils.isEmpty(adIconUrl)) {
            Glide.with(activity.getApplicationContext()).load(adIconUrl).into(adBaseViewHolder.mAdIcon);
            adBaseViewHolder.mAdIcon.setVisibility(View.VISIBLE);
        } else {
            adBaseViewHolder.mAdIcon.setVisibility(View.GONE);
        }
        adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
        // 下载类广告需要处理下载进度的情况
        if (ad.getInteractionType() == 1) {
            adBaseViewHolder.mAdName.setText(ad.getAppName());
            bindDownloadListener(adBaseViewHolder, ad);
        } else {
            adBaseViewHolder.mAdName.setText(ad.getProductName());
        }
        adBaseViewHolder.mAdDesc.setText(ad.getAdDescription());
        // 快手广告允许负反馈
        adBaseViewHolder.mDislikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d(NativeManager.class.getName(), "广告" + ad.getAppName() + "不喜欢点击");
                DialogInsertDoubleFullNativeManager.nativeFullKsLoadFail = false;
                if (callback != null) {
                    callback.callback(ConstantData.NATIVEKS, true, false);
                    callback = null;
                }
            }
        });
        // grayMode is fixed at true. As a result, the source logo is always requested with
        // argument 1 and the source text uses color 0xff9c9c9c.
        boolean grayMode = true;
        // 广告来源
        String adSource = ad.getAdSource();
        // An empty source hides both the text and the logo. The non-empty branch does not change
        // visibility, so the views keep the visibility their layout gives them.
        if (TextUtils.isEmpty(adSource)) { //如果广告来源的内容为空
            adBaseViewHolder.mAdSourceDesc.setVisibility(View.GONE);
            adBaseViewHolder.mAdSourceDesc.setText("");
            adBaseViewHolder.mAdLogoIcon.setVisibility(View.GONE);
        } else { //广告来源的内容不为空
            Glide.with(activity.getApplicationContext()).load(ad.getAdSourceLogoUrl(grayMode ? 1 : 0)).into(adBaseViewHolder.mAdLogoIcon);
            adBaseViewHolder.mAdSourceDesc.setTextColor(grayMode ? 0xff9c9c9c : 0x99ffffff);
            adBaseViewHolder.mAdSourceDesc.setText(adSource);
        }
    }

    /**
     * Mirrors the SDK download states on the convert button. Idle and failed states restore the
     * ad's own action text; the other states show fixed labels.
     */
    private void bindDownloadListener(AdBaseViewHolder adBaseViewHolder, KsNativeAd ad) {
        KsApkDownloadListener ksAppDownloadListener = new KsApkDownloadListener() {
            @Override
            public void onIdle() {
                adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
            }

            @Override
            public void onDownloadStarted() {
                adBaseViewHolder.mAdConvertBtn.setText("开始下载");
            }

            @Override
            public void onProgressUpdate(int progress) {
                // Shows progress out of 100; for example, progress 42 becomes "42/100".
                adBaseViewHolder.mAdConvertBtn.setText(String.format("%s/100", progress));
            }

            @Override
            public void onPaused(int progress) {
                adBaseViewHolder.mAdConvertBtn.setText("恢复下载");
            }

            @Override
            public void onDownloadFinished() {
                adBaseViewHolder.mAdConvertBtn.setText("立即安装");
            }

            @Override
            public void onDownloadFailed() {
                adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
            }

            @Override
            public void onInstalled() {
                adBaseViewHolder.mAdConvertBtn.setText("立即打开");
            }
        };
        ad.setDownloadListener(ksAppDownloadListener);
    }


    /**
     * Only the first image is loaded, and only when the list is non-empty and that image is valid.
     * Otherwise mAdImage keeps whatever the layout gives it.
     */
    protected View getSingleImageItemView(ViewGroup viewGroup, KsNativeAd ksNativeAd, Activity activity) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.ks_native_item_single_image, viewGroup, false);
        AdSingleImageViewHolder viewHolder = new AdSingleImageViewHolder(convertView);
        // Define view that you want to bind logic to
        bindCommonData((ViewGroup) convertView, viewHolder, ksNativeAd, activity);
        // custom render image ad
        if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()) {
            KsImage image = ksNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(activity.getApplicationContext()).load(image.getImageUrl()).into(viewHolder.mAdImage);
            }
        }
        return convertView;
    }

    /**
     * Valid images at indexes 0, 1 and 2 go to the left, middle and right slots. For example, with
     * four images where index 1 is invalid, left and right are filled, middle stays empty, and the
     * fourth image is ignored.
     */
    protected View getGroupImageItemView(ViewGroup viewGroup, KsNativeAd ksNativeAd, Activity activity) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.ks_native_item_group_image, viewGroup, false);
        AdGroupImageViewHolder viewHolder = new AdGroupImageViewHolder(convertView);
        // Define view that you want to bind logic to
        bindCommonData((ViewGroup) convertView, viewHolder, ksNativeAd, activity);

        // custom render image ad
        List<KsImage> ksImageList = ksNativeAd.getImageList();
        if (ksImageList != null && !ksImageList.isEmpty()) {
            for (int i = 0; i < ksImageList.size(); i++) {
                KsImage image = ksNativeAd.getImageList().get(i);
                if (image == null || !image.isValid()) {
                    continue;
                }
                if (i == 0) {
                    Glide.with(activity).load(image.getImageUrl()).into(viewHolder.mAdImageLeft);
                } else if (i == 1) {
                    Glide.with(activity).load(image.getImageUrl()).into(viewHolder.mAdImageMid);
                } else if (i == 2) {
                    Glide.with(activity).load(image.getImageUrl()).into(viewHolder.mAdImageRight);
                }
            }
        }

        return convertView;
    }

    private static class NormalViewHolder {
        TextView textView;

        NormalViewHolder(View itemView) {
            textView = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Looks up the widgets shared by every ad layout. Any layout passed here must contain all of
     * these ids, because findViewById returns null for a missing id and the fields are used later
     * without checks.
     */
    private static class AdBaseViewHolder {
        // Define necessary widgets, such as button, imageView and textView.
        ImageView mAdIcon;
        // 广告标题
        TextView mAdName;
        TextView mAdDes;
        //转化按钮，用以显示行动点
        TextView mAdConvertBtn;
        //负反馈按钮
        ImageView mDislikeBtn;
        //广告包含信息描述
        TextView mAdDesc;
        ImageView mAdLogoIcon;
        //广告来源
        TextView mAdSourceDesc;
        //广告布局容器
        ViewGroup mAdContainer;

        AdBaseViewHolder(View itemView) {
            // mAdDes (ad_desc) and mAdDesc (app_desc) are separate views, and bindCommonData sets
            // the ad description into both.
            mAdDes = itemView.findViewById(R.id.ad_desc);
            mAdIcon = itemView.findViewById(R.id.app_icon);
            mAdName = itemView.findViewById(R.id.app_title);
            mAdDesc = itemView.findViewById(R.id.app_desc);
            mAdConvertBtn = itemView.findViewById(R.id.app_download_btn);
            mDislikeBtn = itemView.findViewById(R.id.ad_dislike);
            mAdLogoIcon = itemView.findViewById(R.id.ksad_logo_icon);
            mAdSourceDesc = itemView.findViewById(R.id.ksad_logo_text);
            mAdContainer = itemView.findViewById(R.id.ad_container);
        }
    }

    /**
     * Adds the container that receives the SDK video view.
     */
    private static class AdVideoViewHolder extends AdBaseViewHolder {
        FrameLayout mAdVideoContainer;

        AdVideoViewHolder(View itemView) {
            super(itemView);
            mAdVideoContainer = itemView.findViewById(R.id.video_container);
        }
    }

    /**
     * Adds the main image, which bindCommonData also registers as a primary click area.
     */
    private static class AdSingleImageViewHolder extends AdBaseViewHolder {
        ImageView mAdImage;

        AdSingleImageViewHolder(View itemView) {
            super(itemView);
            mAdImage = itemView.findViewById(R.id.ad_image);
        }
    }

    /**
     * Adds the three image slots that getGroupImageItemView fills by image index.
     */
    private static class AdGroupImageViewHolder extends AdBaseViewHolder {
        ImageView mAdImageLeft;
        ImageView mAdImageMid;
        ImageView mAdImageRight;

        AdGroupImageViewHolder(View itemView) {
            super(itemView);
            mAdImageLeft = itemView.findViewById(R.id.ad_image_left);
            mAdImageMid = itemView.findViewById(R.id.ad_image_mid);
            mAdImageRight = itemView.findViewById(R.id.ad_image_right);
        }
    }
}
