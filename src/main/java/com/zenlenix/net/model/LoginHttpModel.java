/*
 * Handles sign-in by mobile number and SMS code, requests an SMS code, and binds a phone to the
 * stored user. Each method fills a request object, sends it and delivers the unwrapped data to the
 * callback after ioToMain. loginMobile stores the returned customer through UserDbModel, and
 * bindPhone reads the user that UserDbModel holds to fill in the customer id.
 */
package com.zenlenix.net.model;

import com.zenlenix.db.User;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.ApiRetrofit;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.LoginApiService;
import com.zenlenix.net.bean.CustomerRes;
import com.zenlenix.net.request.BindPhoneRequest;
import com.zenlenix.net.request.LoginRequest;
import com.zenlenix.net.request.SmsCodeRequest;
import com.zenlenix.rx.SchedulerUtil;

public class LoginHttpModel extends BaseModel<LoginApiService> {

    public LoginHttpModel() {
        super();
        // Built from ApiRetrofit with RetrofitClient.BASE_URL rather than from RetrofitClient
        // itself; bindPhone does not use this service.
        mApi = ApiRetrofit.getInstance(RetrofitClient.BASE_URL).create(LoginApiService.class);
    }

    public void loginMobile(String code, String mobile, String smsCode,
                            String deviceInfo, DataCallback<CustomerRes> callback) {
        LoginRequest request = new LoginRequest();
        request.mobile = mobile;
        request.smsCode = smsCode;
        request.type = "1000";
        request.deviceInfo = deviceInfo;
        // doOnNext sits before the scheduler change, so the login data is saved before the
        // callback receives it.
        mApi.login(code, request).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .doOnNext(data -> UserDbModel.saveLoginData(data))
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void verifyCode(String mobile, String condition, DataCallback<Boolean> callback) {
        SmsCodeRequest request = new SmsCodeRequest();
        request.mobile = mobile;
        request.type = condition;

        mApi.verifyCode(request).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void bindPhone(String mobile, String smsCode, DataCallback<Boolean> callback) {
        // With no stored user, the request goes out with customerId 0.
        int customerId = 0;
        User user = UserDbModel.getUser();
        if (user != null)
            customerId = user.id;
        BindPhoneRequest request = new BindPhoneRequest();
        request.customerId = customerId;
        request.mobile = mobile;
        request.smsCode = smsCode;

        // A fresh LoginApiService from RetrofitClient is used here instead of mApi.
        RetrofitClient.getInstance().create(LoginApiService.class).bindPhone(request).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

}
