/*
 * Runs the real-name verification flow and a no-network prompt through one shared instance.
 * realNameShowDialog checks a stored preference to decide whether verification is still needed,
 * shows the form through DialogRealName and wires its confirm button. checkAndUpLoadService checks
 * the name, ID number and agreement checkbox locally, sends them through Api.checkRealName and
 * routes every outcome into saveCheckStatus, which hides the progress dialog and may close the
 * form and store "yes" under PreferenceUtil.CHECKUSERNAME. showNoNetDialog builds a non-cancelable
 * dialog whose button either dismisses it once connected or opens the wireless settings. The form
 * fields and _activity are set by the show methods and read by the later callbacks, so the show
 * methods must run first.
 */
package com.ls.rxgame.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ls.rxgame.R;
import com.ls.rxgame.activity.WebViewActivity;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.Api;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.CommonUtils;
import com.ls.rxgame.util.PreferenceUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxhttp.lisenter.HttpObserver;
import com.ls.rxhttp.response.DetailResponse;
import com.ls.rxlog.MyLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxGameDialog implements View.OnClickListener {
    private static RxGameDialog instance;

    public static RxGameDialog newInstance() {
        if (instance == null) {
            instance = new RxGameDialog();
        }
        return instance;
    }

    private View view;
    private String usernamestr;
    private String id_cardstr;
    private static final String isCheckUserName = "isCheckUserName";
    private CheckBox cb_checked;
    /**
     * Static so that the static hideProgress can reach it; one is tracked at a time and replaced
     * on each submit.
     */
    private static ProgressDialog progressdialog;
    private static AlertDialog realNameDialog;
    private Activity _activity;
    private AlertDialog.Builder realName;
    boolean isShowRealName = false;
    private EditText username;
    private EditText id_card;
    /**
     * Non-null while the no-network dialog exists. It blocks realNameShowDialog and a second
     * no-network dialog until bt_opennet clears it.
     */
    private AlertDialog noNetDialog;
    private TextView auth_agree;
    private Button bt_confirm;

    /**
     * isShowRealName is set once the dialog is due and is not cleared in this class, so every later
     * call returns here; a call that returns early before that leaves it for the next call.
     */
    public void realNameShowDialog(Activity activity) {
        this._activity = activity;
        if (isShowRealName) {
            return;
        }
        // Both RXmanager globals are needed later, for toasts and for the preference lookup.
        if (checkApplicationAndActivity()) {
            return;
        }
        // The form is not shown while the no-network dialog is up, and because isShowRealName is
        // still false a later call can still show it.
        if (noNetDialog != null) {
            return;
        }
        // True when no status is stored or the stored value is "no"; a stored "yes" skips the
        // form.
        boolean isMustRealName = getCheckStatus();
        if (!isMustRealName) {
            return;
        }
        isShowRealName = true;
        MyLog.d(RxGameDialog.class.getName(), "----isShowRealName----" + isShowRealName);
        MyLog.d(RxGameDialog.class.getName(), "----checkStatus----" + isMustRealName);
        boolean portrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
        // Orientation chooses between the vertical and horizontal form layouts.
        if (portrait) {
            view = DialogRealName.getInstance().showDialog(activity, R.layout.rx_real_name_login);
        } else {
            view = DialogRealName.getInstance().showDialog(activity, R.layout.rx_real_name_login_hor);
        }
        username = view.findViewById(R.id.username);
        id_card = view.findViewById(R.id.id_card);
        bt_confirm = view.findViewById(R.id.bt_confirm);
        // Confirm uses _activity, the activity from the most recent realNameShowDialog or
        // showNoNetDialog call.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              checkAndUpLoadService(_activity);
                                          }
                                      }
        );
        MyLog.d(RxGameDialog.class.getName(), "----isShowRealName----" + isShowRealName);
        cb_checked = view.findViewById(R.id.cb_checked);
        auth_agree = view.findViewById(R.id.auth_agree);
        // The spanned text opens the authentication agreement page in WebViewActivity when tapped.
        CommonUtils.setSpannable(view, auth_agree, 6, 0, new rXGameCallBack.TextSpanCallback() {
            @Override
            public void callback(int id) {
                WebViewActivity.startActivity(activity, "认证服务协议", ConstantData.AUTHAGREEURL);
            }
        });

    }

    /**
     * Relies on username, id_card and cb_checked having been bound by realNameShowDialog.
     */
    public void checkAndUpLoadService(Activity activity) {
        MyLog.d(RxGameDialog.class.getName(), "checkAndUpLoadService");
        if (checkApplicationAndActivity()) {
            return;
        }
        usernamestr = username.getText().toString();
        id_cardstr = id_card.getText().toString();
        boolean checkUserNameAndidCardOk = checkUserNameAndidCard(usernamestr, id_cardstr);
        if (!checkUserNameAndidCardOk) {
            return;
        }
        // The progress dialog stays up until saveCheckStatus calls hideProgress from either
        // callback.
        progressdialog = ProgressDialog.show(activity, "请等待...", "网络加载中...");
        Api.getInstance().checkRealName(usernamestr, id_cardstr).subscribe(new HttpObserver<DetailResponse<String>>() {
            @Override
            public void onSucceeded(DetailResponse<String> stringDetailResponse) {
                MyLog.d(RxGameDialog.class.getName(), stringDetailResponse.getData());
                MyLog.d(RxGameDialog.class.getName(), stringDetailResponse.getMsg());
                // Only a msg of "ok" counts as verified. Any other msg shows the server's data
                // text and is recorded as a failure.
                if (stringDetailResponse.getMsg().equals("ok")) {
                    saveCheckStatus(true);
                } else {
                    showToast(stringDetailResponse.getData());
                    saveCheckStatus(false);
                }
            }

            @Override
            public boolean onFailed(DetailResponse<String> stringDetailResponse, Throwable t) {
                MyLog.d(RxGameDialog.class.getName(), "实名失败");
                // A "fail" response with data shows the server's text. Anything else, including a
                // null response, shows a generic failure message. Both paths record failure and
                // return the base handler's result.
                if (stringDetailResponse != null && stringDetailResponse.getMsg() != null && stringDetailResponse.getMsg().equals("fail") && stringDetailResponse.getData() != null) {
                    showToast(stringDetailResponse.getData());
                    saveCheckStatus(false);
                    return super.onFailed(stringDetailResponse, t);
                }
                showToast("实名认证失败");
                saveCheckStatus(false);
                return super.onFailed(stringDetailResponse, t);
            }
        });
    }

    /**
     * Returns true, meaning stop, when either global is missing.
     */
    private boolean checkApplicationAndActivity() {
        if (RXmanager.application == null) {
            return true;
        } else if (RXmanager.activity == null) {
            return true;
        }
        return false;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: name characters,
     * a name of at least 2 characters, an ID of at least 15 characters (length only), then the
     * agreement box. E.g. a one-character name passes verifyName but fails the length check.
     */
    public boolean checkUserNameAndidCard(String usernamestr, String id_cardstr) {
        if (verifyName(usernamestr) == false) {
            showToast("输入姓名不合规,请重新输入");
            return false;
        }
        if (usernamestr.length() <= 1) {
            showToast("输入姓名不合规,请重新输入");
            return false;
        }
        if (id_cardstr.length() < 15) {
            showToast("身份证号码不正确,请重新输入");
            return false;
        }
        if (!cb_checked.isChecked()) {
            showToast("请勾选认证服务协议");
            return false;
        }
        return true;
    }

    //用toast显示输出
    private static void showToast(String msg) {
        // Always uses RXmanager.activity as the context, whichever activity started the action.
        Toast toast = Toast.makeText(RXmanager.activity, msg,
                Toast.LENGTH_LONG);
        //设置Toast在屏幕中央显示
        toast.setGravity(Gravity.CENTER,
                0, 0);
        toast.show();
    }

    /**
     * The pattern allows zero digits, so an empty string returns true.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Accepts only characters in U+4E00..U+9FA5. If a middle dot or bullet appears, exactly one
     * must sit between two non-empty runs of those characters, so a leading dot or two dots in a
     * row fail.
     */
    public static boolean verifyName(String name) {
        String regEx;
        if (name.contains("·") || name.contains("•")) {
            regEx = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";
        } else {
            regEx = "^[\\u4e00-\\u9fa5]+$";
        }
        return name.matches(regEx);
    }

    @Override
    public void onClick(View v) {
        // The confirm button set up in realNameShowDialog uses its own anonymous listener; this
        // branch serves any bt_confirm that has this object as its listener.
        if (v.getId() == R.id.bt_confirm) {
            checkAndUpLoadService(_activity);
        }
        // Once connected, the dialog is dismissed and its reference cleared so it can appear again;
        // otherwise the system settings are opened.
        if (v.getId() == R.id.bt_opennet) {
            boolean isConnect = Util.isConnect();
            if (isConnect) {
                noNetDialog.dismiss();
                noNetDialog = null;
            } else {
                openNetSetAction();
            }
        }
    }

    private Button bt_opennet;

    private void openNetSetAction() {
        Intent intent = null;
        //判断手机系统的版本  即API大于10 就是3.0或以上版本
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        // Skipped if no activity is stored or it is already destroyed.
        if (_activity != null && !_activity.isDestroyed()) {
            _activity.startActivity(intent);
        }
    }

    /**
     * Returns false, meaning no verification is needed, only when the preference helper is
     * unavailable.
     */
    public boolean getCheckStatus() {
        PreferenceUtil prefUtil = PreferenceUtil.getInstance(RXmanager.application);
        if (null == prefUtil) {
            return false;
        }
        String checkstatus = prefUtil.getStringData(PreferenceUtil.CHECKUSERNAME);
        if (checkstatus == null) {
            return true;
        }
        return checkstatus.equals("no");
    }

    /**
     * Success, or any result when ConstantData.REALNAMEFAILECLOSE is set, shows the success toast,
     * closes the form and stores "yes". Other failures only hide the progress dialog and leave the
     * form open for another try.
     */
    public void saveCheckStatus(boolean status) {
        hideProgress();
        if (status || ConstantData.REALNAMEFAILECLOSE) {
            showToast("实名认证成功");
            hideDialog();
        }
        if (!status && !ConstantData.REALNAMEFAILECLOSE) {
            return;
        }
        // Stores through _activity, while getCheckStatus reads through RXmanager.application.
        PreferenceUtil prefUtil = PreferenceUtil.getInstance(_activity);
        if (null == prefUtil) {
            return;
        }
        prefUtil.putStringData(PreferenceUtil.CHECKUSERNAME, "yes");
    }

    private void hideDialog() {
        // Uses dismiss rather than closeDialog, so DialogRealName keeps its dialog reference and
        // closeIcontimer.
        DialogRealName.getInstance().dismiss();
    }

    /**
     * Nulling the field turns repeat calls into no-ops.
     */
    private static void hideProgress() {
        if (progressdialog != null) {
            progressdialog.dismiss();
            progressdialog.cancel();
            progressdialog = null;
        }
    }

    /**
     * Can be called off the UI thread; building the dialog is posted to RXmanager.activity's UI
     * thread.
     */
    public void showNoNetDialog() {
        if (RXmanager.activity == null) {
            return;
        }
        if (checkApplicationAndActivity()) {
            return;
        }
        RXmanager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNoNetDialog(RXmanager.activity);
            }
        });
    }

    public void showNoNetDialog(Activity activity) {
        _activity = activity;
        boolean isConnect = Util.isConnect();
        // Nothing is shown when already connected or while a no-network dialog exists, so repeated
        // calls create at most one dialog.
        if (isConnect) {
            return;
        }
        if (noNetDialog != null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boolean portrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
        if (portrait) {
            view = inflater.inflate(R.layout.rx_no_net_dialog, null);
        } else {
            view = inflater.inflate(R.layout.rx_no_net_dialog, null);
        }
        bt_opennet = view.findViewById(R.id.bt_opennet);
        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        ad.setView(view);
        noNetDialog = ad.create();
        noNetDialog.setCancelable(false);
        Window window = noNetDialog.getWindow();
        window.setContentView(R.layout.rx_no_net_dialog);
        Display display = activity.getWindowManager().getDefaultDisplay();
        int dialog_width;
        // The width is 80% of the display in portrait and 50% in landscape, e.g. 1080 px gives 864
        // and 1920 px gives 960.
        if (portrait) {
            dialog_width = (int) (display.getWidth() * 0.8);
        } else {
            dialog_width = (int) (display.getWidth() * 0.5);
        }

        view.setMinimumWidth(dialog_width);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialog_width;
        window.setAttributes(layoutParams);
        // Fully transparent, so only the layout's own background is visible.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);
        // Clicks go to onClick, which checks connectivity again before dismissing.
        bt_opennet.setOnClickListener(this);
        noNetDialog.show();
    }
}
