/*
 * Builds a Retrofit client for a given base URL and exposes five server calls, each returning an
 * RxJava Observable that runs its request on the IO scheduler and delivers results on the Android
 * main thread. Callers go through getInstance and then one request method. That method picks a
 * base URL from Util, calls creatServe to build a fresh OkHttpClient and Retrofit, and invokes the
 * matching Service method. The only state reused across calls is the disk Cache; each creatServe
 * call replaces the retrofit field.
 */
package com.ls.rxgame.httpservice.api;

import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.httpservice.api.model.DeviceDetailModel;
import com.ls.rxgame.httpservice.api.model.User;
import com.ls.rxgame.httpservice.api.model.UserModel;
import com.ls.rxgame.httpservice.api.model.UserRealName;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.AndroidDeviceUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxhttp.response.DetailResponse;
import com.ls.rxlog.MyLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    private static final String TAG = "Api";

    private Retrofit retrofit;

    private Cache cache;

    private static Api instance;

    /**
     * Creates the single Api lazily on the first call and returns that same object on every later
     * call.
     */
    public static Api getInstance() {
        if (null == instance)
            instance = new Api();
        return instance;
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit for baseUrl, so calls share nothing but the
     * cache. Retrofit rejects a base URL whose path does not end in '/'.
     */
    public Service creatServe(String baseUrl) {
        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
        // RXmanager.application must be set before the first request. The disk cache limit is 1024
        // * 1024 * 100 = 104,857,600 bytes (100 MiB), kept in the app cache directory; it is
        // opened once and shared by every client.
        if (cache == null)
            cache = new Cache(RXmanager.application.getCacheDir(), 1024L * 1024 * 100);
        okhttpClientBuilder.cache(cache);
        // Connect, write and read each time out after 60 seconds, and a timeout reaches the
        // subscriber as an error on the Observable.
        okhttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);

        if (MyLog.DEBUG) {
        }
        // Gson turns each @Body model into JSON and parses replies into DetailResponse. The
        // RxJava2 adapter makes each Service method return an Observable instead of a Call.
        retrofit = new Retrofit.Builder().client(okhttpClientBuilder.build()).baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Service.class);
    }

    /**
     * 实名校验
     *
     * @param username   姓名
     * @param id_cardstr 身份证
     */
    public Observable<DetailResponse<String>> checkRealName(String username, String id_cardstr) {
        // The real-name check goes to its own base URL, and the device id is sent with the name
        // and ID number in one UserRealName body.
        Service service = creatServe(Util.getCheckRealNameUrl());
        MyLog.d(Api.class.getName(), "--Util.getCheckRealNameUrl()--" + Util.getCheckRealNameUrl());
        String oaidID = AndroidDeviceUtil.getDevideID();
        MyLog.d(Api.class.getName(), "--oaidID--" + oaidID);
        UserRealName data = new UserRealName(username, id_cardstr, oaidID);
        // Nothing is sent until the Observable is subscribed. subscribeOn keeps the network work
        // off the main thread, and observeOn hands the result back to it for UI code.
        return service.checkRealName(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DetailResponse<AdvertiseModel>> getAdvertise(String channelId, String appsecret) {
        // channelId and appsecret become path segments of the request URL, not a body.
        Service service = creatServe(Util.getURLorder());
        return service.getAdvertise(channelId, appsecret).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DetailResponse<String>> uploadDevices(DeviceDetailModel model) {
        MyLog.d(TAG, "---Util.getLocalTel()---" + Util.getLocalTel());
        // Device details are posted to the base URL returned by Util.getLocalTel, the same value
        // logged on the line above.
        Service service = creatServe(Util.getLocalTel());
        return service.uploadDevices(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DetailResponse<UserModel>> loginOrReg(User data) {
        // loginOrReg and checkUser share Util.getBaseUrl, and both post the whole User object as
        // JSON.
        Service service = creatServe(Util.getBaseUrl());
        return service.loginOrReg(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DetailResponse<UserModel>> checkUser(User data) {
        Service service = creatServe(Util.getBaseUrl());
        return service.checkUser(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
