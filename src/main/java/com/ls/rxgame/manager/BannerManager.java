/*
 * Decides which banner ad to show and keeps only one provider's banner on screen. show() checks
 * two gates, may show a TopOn banner first, and then hands off to showTHread. showTHread closes
 * the other provider's banner before showing a CSJ express or GDT unified banner. The shared
 * callback field records the type a provider reports back and calls show(true), which reuses that
 * stored type with no callback, so the chain stops after one follow-up.
 */
package com.ls.rxgame.manager;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.showADAction;
import com.ls.rxgame.gdt.UnifiedBannerActivity;
import com.ls.rxgame.gdt.showGdtADAction;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.topon.ToponManager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxlog.MyLog;

public class BannerManager {


    private static BannerManager instance = null;
    private Thread thread;
    /**
     * Type used by show(true); it defaults to CSJ and is overwritten by the banner callback.
     */
    public String showType = ConstantData.SHOEBANNERCSJ;
    public rXGameCallBack.rxBannerCallback callback = new rXGameCallBack.rxBannerCallback() {
        @Override
        public void callback(String bannerType) {
            showType = bannerType;
            BannerManager.newInstance().show(true);
        }
    };

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static BannerManager newInstance() {

        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }



    public void show(boolean useShowType) {

        MyLog.d(BannerManager.class.getName(), "BannerManager===showType=====" + showType);
        MyLog.d(BannerManager.class.getName(), "BannerManager===ConstantData.isShowBanner=====" + ConstantData.isShowBanner);

        if (!ConstantData.isShowBanner) {
            return;
        }
        MyLog.d(BannerManager.class.getName(), "BannerManager===ManagerUtil.isShowBanner()=====" + ManagerUtil.isShowBanner());
        if (!ManagerUtil.isShowBanner()) {
            return;
        }
        MyLog.d(BannerManager.class.getName(), "BannerManager===showType=====" + showType);
        //是否先展示TopOn横幅
        if (ManagerUtil.checkIsTopOn()&&ConstantData.ISSHOWTOPONBANNER) {
            //广告是Topon

            MyLog.d(BannerManager.class.getName(), "TopOn");
            ToponManager.getInstance().showBanner(RXmanager.activity, new rXGameCallBack.topOnBanner() {
                @Override
                public void callback(boolean isCallback) {
                    showTHread(useShowType);

                }
            });
        } else {
            //广告不是Topon
            showTHread(useShowType);
        }


    }

    /**
     * useShowType true forces the stored showType with no callback. false asks checkAdBannerType
     * and passes the callback, so one follow-up show(true) can happen.
     */
    public void showTHread(boolean useShowType) {
        String bannerType = "";
        //是否按当前类型立即显示
        if (useShowType) {
            close(showType);
            // The stored type goes to CSJ only when it is CSJ and ManagerUtil does not block CSJ
            // banners; every other case, including a blocked CSJ, falls through to GDT.
            if (showType.equals(ConstantData.SHOEBANNERCSJ) && !ManagerUtil.checkIsCsjNotShowBanner()) {
                showADAction.bannerexpress.adShow(showADAction.BANNEREXPRESSTOP, null);
            } else {
                showGdtADAction.unifiedBannerActivity.initBanner(null);
            }
        } else {
            // Without a forced type, ManagerUtil picks the provider; if that provider object is
            // null, nothing is shown on this path.
            bannerType = ManagerUtil.checkAdBannerType();
            close(bannerType);
            if (bannerType.equals(ConstantData.SHOEBANNERCSJ)) {

                if (showADAction.bannerexpress != null) {

                    showADAction.bannerexpress.adShow(showADAction.BANNEREXPRESSTOP, callback);
                }
            } else {
                if (showGdtADAction.unifiedBannerActivity != null) {
                    showGdtADAction.unifiedBannerActivity.initBanner(callback);
                }
            }
        }
    }

    //关闭另一类型正在显示的banner
    public void close(String bannerType) {
        // Closes the banner of the type not passed in. CSJ closes GDT, and any other string is
        // treated as GDT and closes the CSJ express banner.
        if (bannerType.equals(ConstantData.SHOEBANNERCSJ)) {
            if (showGdtADAction.unifiedBannerActivity != null) {
                UnifiedBannerActivity.close();
            }
        } else {
            if (showADAction.bannerexpress != null) {
                showADAction.bannerexpress.close();
            }
        }

    }

    /**
     * Closes both providers' banners, whichever one is showing.
     */
    public void dispose() {
        if (showGdtADAction.unifiedBannerActivity != null) {
            UnifiedBannerActivity.close();
        }
        if (showADAction.bannerexpress != null) {
            showADAction.bannerexpress.close();
        }
    }


}
