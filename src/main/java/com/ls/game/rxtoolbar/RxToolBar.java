/*
 * Base activity that wires a toolbar's back button, optional share button and title, then offers
 * helpers that start other activities with fixed extra keys. onCreate runs initViews, initDatum
 * and initListeners in that order, and initViews dereferences iv_back at once, so a subclass must
 * set a content view containing these ids before super.onCreate runs. initDatum and initListeners
 * are empty hooks for subclasses. Every navigation helper builds its Intent from
 * getMainActivity(), and the AfterFinishThis variants finish this activity right after starting
 * the next one.
 */
package com.ls.game.rxtoolbar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class RxToolBar extends Activity {
    /** 顶部菜单*/
    protected ImageView iv_back,iv_share;
    /** 标题*/
    protected TextView tv_title;

    RxToolBarCallback callback;
    /**
     * Looks up the three toolbar views by id; showBackMenu and the click binding call methods on
     * iv_back directly, so a layout without R.id.iv_back throws here.
     */
    protected void initViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_share=  findViewById(R.id.iv_share);

        showBackMenu(isShowBackMenu());
        backClickOnlitener();
    }

    /**
     * The back button closes this activity; a subclass can override this to change that.
     */
    protected void backClickOnlitener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 是否显示菜单
    private boolean isShowBackMenu(){
      // Returns true in every case, so the back button is made visible in the base class.
      return true;
    }

    private void showBackMenu(boolean isShow){
        if (isShow){

            iv_back.setVisibility(View.VISIBLE);
        }else {
            iv_back.setVisibility(View.GONE);

        }
    }


    /**
     * Reveals the share icon and forwards each tap to the given callback with the string "share";
     * the listener captures this parameter, not the callback field.
     */
    protected void showShare(RxToolBarCallback callback) {
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback("share");
            }
        });
    }

    protected void setTitle(String title){
        // The null check lets this run before initViews or with a layout that has no title view.
        if (tv_title!= null){
            tv_title.setText(title);
        }
    }
    protected void initDatum() {
    }

    protected void initListeners() {
    }
    /**
     * Returns this instance, which serves as the Context for every Intent built below.
     */
    protected Activity getMainActivity() {
        return RxToolBar.this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initDatum();
        initListeners();
    }

    protected void changeStatusColor() {
        Window window = this.getWindow();
        // Clearing translucency lets the white status bar colour show, and the light-status-bar
        // flag switches the icons to dark so they stay readable on white.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }




    // 页面跳转
    public void startActivityAfterFinishThis(Class<?> cls) {
        Intent intent = new Intent(getMainActivity(), cls);
        startActivity(intent);
        finish();
    }
    /**
     * Passes the int under ACTIVITYINTDATA, which the started activity can read back with
     * extraIntData("ACTIVITYINTDATA").
     */
    public void startActivityAfterFinishThis(Class<?> cls,int data) {
        Intent intent = new Intent(getMainActivity(), cls);
        intent.putExtra("ACTIVITYINTDATA", data);
        startActivity(intent);
        finish();
    }

    /**
     * Starts cls for a result with request code 1; the answer arrives in the framework's
     * onActivityResult(int, int, Intent), not in this method.
     */
    protected void onActivityResult(Class<?> cls) {
        Intent intent = new Intent(getMainActivity(), cls);
        startActivityForResult(intent, 1);
    }

    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent(getMainActivity(), cls);
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, int intExtraData) {
        Intent intent = new Intent(getMainActivity(), cls);
        intent.putExtra("ACTIVITYINTDATA", intExtraData);
        startActivity(intent);
    }


    /**
     * Bundles a reward amount, an id string and a timestamp under REWARDMONEY, UUID and TIME for
     * the target activity.
     */
    public void startActivityExtraDouble(Class<?> cls, double rewardMoney, String uuid, long time) {
        Intent intent = new Intent(getMainActivity(), cls);
        intent.putExtra("REWARDMONEY", rewardMoney);
        intent.putExtra("UUID", uuid);
        intent.putExtra("TIME", time);
        startActivity(intent);
    }

    public void startActivityExtraInt(Class<?> cls, int intExtraData) {
        Intent intent = new Intent(getMainActivity(), cls);
        intent.putExtra("GAMETASKISCOMPLETE", intExtraData);
        startActivity(intent);
    }

    public void startActivityExtraString(Class<?> cls, String taskDetailType) {
        Intent intent = new Intent(getMainActivity(), cls);
        intent.putExtra("GAMETASKDETAILTYPE", taskDetailType);
        startActivity(intent);
    }

    /**
     * Reads an int extra from the launching Intent and returns 0 when the key is absent, so a
     * stored 0 looks the same as no value.
     */
    protected int extraIntData(String tag){
       return  getIntent().getIntExtra(tag,0);
    }

}
