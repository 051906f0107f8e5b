/*
 * Schedules a banner view's automatic reload from its placement setting. start looks up the
 * setting for the unit id, cancels any timer already running, and, when auto refresh is on, arms a
 * DelayTimer whose task clears the refreshing flag and asks the banner to reload. The banner is
 * held weakly; if it is gone when the timer fires, the timer is stopped instead. setUnitId, and
 * setAdapter for refresh type 2, must be called before start for their values to count.
 */
package com.anythink.banner.refresh;

import android.text.TextUtils;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.view.BannerView;
import com.anythink.core.common.model.UnitGroupInfo;
import com.anythink.core.common.runtime.SdkRuntime;
import com.anythink.core.common.timer.DelayTimer;
import com.anythink.core.placement.PlacementSetting;
import com.anythink.core.placement.PlacementSettingManager;

import java.lang.ref.WeakReference;

public class BannerAutoRefresh {
    DelayTimer refreshTimer;
    /**
     * Held weakly so this object does not keep the view reachable; notifyRefresh treats a cleared
     * reference as the signal to stop.
     */
    WeakReference<BannerView> bannerRef;
    private Runnable refreshTask;
    /**
     * Set true when start arms a timer and reset only by the timer task; stop leaves it as it is.
     */
    private boolean refreshing = false;
    String unitId;
    CustomBannerAdapter adapter;

    public BannerAutoRefresh(BannerView bannerView) {
        bannerRef = new WeakReference<>(bannerView);
        refreshTask = new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                notifyRefresh();
            }
        };
    }


    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final synchronized void start() {
        // Without a unit id there is no setting to read, so start returns before stop and any
        // running timer keeps going.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        PlacementSetting placementSetting = PlacementSettingManager.getInstance(SdkRuntime.getInstance().getContext()).getSetting(unitId);

        // Cancels the earlier timer so that repeated start calls leave at most one timer pending.
        if (refreshTimer != null) {
            stop();
        }

        if (placementSetting != null && placementSetting.getAutoRefresh() == 1) {
            refreshing = true;

            long refreshTime = 0;

            //Refresh time
            if (placementSetting.getRefreshType() == 2) {
                // Refresh type 2 takes the refresh time of the adapter's unit group
                if (adapter != null) {
                    UnitGroupInfo unitGroupInfo = adapter.getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        refreshTime = unitGroupInfo.getAutoRefreshTime();
                    }
                }
            }

            // Example: refresh type 2 with a unit group time of 0, or any other type, falls back
            // to the placement's interval.
            if (refreshTime <= 0) {
                refreshTime = placementSetting.getRefreshInterval();
            }

            // Example: 1500 becomes 2000, 2000 stays 2000, 30000 is left unchanged.
            if (refreshTime <= 2000) { //Minimum refresh interval is 2000 ms
                refreshTime = 2000;
            }

            refreshTimer = new DelayTimer(refreshTime, refreshTask, (byte) 0);
            refreshTimer.start();
        }
    }

    /**
     * Runs from the timer task; a cleared reference stops the timer instead of reloading.
     */
    private void notifyRefresh() {
        BannerView bv = bannerRef != null ? bannerRef.get() : null;
        if (bv != null) {
            bv.timeUpRefreshView();
        } else {
            stop();
        }
    }

    public final void setAdapter(CustomBannerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Synchronized with start so that cancel and re-arm do not interleave.
     */
    public final synchronized void stop() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
    }

}
