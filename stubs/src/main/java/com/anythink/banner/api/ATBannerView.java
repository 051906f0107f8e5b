package com.anythink.banner.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.refresh.BannerAutoRefresh;
import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.view.BannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.model.UnitGroupInfo;
import com.anythink.core.common.runtime.SdkRuntime;

/**
 * Stand-in for TopOn's ATBannerView: a load with a placement id puts the placeholder view in and
 * reports loaded, then show; BannerAutoRefresh then reloads it on its timer (refreshed, or refresh
 * failed) and is armed again. An empty placement id fails.
 */
public class ATBannerView extends BannerView {
    private static final long SOURCE_REFRESH_MS = 20000;
    private final BannerAutoRefresh autoRefresh = new BannerAutoRefresh(this);
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        autoRefresh.setUnitId(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(false);
    }

    @Override
    public void timeUpRefreshView() {
        load(true);
    }

    public void destroy() {
        autoRefresh.stop();
        removeAllViews();
        listener = null;
    }

    private void load(final boolean refresh) {
        // Unlike the real SDK, which fetches an ad from its servers, this stub makes no network
        // request: any non-empty placement id gets a local placeholder view and a success
        // callback.
        SdkRuntime.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                AdError error = new AdError("3001", "Placement id is empty.");
                if (listener != null && refresh) {
                    listener.onBannerAutoRefreshFail(error);
                } else if (listener != null) {
                    listener.onBannerFailed(error);
                }
                return;
            }
            final ATAdInfo info = new ATAdInfo(placementId, "banner");
            View ad = SdkRuntime.placeholder(getContext());
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClicked(info);
                }
            });
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            autoRefresh.setAdapter(new CustomBannerAdapter(new UnitGroupInfo(SOURCE_REFRESH_MS)));
            if (listener != null && refresh) {
                listener.onBannerAutoRefreshed(info);
            } else if (listener != null) {
                listener.onBannerLoaded();
                listener.onBannerShow(info);
            }
            autoRefresh.start();
        }, 0);
    }
}
