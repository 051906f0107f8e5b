package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the CSJ ad SDK's TTNativeExpressAd: render() hands the code a placeholder view of
 * the accepted size in dp (onRenderSuccess), then reports the show once the code has put that view
 * on screen. A tap on the view is an ad click; a long press is a dislike with its first reason.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private View view;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        AdStub.post(() -> {
            if (view == null) {
                view = AdStub.placeholder(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(px(width), px(height)));
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                });
                // A long press stands in for the SDK's dislike dialog and always picks reason 0
                // with a fixed label.
                view.setOnLongClickListener(v -> {
                    if (dislike != null) {
                        dislike.onSelected(0, "不感兴趣", false);
                    }
                    return dislike != null;
                });
            }
            l.onRenderSuccess(view, width, height);
        }, () -> {
            // onAdShow comes only if the view has a parent one main-looper turn after
            // onRenderSuccess; a view added later never reports a show.
            if (view.getParent() != null) {
                l.onAdShow(view, getInteractionType());
            }
        });
    }

    /** A size of 0 lets the view take the size of its content. */
    private int px(float dp) {
        return dp > 0 ? Math.round(dp * context.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getInteractionType() {
        return AdStub.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** The placeholder offers no dislike reasons. */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(new ArrayList<>());
    }

    public void setDislikeDialog(Dialog dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
