/*
 * Shows a full-screen native ad dialog: two stacked native ads in portrait and one native ad in
 * landscape. show() runs the gates, resets per-dialog state and builds the dialog through
 * DialogInsertFullNativeUtil. In portrait it loads ads into two containers via showAd, which takes
 * the provider for each slot from ManagerUtil.getAdType(). Provider results come back through
 * rXFullBack, which may load one extra ad and then decides whether to close the dialog or fall
 * back to InsertManager. ConstantData.NativeIsShow is the shared showing flag: showNavtiveDialog
 * sets it, show() refuses to rebuild while it is true, and clearDialog and onDestroy clear it.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.CsjDoubleFullNativeExpress;
import com.ls.rxgame.dialog.DialogInsertFullNativeUtil;
import com.ls.rxgame.dialog.DialogInsertNativeUtil;
import com.ls.rxgame.gdt.GdtNativeDoubleFullADUnified;
import com.ls.rxgame.kuaishou.KuaishouManager;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.model.NativeModel;
import com.ls.rxgame.util.DisplayUtil;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

public class DialogInsertDoubleFullNativeManager {

    private Activity activity;
    private static DialogInsertDoubleFullNativeManager instance;
    public NativeModel nativeModel;
    private rXGameCallBack.rxNavFinishCallback callback;
    private rXGameCallBack.rXNativeFullCallback rXFullBack;
    /**
     * Guards the third ad so that at most one extra load happens per show() call.
     */
    boolean isShowThree = false;

    //竖屏双原生广告布局
    public static LinearLayout ll_double_native;
    private final static String TAG = DialogInsertDoubleFullNativeManager.class.getName();
    /**
     * Per-provider load-failure flags, reset to false at each show(); checKIsCloseDialog reads all
     * three together.
     */
    public static boolean nativeFullCsjLoadFail = false;
    public static boolean nativeFullGdtLoadFail = false;
    public static boolean nativeFullKsLoadFail = false;

    //横屏原生广告布局
    public static RelativeLayout rl_native_hor_full;


    public static DialogInsertDoubleFullNativeManager getInstance() {
        if (instance == null) {
            instance = new DialogInsertDoubleFullNativeManager();
        }
        return instance;
    }


    //关闭广告后调用,重置原生广告的展示状态
    public static void onDestroy() {
        // Only clears the showing flag; the layout and model fields keep their values.
        ConstantData.NativeIsShow = false;
    }

    /**
     * csjWidht and csjHeight are passed on unchanged as the size for every portrait ad load; the
     * landscape path passes 0 and 0 instead.
     */
    public void show(Activity activity, float csjWidht, float csjHeight) {
        MyLog.d(DialogInsertDoubleFullNativeManager.class.getName(), "--------show---------");
        this.activity = activity;
        /*数据采集*/
        Util.getLocalAndTelephonyManager(RXmanager.activity);
        if (!ManagerUtil.isShowInsert()) {
            return;
        }
        // A call made while a dialog is showing leaves its flags and isShowThree as they are.
        if (ConstantData.NativeIsShow) {
            return;
        }
        // Reset before building, so state left by an earlier dialog cannot block the third ad or
        // count toward the fallback.
        isShowThree = false;
        nativeFullCsjLoadFail = false;
        nativeFullGdtLoadFail = false;
        nativeFullKsLoadFail = false;
        boolean isPortrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());

        MyLog.d(DialogInsertDoubleFullNativeManager.class.getName(), "------NativeIsShow-----");
        View view;
        if (isPortrait) {
//            竖屏
            nativeModel = DialogInsertFullNativeUtil.getInstance().showDialog(activity, R.layout.dialog_insert_double_full_nav_pro);

            // A null model means no dialog was built, so nothing else is set up.
            if (nativeModel == null) {
                return;
            }
            view = nativeModel.getDialogView();

            FrameLayout container = (FrameLayout) view.findViewById(R.id.container);

            FrameLayout container1 = (FrameLayout) view.findViewById(R.id.container1);
            ll_double_native = view.findViewById(R.id.ll_double_native);
            ll_double_native.setBackground(activity.getResources().getDrawable(R.color.transparent));
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            // The first container gets a 24dp top margin in portrait.
            topParams.topMargin = DisplayUtil.dip2px(view.getContext(), 24f);
            container.setLayoutParams(topParams);
            final FrameLayout csjContainer;
            final FrameLayout gdtcontainer;
            long time = System.currentTimeMillis();
            // The parity of the current second decides which container gets slot 0. At 5,500 ms
            // the second is 5, which is odd, so container takes slot 0 and container1 takes slot
            // 1; at 4,200 ms the second is 4, which is even, and the order flips. The csj and gdt
            // names only mark slots; showAd chooses the actual provider for each.
            if (time / 1000 % 2 == 1) {
                csjContainer = container;
                gdtcontainer = container1;
            } else {
                csjContainer = container1;
                gdtcontainer = container;
            }
            // Handles each provider's result. A non-closing CSJ or KS result puts the third ad in
            // the slot-0 container, and a GDT result puts it in the slot-1 container; the
            // close-or-fallback check then runs.
            rXFullBack = new rXGameCallBack.rXNativeFullCallback() {
                @Override
                public void callback(String adType, boolean isClose, boolean isLoadFail) {
                    MyLog.d(DialogInsertDoubleFullNativeManager.class.getName(), adType + "----" + isLoadFail + "-----" + isClose);
                    if (adType.equals(ConstantData.NATIVECSJ)) {
                        if (!isClose) {
                            showThreeNav(activity, csjWidht, csjHeight, csjContainer);

                        }
                    }
                    if (adType.equals(ConstantData.NATIVEGDT)) {
                        if (!isClose) {
                            showThreeNav(activity, csjWidht, csjHeight, gdtcontainer);

                        }
                    }
                    if (adType.equals(ConstantData.NATIVEKS)) {
                        if (!isClose) {
                            showThreeNav(activity, csjWidht, csjHeight, csjContainer);

                        }
                    }
                    checKIsCloseDialog(isClose);
                }


            };
            showDoubleNav(activity, csjWidht, csjHeight, csjContainer, gdtcontainer);

        } else {
//            水平屏
            nativeModel = DialogInsertFullNativeUtil.getInstance().showDialog(activity, R.layout.dialog_insert_doubkle_full_nav_hro);
            if (nativeModel == null) {
                return;
            }
            view = nativeModel.getDialogView();
            FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
            rl_native_hor_full = view.findViewById(R.id.rl_native_hor_full);
            rl_native_hor_full.setBackground(activity.getResources().getDrawable(R.color.transparent));
            //获取当前时间戳
            long nowTime = System.currentTimeMillis();
            DisplayMetrics dm = new DisplayMetrics();
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            RXmanager.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Only when the millisecond timestamp is a multiple of three, such as 9,999, is the
            // container's top margin set to 0; otherwise the layout's own margin stays.
            if (nowTime % 3 == 0) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) container.getLayoutParams(); //取广告容器当前的布局参数
                linearParams.topMargin = DisplayUtil.dip2px(view.getContext(), 0f);
                container.setLayoutParams(linearParams);
            }
            //显示原生广告
            RXmanager.newInstance().actionAdNative(container, 0, 0, new rXGameCallBack.rxNativeCloseCallback() {
                @Override
                public void callback() {
                    DialogInsertFullNativeUtil.getInstance().dismiss();
                    ConstantData.NativeIsShow = false;
                    rl_native_hor_full = null;
                }
            }, true);
        }
        //        展示关闭按钮
        ImageButton ib_close_button = (ImageButton) view.findViewById(R.id.ib_close_button2);
        DialogInsertNativeUtil.getInstance().iconcloseShow2(activity, ib_close_button, false, isPortrait);
        // The close button dismisses through clearDialog in both orientations.
        ib_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog();
            }
        });
    }

    private void showThreeNav(Activity activity, float csjWidht, float csjHeight, FrameLayout container) {
        if (isShowThree) {
            return;
        }
        isShowThree = true;
        // Slot 2 of ManagerUtil.getAdType() picks the provider for the extra ad, so that array
        // needs at least three entries.
        showAd(activity, csjWidht, csjHeight, container, 2);
    }


    private void showDoubleNav(Activity activity, float widht, float height, FrameLayout csjContainer, FrameLayout gdtcontainer) {
        showAd(activity, widht, height, csjContainer, 0);
        showAd(activity, widht, height, gdtcontainer, 1);

    }

    public void showAd(Activity activity, float widht, float height, FrameLayout container, int position) {
        // Each matching provider loads on its own new thread, with rXFullBack as its result
        // listener; a char that matches none of the three AdType values loads nothing.
        char[] adType = ManagerUtil.getAdType();
        if (adType[position] == AdType.ksAd) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    KuaishouManager.getInstance().showNav(activity, container, rXFullBack);
                }
            }).start();
        }
        if (adType[position] == AdType.csjAd) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CsjDoubleFullNativeExpress.getInstance().show(container, widht, height, rXFullBack);
                }
            }).start();
        }
        if (adType[position] == AdType.gdtAd) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GdtNativeDoubleFullADUnified.getInstance().show(container, widht, height, rXFullBack);
                }
            }).start();
        }
    }

    private void checKIsCloseDialog(boolean isClose) {
        MyLog.d(TAG, "checKIsCloseDialog: ---nativeFullCsjLoadFail---" + nativeFullCsjLoadFail);
        MyLog.d(TAG, "checKIsCloseDialog: ---nativeFullGdtLoadFail---" + nativeFullGdtLoadFail);
        MyLog.d(TAG, "checKIsCloseDialog: ---nativeFullKsLoadFail---" + nativeFullKsLoadFail);
        MyLog.d(TAG, "checKIsCloseDialog: ---isClose---" + isClose);
        // A close result takes priority over any failure state.
        if (isClose) {
            clearDialog();
            return;
        }
        // All three providers' failure flags must be true, not just those of the slots in use,
        // before the dialog is dropped and InsertManager.show(true) is tried instead.
        if (nativeFullCsjLoadFail && nativeFullGdtLoadFail && nativeFullKsLoadFail) {
            clearDialog();
            InsertManager.newInstance().show(true);
        }
    }

    /**
     * Clears the shared showing flag and drops the portrait layout and the model, so
     * showNavtiveDialog has no dialog to show until show() builds one again.
     */
    public void clearDialog() {
        ConstantData.NativeIsShow = false;
        ll_double_native = null;
        nativeModel = null;
        DialogInsertFullNativeUtil.getInstance().dismiss();
    }

    /*
     * 展示原生对话框是否白色背景
     *
     * */
    public void showNavtiveDialog(boolean isWhiteBg) {
        MyLog.d("007");
        // Does nothing while a native dialog is already marked as showing.
        if (ConstantData.NativeIsShow) {
            return;
        }
        if (nativeModel != null) {
            //判断对话框是否展示了激励广告
            if (!RXmanager.isshowDialog) {
                ConstantData.isFrist = false;
                nativeModel.getDialog().show();
                ConstantData.NativeIsShow = true;
                RXmanager.isshowDialog = false;
            }
        }
        //        更改背景颜色是为了,当原生插屏出现的时候不是透明背景,而是白色背景
        if (!isWhiteBg) {
            return;
        }
        //        白色shape背景
        Drawable drawable = RXmanager.activity.getResources().getDrawable(R.drawable.shap_game_white_bg);
        boolean isPortrait = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
        // Both orientation branches apply the same white drawable to whichever layout fields are
        // non-null.
        if (isPortrait) {
//          更改竖屏布局的背景颜色为白色
            if (rl_native_hor_full != null) {
                if (RXmanager.activity != null) {
                    rl_native_hor_full.setBackground(drawable);
                }
            }
            if (ll_double_native != null) {
                if (RXmanager.activity != null) {
                    ll_double_native.setBackground(drawable);
                }
            }
        } else {
            //更改横屏布局的背景颜色为白色
            if (rl_native_hor_full != null) {
                if (RXmanager.activity != null) {
                    rl_native_hor_full.setBackground(drawable);
                }
            }
            if (ll_double_native != null) {
                if (RXmanager.activity != null) {
                    ll_double_native.setBackground(drawable);
                }
            }
        }
    }


}
