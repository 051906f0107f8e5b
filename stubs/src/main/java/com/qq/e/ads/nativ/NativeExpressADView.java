package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdStub;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's NativeExpressADView: the view is the placeholder, an image ad.
 * render() reports render success, then the exposure once the view is on screen. It takes the
 * asked size in dp, and a tap on it is an ad click.
 */
public class NativeExpressADView extends TextView {
    /** An image ad, not a video (AdPatternType.NATIVE_VIDEO). */
    private static final int PATTERN_IMAGE = 1;

    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData boundData = new AdData() {
        /** An image ad has no video player or other property. */
        @Override
        public <T> T getProperty(Class<T> type) {
            return null;
        }

        @Override
        public String getTitle() {
            return "AD";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public int getAdPatternType() {
            return PATTERN_IMAGE;
        }

        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public int getECPM() {
            return -1;
        }

        @Override
        public int getVideoDuration() {
            return 0;
        }

        @Override
        public Map<String, Object> getExtraInfo() {
            return new HashMap<>();
        }
    };

    NativeExpressADView(Context context, ADSize size,
                        NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        AdStub.placeholder(this);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(px(size.width), px(size.height)));
        // A tap only reports the click; unlike the SDK, no landing page opens.
        setOnClickListener(v -> listener.onADClicked(this));
    }

    /** dp to pixels; FULL_WIDTH fills the parent, AUTO_HEIGHT (or no size) wraps the content. */
    private int px(int dp) {
        if (dp == ADSize.FULL_WIDTH) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return dp > 0 ? Math.round(dp * getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void render() {
        AdStub.post(() -> listener.onRenderSuccess(this), () -> {
            // Exposure is checked once, when this step runs, so a view attached later never
            // reports it, unlike the SDK, which reports it when the view shows.
            if (getParent() != null) {
                listener.onADExposure(this);
            }
        });
    }

    public void destroy() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    /** An image ad has no video to preload. */
    public void preloadVideo() {
    }
}
