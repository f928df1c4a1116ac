package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.bean.CustomerRes;
import com.zenlenix.net.request.BindPhoneRequest;
import com.zenlenix.net.request.LoginRequest;
import com.zenlenix.net.request.SmsCodeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 登录模块接口
 **/

public interface LoginApiService {
    /**
     * 下发验证码
     *
     */
    @POST("gateway/sms/code")
    Observable<HttpResponse<Boolean>> verifyCode(@Body SmsCodeRequest request);

    /**
     * 绑定手机号
     *
     */
    @PUT("gateway/login/binding")
    Observable<HttpResponse<Boolean>> bindPhone(@Body BindPhoneRequest request);


    /**
     * 登陆
     *
     */
    @POST("gateway/login/mobile")
    Observable<HttpResponse<CustomerRes>> login(@Header("deviceNo") String deviceNo,
                                                @Body LoginRequest request);

    /**
     * wx登陆
     *
     */
    @GET("gateway/login/wechat/app")
    Observable<HttpResponse<CustomerRes>> wxlogin(@Query("code") String code,
                                                @Query("loginType") int loginType);

}
