/*
 * Turns a failed request into a debug log entry, choosing the message by the kind of failure: a
 * thrown network error, a retrofit Response with a non-2xx code, or a BaseResponse carrying its
 * own message. HTTP codes from either an HttpException or a Response go through handleHttpError,
 * which maps a few codes to fixed messages. The R.string values are passed through String.valueOf,
 * so what reaches MyLog is each resource's integer id, not its text.
 */
package com.ls.rxhttp.util;

import android.text.TextUtils;

import com.ls.rxhttp.R;
import com.ls.rxhttp.response.BaseResponse;
import com.ls.rxlog.MyLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class HttpUtil {
    /**
     * An error takes precedence over data. With neither, or with data of another type, nothing is
     * logged.
     */
    public static void handlerRequest(final Object data, final Throwable error) {
        //请求异常
        if (error != null) {
            if (error instanceof UnknownHostException) {
                MyLog.d(String.valueOf(R.string.error_network_unknown_host));
            } else if (error instanceof ConnectException) {
                MyLog.d(String.valueOf(R.string.error_network_connect));
            } else if (error instanceof SocketTimeoutException) {
                MyLog.d(String.valueOf(R.string.error_network_timeout));
            } else if (error instanceof HttpException) {
                HttpException httpException = (HttpException) error;
                int httpCode = httpException.code();
                handleHttpError(httpCode, error);
            } else {
                MyLog.d(String.valueOf(R.string.error_network_unknown));
            }
        }
        //httpCode 非2xx
        else if (data instanceof Response) {
            Response<?> response = (Response<?>) data;
            int httpCode = response.code();
            // A Response in 200–299 logs nothing. error is null on this path, so handleHttpError
            // receives null.
            if ((httpCode < 200 || httpCode > 299))
                handleHttpError(httpCode, error);
        }
        //接口异常，或参数异常问题
        else if (data instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) data;
            MyLog.d("onError--" + "BaseResponse" + "--:" + response.getMsg());
            // An empty or null message falls back to the generic unknown-error id.
            if (TextUtils.isEmpty(response.getMsg()))
                MyLog.d(String.valueOf(R.string.error_network_unknown));
            else
                MyLog.d(String.valueOf(response.getMsg()));
        }
    }

    /**
     * The error argument is not read; only the code picks the message. For example, 502 logs the
     * server-error id, while 400 or 302 fall to the unknown-error id.
     */
    private static void handleHttpError(int code, final Throwable error) {
        //401未授权，授权异常
        if (code == 401) {
            MyLog.d(String.valueOf(R.string.error_network_not_auth));
        }
        //403拒绝访问，没有访问权限
        else if (code == 403) {
            MyLog.d(String.valueOf(R.string.error_network_not_permission));
        }
        //404不存在
        else if (code == 404) {
            MyLog.d(String.valueOf(R.string.error_network_not_found));
        }
        //5XX，服务器异常
        else if (code >= 500) {
            MyLog.d(String.valueOf(R.string.error_network_server));
        }
        //其他异常
        else {
            MyLog.d(String.valueOf(R.string.error_network_unknown));
        }
    }
}
