/*
 * Declares the Retrofit endpoints that Api binds to a base URL, each returning an Observable of
 * DetailResponse.
 */
package com.ls.rxgame.httpservice.api;

import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.httpservice.api.model.DeviceDetailModel;
import com.ls.rxgame.httpservice.api.model.User;
import com.ls.rxgame.httpservice.api.model.UserModel;
import com.ls.rxgame.httpservice.api.model.UserRealName;
import com.ls.rxhttp.response.DetailResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Service {


    /**
     * 获取广告位的id
     */
    @GET("adorpaycor/{channelId}/{appsecret}")
    Observable<DetailResponse<AdvertiseModel>> getAdvertise(@Path("channelId") String channelID, @Path("appsecret") String appsecret);

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * resolving them from the host root.
     */
    @POST("v3/username/checkUserName")
    Observable<DetailResponse<String>> checkRealName(@Body UserRealName realName);

    /**
     * The device model is sent as the JSON request body.
     */
    @POST("appDetail")
    Observable<DetailResponse<String>> uploadDevices(@Body DeviceDetailModel deviceDetailModel);

    /**
     * The same User type is the body for both the login-or-register call and the user check below.
     */
    @POST("user/loginOrReg")
    Observable<DetailResponse<UserModel>> loginOrReg(@Body User user);
    /**
     * 检查用户
     */
    @POST("app/api/user/checkUser")
    Observable<DetailResponse<UserModel>> checkUser(@Body User user);




}
