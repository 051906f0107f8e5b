/*
 * Runs the launch screen. On Android 6 and later it checks phone-state, storage and location
 * permissions, may show a consent dialog first, and requests whatever is missing; older versions
 * go straight on. When permission handling ends, startGame logs in or registers through RXmanager
 * and records the result. launchActivity then fetches advertising data to pick which splash
 * activity opens next. A stored preference flag decides whether the consent dialog appears again
 * on later runs, and a denied request is retried after a delay with a narrower check.
 */
package com.ls.rxgame.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Fade;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.ls.rxgame.R;
import com.ls.rxgame.activity.WebViewActivity;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.dialog.DialogPremission;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.topon.SplashAdShowActivity;
import com.ls.rxgame.util.CommonUtils;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.PreferenceUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxhttp.util.ToastUtil;

import java.util.ArrayList;

public class RxStartActivity extends Activity implements View.OnClickListener {

    /**
     * Static reference set in onCreate; the text-span callbacks use it to start the web view
     * activity.
     */
    protected static RxStartActivity activity;
    private final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    private CheckBox cb_checked;
    private View premissDialog;
    private Button bt_reject;
    private Button bt_agree;
    /**
     * Missing permissions collected by checkAndRequestPermission3. permissionRequest sends exactly
     * this array, so it must be filled before any agree path runs.
     */
    private String[] permissions;

