package com.anythink.nativead.api;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.basead.FeedbackManager;
import com.anythink.basead.ui.PanelView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.common.model.BaseOffer;
import com.anythink.core.common.runtime.SdkRuntime;
import com.anythink.dlopt.api.ATAppDownloadListener;

import java.util.Map;

/**
 * Stand-in for TopOn's NativeAd, drawn by the SDK (express): rendering puts the placeholder view,
 * of the requested size, and a panel with a close button into the ATNativeAdView; prepare reports
 * the impression. A tap on the placeholder is an ad click; the close button opens the feedback
 * dialog, and its end reports the dislike close.
 */
public class NativeAd {
    private static final String[] DISLIKE_REASONS = {"不感兴趣", "重复出现", "内容质量差"};
    private final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATAppDownloadListener downloadListener;
    private final int width;
    private final int height;

    NativeAd(String placementId, Map<String, Object> localExtra) {
        info = new ATAdInfo(placementId, "native");
        width = px(localExtra.get("key_width"));
        height = px(localExtra.get("key_height"));
    }

    /** The express ad's size in px as the request's local extra gave it; else it fills the view. */
    private static int px(Object size) {
        return size instanceof Number ? ((Number) size).intValue()
                : FrameLayout.LayoutParams.MATCH_PARENT;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * This is always true here, whatever was loaded; the real NativeAd answers according to
     * whether the loaded ad is a template (express) ad.
     */
    public boolean isNativeExpress() {
        return true;
    }

    public void renderAdContainer(final ATNativeAdView view, View selfRenderView) {
        Context context = view.getContext();
        View ad = selfRenderView != null ? selfRenderView : SdkRuntime.placeholder(context);
        ad.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(view, info);
            }
        });
        BaseOffer offer = new BaseOffer();
        offer.panelMode = 1;
        PanelView panel = new PanelView(context, offer, () -> dislike(view));
        view.addView(ad, new FrameLayout.LayoutParams(width, height));
        view.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (view.getChildCount() == 0) {
            renderAdContainer(view, null);
        }
        SdkRuntime.post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, info);
            }
        }, 0);
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
        downloadListener = null;
    }

    private void dislike(final ATNativeAdView view) {
        Activity activity = SdkRuntime.getInstance().getCurrentActivity();
        FeedbackManager.FeedbackListener end = new FeedbackManager.FeedbackListener() {
            @Override
            public void onFeedbackSubmitted() {
            }

            @Override
            public void onFeedbackDismissed() {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(view, info);
                }
            }
        };
        if (activity == null) {
            end.onFeedbackDismissed();
            return;
        }
        FeedbackManager.getInstance().showFeedback(activity, DISLIKE_REASONS, end);
    }
}
