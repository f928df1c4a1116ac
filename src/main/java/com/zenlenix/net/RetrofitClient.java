/*
 * Specialises the shared client so each request carries a token together with app, nonce,
 * timestamp and device headers. At construction the token comes from the constructor argument,
 * else the application, else the stored user. If none is found, it falls back to the base header
 * interceptor. The singleton is created lazily under the same lock as the base class, and release
 * drops it so the next getInstance rebuilds the client and resolves the token again. Logging is
 * off because debug returns false.
 */
package com.zenlenix.net;

import android.text.TextUtils;

import com.dalrivan.write.BuildConfig;
import com.zenlenix.BaseApplication;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.User;
import com.zenlenix.db.dao.UserDao;
import com.zenlenix.device.RandomUtils;
import com.zenlenix.net.api.ApiConfig;
import com.miroto.xlog.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitClient extends ApiRetrofit {

    /**
     * Separate from ApiRetrofit's field of the same name; cleared by release.
     */
    private static volatile RetrofitClient mInstance;

    /**
     * Read only when a client is created, so changing it affects only clients built afterwards.
     */
    public static String BASE_URL = BuildConfig.SERVICE_URL;

    public static RetrofitClient getInstance() {
        return getInstance(BASE_URL);
    }

    /**
     * Only the first call's baseUrl takes effect until release clears the instance.
     */
    public static RetrofitClient getInstance(String baseUrl) {
        if (mInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitClient(baseUrl);
                }
            }
        }
        return mInstance;
    }

    public RetrofitClient() {
        this(BASE_URL);
    }

    public RetrofitClient(String baseUrl) {
        super(baseUrl);
    }

    public RetrofitClient(String baseUrl, String token) {
        super(baseUrl, token);
    }

    @Override
    protected Interceptor getRequestHeader() {
        String token = null;
        // The constructor token wins; the application's token, and then the stored user's, are
        // consulted only when it is empty.
        if (!TextUtils.isEmpty(mToken)) {
            token = mToken;
        } else {
            token = BaseApplication.Companion.getToken();
            if (TextUtils.isEmpty(token)) {
                UserDao userDao = DbManager.getInstance().getDataBase().userDao();
                try {
                    User user = userDao.load();
                    if (user != null) {
                        token = user.token;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.e("token:" + (token == null ? "null" : "<hidden>"));
        // Only null falls back to the base headers: an empty string from the application or the
        // user record still selects the token interceptor.
        if (token == null) {
            return super.getRequestHeader();
        }
        final String resolvedToken = token;
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("appcode", "timepenguin");
                requestBuilder.header("appversion", "1.0");

                // A fresh nonce and millisecond timestamp are made per request, so a repeated call
                // gets new values.
                String nonceStr = RandomUtils.randomString(6);
                requestBuilder.header("noncestr", nonceStr);
                String timestamp = System.currentTimeMillis() + "";
                requestBuilder.header("timestamp", timestamp);

                // The application's token is read on each request, so a later login is sent; the
                // value resolved above stands in while the application holds none, as do the
                // constructor's. The device headers are read from the application on each request.
                String token = TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(BaseApplication.Companion.getToken())
                        ? BaseApplication.Companion.getToken() : resolvedToken;
                requestBuilder.header("token", token);
                requestBuilder.header("terminal", ApiConfig.TERMINAL);
                requestBuilder.header("product", ApiConfig.PRODUCT);
                // Unlike the base interceptor, deviceNo is always sent here, read from the
                // application each time with no database fallback.
                String tokenType = BaseApplication.Companion.getType();
                requestBuilder.header("tokenType", tokenType);
                String deviceNo = BaseApplication.Companion.getDeviceNo();
                requestBuilder.header("deviceNo", deviceNo);
                String deviceInfo = BaseApplication.Companion.getDeviceInfo();
                requestBuilder.header("deviceInfo", deviceInfo);

                requestBuilder.method(request.method(), request.body());
                request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * The next getInstance builds a new client and re-runs token resolution; references already
     * held keep the old one.
     */
    public static void release(){
        mInstance = null;
    }

    @Override
    public boolean debug() {
        return false;
    }
}
