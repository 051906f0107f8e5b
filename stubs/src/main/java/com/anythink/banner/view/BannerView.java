package com.anythink.banner.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for TopOn's banner view base: the view that BannerAutoRefresh refreshes when its timer
 * fires.
 */
public abstract class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public abstract void timeUpRefreshView();
}