    //根据不同的权限返回不同的状态。
    protected void checkAndRequestPermission2() {
        // Retry check used after a denied request. It asks only for phone state and storage, so a
        // denied location alone does not block the game. Example: phone state and storage are
        // granted and location is denied; the result handler waits 1.5 s, this method finds
        // nothing missing and calls startGame.
        ArrayList<String> requestPermission = new ArrayList<>();
        if (PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
            requestPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (requestPermission.size() == 0) {
            startGame();
        } else {
            // Uses a local array rather than the field, so permissionRequest keeps the earlier
            // list.
            String[] permissions = new String[requestPermission.size()];
            requestPermission.toArray(permissions);
            // Uses the same request code 1024 as permissionRequest, so onRequestPermissionsResult
            // handles both requests alike.
            requestPermissions(permissions, 1024);
        }
    }

    //根据不同的权限返回不同的状态。
    protected void checkAndRequestPermission3() {
        // Collects only the missing permissions; when none are missing the game starts without any
        // dialog.
        ArrayList<String> requestPermission = new ArrayList<>();
        if (PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_PHONE_STATE))
            requestPermission.add(Manifest.permission.READ_PHONE_STATE);

        if (PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            requestPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION))
            requestPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if (requestPermission.size() == 0) {
            startGame();
        } else {
            permissions = new String[requestPermission.size()];
            requestPermission.toArray(permissions);
            PreferenceUtil sp = PreferenceUtil.getInstance(this);
            // This flag becomes true only through savePriviceStatus. While it is false, the
            // consent dialog is shown before any system request.
            Boolean isShowPremission =
                    sp.getBooleanData(ConstantData.PREMISSIONSHOEKEY);
            if (!isShowPremission) {
                showPermissionDialog();
            } else {
                // Below API 23 there are no runtime requests, so the game starts directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    permissionRequest();
                } else {
                    startGame();
                }
            }
        }
    }

    //询问的权限条目是否都通过。
    protected boolean hasAllPermissionsGranted(int[] grantResults) {
        // A single denied entry fails the whole set; an empty results array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    protected void permissionRequest() {
        requestPermissions(permissions, 1024);
    }

    /**
     * 展示授权信息框。
     */
    protected void showPermissionDialog() {
        // Without the privacy-policy screen, a plain non-cancelable notice is shown and its
        // confirm button goes through btAgreeAction. cb_checked stays null on this path, so the
        // checkbox test there is skipped.
        if (!ConstantData.ISSHOWPRIViCE) {
            ImageView iv_placeholder = findViewById(R.id.iv_placeholder);
            //隐藏占位图
            iv_placeholder.setVisibility(View.INVISIBLE);
            //如果应用不需要在启动时展示隐私政策
            new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage("游戏需要获取必需权限，如不同意则游戏可能无法正常运行。")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            btAgreeAction();
                        }
                    }).create().show();
        } else {
            //用户打开应用会看到隐私弹框
            premissDialog = DialogPremission.getInstance().showDialog(this, R.layout.dialog_premiss);
            cb_checked = premissDialog.findViewById(R.id.cb_checked);
            cb_checked.setChecked(ConstantData.CHECKEDPREMISS);
            TextView tv_premiss_desc2 = premissDialog.findViewById(R.id.tv_premiss_desc2);
            TextView tv_premiss_desc3 = premissDialog.findViewById(R.id.tv_premiss_desc3);
            bt_reject = premissDialog.findViewById(R.id.bt_reject);
            bt_agree = premissDialog.findViewById(R.id.bt_agree);
            bt_reject.setOnClickListener(this);
            bt_agree.setOnClickListener(this);
            //为文字设置span点击
            setSpannable(premissDialog, tv_premiss_desc2, 24, 20);
            setSpannable(premissDialog, tv_premiss_desc3, 5, 1);
        }
    }


    private void setSpannable(View premissDialog, TextView content, int start, int end) {
        // The callback receives the id of the tapped text view. Description 2 opens the privacy
        // policy page and description 3 the user agreement, each in WebViewActivity.
        CommonUtils.setSpannable(premissDialog, content, start, end, new rXGameCallBack.TextSpanCallback() {
            @Override
            public void callback(int id) {
                if (id == R.id.tv_premiss_desc2) {
                    Log.d(RxStartActivity.class.getName(), "onClick:隐私政策 ");
                    WebViewActivity.startActivity(RxStartActivity.activity, "隐私政策", ConstantData.WEBVIEWURL);
                }
                if (id == R.id.tv_premiss_desc3) {
                    Log.d(RxStartActivity.class.getName(), "onClick:用户协议 ");
                    WebViewActivity.startActivity(RxStartActivity.activity, "用户协议", ConstantData.WEBVIEWAGGREMENT);
                }
            }
        });

    }


    // 开始下一步
    protected void startGame() {
        // The login or registration result is kept in ConstantData.ISLOGIN before moving on, so
        // later screens can read it.
        RXmanager rXmanager = RXmanager.newInstance();
        rXmanager.loginOrReg(new rXGameCallBack.loginCallback() {
            @Override
            public void callback(boolean islogin) {
                ConstantData.ISLOGIN = islogin;
                launchActivity();
            }
        });
    }

    private void launchActivity() {
        //当进入游戏使用getLocation()初始化数据
        Util.getLocation();
        // If no launch activity can be resolved, a dialog is shown and this screen is not
        // finished.
        ConstantData.LaunchActivityStr = ManagerUtil.getLauchActivity(activity);
        if (ConstantData.LaunchActivityStr == null) {
            ManagerUtil.showNoLauchActivityDialog(activity);
            return;
        }

        //每次进入游戏获取一次
        Util.getLocalAndTelephonyManager(this);
        //获取广告数据,判断启动页
        RXmanager.newInstance().getAdvertise(new rXGameCallBack.rxSplashCallback() {
            @Override
            public void callback() {
                // Choosing the splash: adtype "t" with a non-empty Tsplash value opens
                // SplashAdShowActivity. Every other case, including a null or empty Tsplash, opens
                // SplashActivity.
                AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
                String adtype = advertiseModel.getAdtype();
                if (adtype.equals("t")) {
                    if (advertiseModel.getTsplash() != null) {
                        if (advertiseModel.getTsplash().length() > 0) {
                            startTopOnActivity();
                        } else {//用系统平台
                            startRxSplashActivity();
                        }
                    } else {
                        startRxSplashActivity();
                    }
                } else {
                    startRxSplashActivity();
                }
            }
        });
        finish();
    }

    public void startRxSplashActivity() {
        Intent intent = new Intent(this, SplashActivity.class);
        Bundle bundle = new Bundle();
        // The boolean extra under ISTOPONKEY tells the next screen which splash path was chosen:
        // false here, true in startTopOnActivity.
        bundle.putBoolean(ConstantData.ISTOPONKEY, false);
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.activity_translate_in, R.anim.activity_translate_out);
        this.startActivity(intent, options.toBundle());
        finish();
    }

    public void startTopOnActivity() {
        Intent intent = new Intent(this, SplashAdShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ConstantData.ISTOPONKEY, true);
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.activity_translate_in, R.anim.activity_translate_out);
        this.startActivity(intent, options.toBundle());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setEnterTransition(new Fade().setDuration(1000));
        getWindow().setExitTransition(new Fade().setDuration(1000));

        setContentView(R.layout.activity_rx_start);
        // Set before any dialog can open, because the span callbacks read this static field.
        activity = this;

        // 查看assets目录下是否有rxPos.json文件。
        if (ConstantData.isAssetsJson && !Util.isExitAsset(getApplication())) {
            ToastUtil.getInstance(this).errorShortToast("Assets下rxPos.json文件不存在");
            return;
        }
        // 隐藏android系统底部栏 4.1版本以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            // Hides the navigation and status bars in immersive mode, so they stay hidden until
            // the user swipes.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // On the first launch only, ads are switched off through ConstantData.canShowAds and the
        // flag is stored, so later launches skip this step.
        SharedPreferences prefs = getSharedPreferences("PERSISTENCE_NAME", MODE_PRIVATE);
        boolean isFirstTime = prefs.getBoolean("firstTime", true);
        if (isFirstTime) {
            ConstantData.canShowAds = false;// 第一次启动Activity的操作
            prefs.edit().putBoolean("firstTime", false).apply();// 设置已启动过
        }
        // API 23 and above needs runtime permissions; older versions go straight to login.
        if (Build.VERSION.SDK_INT >
                Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermission3();
        } else {
            startGame();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed by returning true, so Back does not close this screen. Other
        // keys return whatever Activity.onKeyDown returns.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME
                && !super.onKeyDown(keyCode, event)) {
            return false;
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or even one denied permission, shows a toast. After 1500 ms on
        // the main thread, it reruns the narrower checkAndRequestPermission2.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            startGame();
        } else {
            //权限未全部通过，稍后再次获取权限
            Toast.makeText(this, "应用缺少必要的权限！请在应用设置里打开所需要的的权限！", Toast.LENGTH_LONG).show();
            //重新检查权限
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndRequestPermission2();
                }
            }, 1500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The shown flag is stored on every tap, so later launches skip the consent dialog when
        // ConstantData.ISREJECTGOHOME is set.
        savePriviceStatus();
        // num counts taps, and only the first tap runs the reject or agree action. From the second
        // tap on, either button calls startGame directly, skipping the checkbox check and the
        // confirm dialog. Example: tapping agree with the box unchecked shows a toast and num
        // becomes 1, so the next agree tap starts the game.
        if (view.getId() == R.id.bt_reject) {
            if (num > 0) {
                startGame();
                //拒绝就保存这个状态进缓存
                savePriviceStatus();
            } else {
                btRejectAction();
            }
        }
        if (view.getId() == R.id.bt_agree) {
            if (num > 0) {
                startGame();
                //同意就保存这个状态进缓存
                savePriviceStatus();
            } else {
                btAgreeAction();
            }
        }
        num++;
    }

    /**
     * 保存授权状态，设置是否已经授权。
     */
    private void savePriviceStatus() {
        // Writes the preference only when ConstantData.ISREJECTGOHOME is true; otherwise the
        // dialog is shown again on every launch.
        if (!ConstantData.ISREJECTGOHOME) {
            return;
        }
        PreferenceUtil sp = PreferenceUtil.getInstance(this);
        sp.putBooleanData(ConstantData.PREMISSIONSHOEKEY, true);
    }

    /**
     * Tap counter read by onClick; it is never reset.
     */
    int num = 0;

    /*
     * 当用户点击同意
     * 勾选协议则开始申请权限
     * 未勾选协议则提示文字
     * */
    private void btAgreeAction() {
        // cb_checked is null when the plain notice dialog was shown instead of the custom one, so
        // agreeing then needs no tick.
        if (cb_checked != null) {
            if (!cb_checked.isChecked()) {
                Toast toast = Toast.makeText(this, "请勾选同意上诉隐私协议和政策", Toast.LENGTH_LONG);
                //可以控制toast显示的位置
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        }
        // The consent dialog is closed before the system request or the game start.
        closePremissionDialog();
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {
            permissionRequest();
        } else {
            startGame();
        }
    }

    /*
     * 取消权限申请
     * 不同意协议，显示对话框
     * 同意 申请权限，拒绝 退出或开始启动游戏
     * */
    private void btRejectAction() {
        //点击拒绝则让用户二次确认
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("你确定要拒绝吗?拒绝后将无法为你提供更好的服务").setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm choice repeats the agree path without checking the checkbox.
                closePremissionDialog();
                if (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.M) {
                    permissionRequest();
                } else {
                    startGame();
                }
            }
        }).setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closePremissionDialog();
                // A final refusal either ends this activity or still starts the game, depending on
                // ConstantData.NOTAGREEQUIT.
                if (ConstantData.NOTAGREEQUIT) {
                    finish();
                } else {
                    startGame();
                }
            }
        }).create().show();
    }

    /**
     * 关闭授权对话框
     */
    protected void closePremissionDialog() {
        // Delegates to the DialogPremission singleton that opened the custom dialog in
        // showPermissionDialog.
        DialogPremission.getInstance().closeDialog();
    }

}
