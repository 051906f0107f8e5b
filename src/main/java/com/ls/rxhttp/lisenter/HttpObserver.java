/*
 * Receives the result of an RxJava request, decides whether it succeeded, and sends it either to
 * the subclass's onSucceeded or to failure handling. Success means an HTTP code of 200–299 for a
 * retrofit Response, or a message of "ok" or "fail" for a BaseResponse. Any other value fails.
 * Both onNext and onError hide the loading view first. A failure reaches HttpUtil.handlerRequest
 * only when onFailed returns false, so a subclass can take over failure handling by overriding it.
 */
package com.ls.rxhttp.lisenter;

import android.app.Activity;

import com.ls.rxhttp.response.BaseResponse;
import com.ls.rxhttp.util.HttpUtil;
import com.ls.rxhttp.util.LoadingUtil;
import com.ls.rxlog.MyLog;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

/**
 * @Description 通过观察者模式，处理请求返回结果
 */
public abstract class HttpObserver<T> extends ObserverAdapter<T> {
    private final static String TAG = "HttpObserver";
    private Activity activity;
    private boolean isShowLoading = false;

    /**
     * Time in milliseconds when this observer last showed the loading view. Starting at 0 means
     * the first subscription always shows it.
     */
    long dataTime = 0;

    public HttpObserver() {

    }

    /**
     * The activity is used only as the host passed to LoadingUtil.showLoading, and only when
     * isShowLoading is true.
     */
    public HttpObserver(boolean isShowLoading, Activity activity) {
        this.activity = activity;
        this.isShowLoading = isShowLoading;

    }

    public abstract void onSucceeded(final T data);

    /**
     * Return true to claim the failure. The default false lets HttpUtil handle it. data is null
     * when this is called from onError, and error is null when it is called from onNext.
     */
    public boolean onFailed(final T data, final Throwable error) {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        MyLog.d(HttpObserver.class.getName(), "onSubscribe");
        if (isShowLoading) {
            // Example: if the view was shown at t=10000, a subscription at t=12000 skips it
            // because 13000 is not less than 12000. One at t=13500 shows it and resets dataTime.
            long currentTimeMillis = System.currentTimeMillis();
            // 3秒内不重复显示Loading
            if (dataTime + 3 * 1000 < currentTimeMillis) {
                dataTime = currentTimeMillis;
                LoadingUtil.showLoading(activity);
            }
        }
    }


    @Override
    public void onNext(final T data) {
        super.onNext(data);
        MyLog.d("onNext:" + data);
        // Hides whenever isShowLoading is set, even if the 3-second rule skipped showing the view.
        checkHideLoading();
        //成功回调
        if (isSucceeded(data)) {
            onSucceeded(data);
            return;
        }
        // 处理失败，请求返回错误 & 文件、图片下载失败信息提示
        handlerRequest(data, null);
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        MyLog.d("onError----:" + e.getLocalizedMessage());
        MyLog.d("onError----:" + e.getCause());
        checkHideLoading();
        //失败回调,处理失败逻辑
        handlerRequest(null, e);
    }

    //判断请求是否成功
    private boolean isSucceeded(T data) {
        MyLog.d(HttpObserver.class.getName(), "isSucceeded:" + data);
        if (data instanceof Response) {
            MyLog.d(HttpObserver.class.getName(), "isSucceeded:Response");
            Response<?> response = (Response<?>) data;
            int httpCode = response.code();
            if ((httpCode >= 200 && httpCode <= 299))
                return true;
            else
                return false;
        } else if (data instanceof BaseResponse) {
            MyLog.d(HttpObserver.class.getName(), "isSucceeded:BaseResponse");
            // Both "ok" and "fail" count as success, so onSucceeded also receives "fail"
            // responses. Any other message, null included, goes to failure handling.
            BaseResponse response = (BaseResponse) data;
            if ("ok".equals(response.getMsg())
                    || "fail".equals(response.getMsg()))
                return true;
            else
                return false;
        }
        // Null and values of any other type are never treated as success.
        return false;
    }

    //失败逻辑处理
    private void handlerRequest(final T data, final Throwable error) {
        //回调Activity中的onFailed方法，判断是否拦截处理
        if (!onFailed(data, error)) {
            HttpUtil.handlerRequest(data, error);
        }
    }

    private void checkHideLoading() {
        if (isShowLoading) {
            LoadingUtil.hideLoading();
        }
    }
}
