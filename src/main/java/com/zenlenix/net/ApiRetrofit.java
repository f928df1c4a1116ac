/*
 * Builds one Retrofit instance over an OkHttp client and hands out service proxies from it. The
 * constructor adds a logging network interceptor, a header interceptor, 10-second timeouts and a
 * pool of up to 8 idle connections. It also sets up a Gson that reads and writes Date as
 * "yyyy-MM-dd HH:mm:ss" text. Subclasses shape the client by overriding getRequestHeader and
 * debug, which the constructor calls, so these overrides see only fields this class's constructor
 * has already assigned, such as mToken. createBaseApi must run before getApi returns a non-null
 * service.
 */
package com.zenlenix.net;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.Device;
import com.zenlenix.net.api.ApiConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.miroto.xlog.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    /**
     * Seconds, applied alike to the connect, write and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    private Retrofit mRetrofit;

    private BaseApiService mBaseApiService;

    /**
     * Shared instance for getInstance; RetrofitClient keeps its own separate field of the same
     * name.
     */
    private static ApiRetrofit mInstance;


    /**
     * Double-checked creation under the class lock: only the first call's baseUrl is used, and
     * later calls return that instance whatever they pass.
     */
    public static ApiRetrofit getInstance(String baseUrl) {
        if (mInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new ApiRetrofit(baseUrl);
                }
            }
        }
        return mInstance;
    }

    protected ApiRetrofit(String baseUrl) {
        this(baseUrl, null);
    }

    /**
     * Optional token from the two-argument constructor; null when built through the one-argument
     * one.
     */
    protected String mToken;

    protected ApiRetrofit(String baseUrl, String token) {
        Logger.e("baseUrl:" + baseUrl);
        // Assigned before the interceptors are built, because an overriding getRequestHeader reads
        // it during construction.
        mToken = token;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as a network interceptor, so it logs the request after the application
        // interceptors have run, including the headers getRequestHeader adds.
        builder.addNetworkInterceptor(getLogInterceptor());
        builder.addInterceptor(getRequestHeader());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Keeps at most 8 idle connections, each evicted after 10 idle seconds.
        builder.connectionPool(new ConnectionPool(8, 10, TimeUnit.SECONDS));
        OkHttpClient client = builder.build();

        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                String date = json.getAsString();
                // A new formatter is made per call because SimpleDateFormat keeps mutable state. A
                // value that does not match, such as a date with no time part, is printed and
                // mapped to null rather than failing the whole response.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    return formatter.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        // Writes the same pattern the deserializer reads, so a Date round-trips at second
        // precision and its milliseconds are dropped.
        gsonBuilder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String dateFormatAsString = formatter.format(src);
                return new JsonPrimitive(dateFormatAsString);
            }
        });
        Gson gson = gsonBuilder.create();
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

    }

    /**
     * Must be called before getApi, which otherwise returns null; returns this so calls can be
     * chained.
     */
    public ApiRetrofit createBaseApi() {
        mBaseApiService = create(BaseApiService.class);
        return this;
    }

    /**
     * Rejects a null class itself instead of passing it on; otherwise returns a Retrofit proxy for
     * the interface over the shared client.
     */
    public <T> T create(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api Service is null");
        }
        return mRetrofit.create(service);
    }

    /**
     * <p>获取api</p>
     */
    BaseApiService getApi() {
        return mBaseApiService;
    }

    private HttpLoggingInterceptor getLogInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BODY logs full headers and bodies, while NONE turns logging off; RetrofitClient selects
        // NONE by overriding debug.
        logInterceptor.setLevel(debug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return logInterceptor;
    }

    protected Interceptor getRequestHeader() {
        // Resolved once, when the interceptor is built: the application's device number, or else
        // the mac address of the stored device record.
        String deviceNo = "";
        try {
            deviceNo = BaseApplication.Companion.getDeviceNo();
            if (deviceNo.isEmpty()) {
                Device device = DbManager.getInstance().getDataBase().deviceDao().load();
                if (device != null) {
                    deviceNo = device.macAddress;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalDeviceNo = deviceNo;
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder builder = original.newBuilder();
                builder.header("terminal", ApiConfig.TERMINAL);
                builder.header("product", ApiConfig.PRODUCT);
                // The deviceNo header is left out when neither source gave a number, whereas
                // deviceInfo is read afresh on every request.
                if (!finalDeviceNo.isEmpty()) {
                    builder.header("deviceNo", finalDeviceNo);
                }
                String deviceInfo = BaseApplication.Companion.getDeviceInfo();
                builder.header("deviceInfo", deviceInfo);
                return chain.proceed(builder.build());
            }
        };
    }

    protected String baseUrl(){
        return null;
    }

    protected boolean debug() {
        return true;
    }

    protected int writeTimeOut(){
        return 5;
    }
}
