/*
 * Builds two draggable floating windows over an activity with EasyFloat and sends every tap on
 * them to one onClick. showFloat inflates an age-tip layout whose icon toggles a dialog panel and
 * its backdrop. showPrivateFloat inflates a menu whose entries toggle a private panel and can open
 * a web page or a connect dialog. View fields are filled inside the layout callbacks and stay null
 * until the matching float has been inflated, so each handler checks them before use. getInstance
 * keeps one shared object, built with the activity passed on the first call.
 */
package com.ls.rxgame.rxfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.rxgame.R;
import com.ls.rxgame.activity.WebViewActivity;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.dialog.DialogConnect;
import com.ls.rxlog.MyLog;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class RxGameFloat implements View.OnClickListener {

    private static final String TAG = RxGameFloat.class.getSimpleName();
    private final Activity activity;
    /**
     * Assigned only by getInstance, and only while null, so activities passed on later calls are
     * not used.
     */
    private static RxGameFloat instance;
    /**
     * Stops showConnectDialog from opening a second connect dialog; it is cleared only by
     * closeDialog.
     */
    public boolean isShowDialog = false;

    /**
     * These four views are set in the showFloat layout callback; until that runs they are null and
     * onClick and changeAgeBg skip their work.
     */
    private RelativeLayout rg_age_bg;
    private LinearLayout ll_age_dialog;
    private LinearLayout ll_age_dialog_bg;
    private Button bt_close_dialog;


    /**
     * Replaced by each show call, so it holds only the most recently built float.
     */
    private EasyFloat.Builder builder;
    /**
     * Given to the privacy float so its tag differs from the age float's TAG.
     */
    private static final String GAMEPRIVACETAG = "GAMEPRIVACETAG";

    /**
     * Set in the showPrivateFloat layout callback; changePrivateStatus needs both tv_black_menu_bg
     * and ll_private.
     */
    private RelativeLayout rl_private_menu;
    private TextView tv_black_menu_bg;
    private LinearLayout ll_private;

    private RelativeLayout rl_private_icon;
    private RelativeLayout rl_connect_icon;

    /**
     * View returned by DialogConnect for the current connect dialog, reassigned each time the
     * dialog opens.
     */
    private View connectDialogView;


    public RxGameFloat(Activity activity) {
        this.activity = activity;
    }

    public static RxGameFloat getInstance(Activity activity) {
        if (instance == null) {
            instance = new RxGameFloat(activity);
        }
        return instance;
    }

    public void showFloat() {
        // Each call starts a new builder bound to the stored activity.
        builder = EasyFloat.with(activity);
        builder.setTag(TAG);

        // Start position is x 30, y 200; the side pattern decides which edge the float settles on
        // after a drag.
        builder.setLocation(30, 200);
        builder.setSidePattern(SidePattern.RESULT_LEFT);

        // Runs when the layout is inflated: it stores the views and routes their clicks here; the
        // null checks let a layout that lacks one of these ids still load.
        builder.setLayout(R.layout.float_rxage_tips, new OnInvokeView() {
            @Override
            public void invoke(View view) {
                ImageView lg_age_8_tips = view.findViewById(R.id.lg_age_8_tips);
                ll_age_dialog = view.findViewById(R.id.ll_age_dialog);
                rg_age_bg = view.findViewById(R.id.rg_age_bg);
                ll_age_dialog_bg = view.findViewById(R.id.ll_age_dialog_bg);
                bt_close_dialog = view.findViewById(R.id.bt_close_dialog);
                if (lg_age_8_tips != null) {
                    lg_age_8_tips.setOnClickListener(RxGameFloat.this);
                }
                if (ll_age_dialog_bg != null) {
                    ll_age_dialog_bg.setOnClickListener(RxGameFloat.this);
                }
                if (bt_close_dialog != null) {
                    bt_close_dialog.setOnClickListener(RxGameFloat.this);
                }
            }
        });
        builder.setGravity(Gravity.END, 0, 100);
        builder.show();
    }


    public void showPrivateFloat() {

        MyLog.d(RxGameFloat.class.getName(), "==showPrivateFloat====");

        builder = EasyFloat.with(activity);
        builder.setTag(GAMEPRIVACETAG);

        // Starts at y 400, below the age float's y 200, with the same side pattern.
        builder.setLocation(30, 400);
        builder.setSidePattern(SidePattern.RESULT_LEFT);

        builder.setLayout(R.layout.float_rx_private_tips, new OnInvokeView() {
            @Override
            public void invoke(View view) {
                rl_private_menu = view.findViewById(R.id.rl_private_menu);
                if(rl_private_menu != null){
                    rl_private_menu.setOnClickListener(RxGameFloat.this);
                }
                tv_black_menu_bg = view.findViewById(R.id.tv_black_menu_bg);
                if(tv_black_menu_bg != null){
                    tv_black_menu_bg.setOnClickListener(RxGameFloat.this);
                    // The backdrop starts hidden; changePrivateStatus then keeps it visible
                    // exactly while ll_private is visible.
                    tv_black_menu_bg.setVisibility(View.INVISIBLE);

                }
                ll_private = view.findViewById(R.id.ll_private);
                if(ll_private != null){
                    ll_private.setOnClickListener(RxGameFloat.this);
                }

                rl_private_icon = view.findViewById(R.id.rl_private_icon);
                if(rl_private_icon != null){
                    rl_private_icon.setOnClickListener(RxGameFloat.this);
                }

                // Kept local because onClick recognises this view by its id alone.
                RelativeLayout rl_agree_icon = view.findViewById(R.id.rl_agree_icon);
                if(rl_agree_icon != null){
                    rl_agree_icon.setOnClickListener(RxGameFloat.this);
                }

                rl_connect_icon = view.findViewById(R.id.rl_connect_icon);
                if(rl_connect_icon != null){
                    rl_connect_icon.setOnClickListener(RxGameFloat.this);
                }
            }
        });
        builder.setGravity(Gravity.END, 0, 100);
        builder.show();
    }


    @Override
    public void onClick(View view) {

        // Each branch tests the id on its own; resource ids are distinct, so only one branch
        // matches a given view.
        if (view.getId() == R.id.lg_age_8_tips) {
            MyLog.d(RxGameFloat.class.getName(), "lg_age_8_tips");
            if (ll_age_dialog != null) {
                // Flips the panel, then passes its new state on so the backdrop follows it:
                // INVISIBLE becomes VISIBLE and changeAgeBg(true) shows the backdrop.
                ll_age_dialog.setVisibility(ll_age_dialog.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                changeAgeBg(ll_age_dialog.getVisibility() == View.VISIBLE);
            }
        }

        // The close button and the backdrop both hide the panel instead of toggling it, so
        // repeated taps leave it hidden.
        if (view.getId() == R.id.bt_close_dialog) {
            MyLog.d(RxGameFloat.class.getName(), "ll_age_dialog_bg");
            if (ll_age_dialog != null) {
                ll_age_dialog.setVisibility(View.INVISIBLE);
                changeAgeBg(false);
            }
        }

        if (view.getId() == R.id.ll_age_dialog_bg) {
            MyLog.d(RxGameFloat.class.getName(), "ll_age_dialog_bg");
            if (ll_age_dialog != null) {
                ll_age_dialog.setVisibility(View.INVISIBLE);
                changeAgeBg(false);
            }
        }

        // Every private-menu tap first flips the panel, so picking an entry also closes the menu.
        // Example: with the menu open, tapping rl_private_icon hides ll_private and the backdrop,
        // then opens WebViewActivity with a title and a ConstantData URL.
        if(view.getId() == R.id.rl_private_menu || view.getId() == R.id.tv_black_menu_bg
        || view.getId() == R.id.rl_private_icon || view.getId() == R.id.rl_agree_icon || view.getId() == R.id.rl_connect_icon){

            MyLog.d(RxGameFloat.class.getName(), "ll_age_dialog_bg");
            changePrivateStatus();
            if(view.getId() == R.id.rl_private_icon){
                if(activity!=null) {
                    WebViewActivity.startActivity(activity, "隐私政策", ConstantData.WEBVIEWURL);
                }
            }
            if(view.getId() == R.id.rl_agree_icon){
                if(activity!=null){
                    WebViewActivity.startActivity(activity,"用户协议",ConstantData.WEBVIEWAGGREMENT);
                }
            }
            if(view.getId() == R.id.rl_connect_icon){
                if(activity != null){
                    MyLog.d(RxGameFloat.class.getName(), "rl_connect_icon");
                    showConnectDialog();
                }
            }
        }
    }

    /**
     * Returns at once while a dialog is already up; the agree button closes the dialog through
     * closeDialog, which also clears the flag.
     */
    private void showConnectDialog() {
        if (isShowDialog) {
            return;
        }
        isShowDialog = true;
        connectDialogView = DialogConnect.getInstance().showDialog(activity, R.layout.dialog_rx_connect);
        View bt_agree = connectDialogView.findViewById(R.id.bt_agree);
        bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
    }


    /**
     * Resets isShowDialog after dismissing, so the next connect tap can open the dialog again.
     */
    public void closeDialog() {
        DialogConnect.getInstance().dismiss();
        isShowDialog = false;
    }


    /**
     * Does nothing until showPrivateFloat has been inflated. The backdrop is set from the panel's
     * new state so the two stay in step: panel VISIBLE gives backdrop VISIBLE.
     */
    public void changePrivateStatus(){
        if(ll_private != null && tv_black_menu_bg != null) {
            ll_private.setVisibility(ll_private.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            tv_black_menu_bg.setVisibility(ll_private.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Does nothing until the showFloat layout has been inflated.
     */
    public void changeAgeBg(boolean isShow) {
        if (rg_age_bg != null) {
            rg_age_bg.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
