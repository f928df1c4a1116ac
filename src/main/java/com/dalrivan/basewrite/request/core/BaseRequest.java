/*
 * Sends one HTTP request, built once from a params object. The constructor derives an OkHttp
 * client and builds a JSON or signed multipart body. request() sends it asynchronously and reports
 * to the BaseResponse listener on the main thread through mHandler, while requestAsync() blocks
 * and returns the data. Both paths parse the JSON into the subclass's Data type through getType(),
 * copy a non-zero code and message with readStatus, then pass the result through preProcessData.
 * mCall is set only by these two send methods, and both the handler and logRequest read it, so a
 * send must come first.
 */
package com.dalrivan.basewrite.request.core;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.miroto.xlog.Logger;
import com.zenlenix.net.api.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * 不可重复利用、必须一次性使用的请求类
 *
 * @param <Params> {@link BaseParams} 子项
 * @param <Data>   {@link BaseData} 子项，泛型
 */
public abstract class BaseRequest<Params extends BaseParams, Data extends BaseData> implements okhttp3.Callback {
  private static final String KEY = "Audition";
  /**
   * Used as a format pattern, and the constructor's path fills its %s.
   */
  private static final String SERVER = ApiConfig.server("https://api.backend.example/api/v1.0/app/%s"); // 请求地址
  private static final String TAG = "Request";

  /**
   * These values are the message "what" codes that mHandler switches on.
   */
  private static final int RESULT_SUCCESS = 0x01; // 返回结果：成功
  private static final int RESULT_FAILURE = 0x02; // 返回结果：失败

  /**
   * JSON and FORM build a body. PARAM, or any other type, adds none, so the request goes out
   * without a body.
   */
  public enum BodyType {
    JSON,
    FORM,
    PARAM
  }

  /**
   * Gates request and error logging in both send paths.
   */
  private boolean isDebug = true;

  private Params mParams;
  private Dialog mDialog;

  /**
   * Derived from the shared client with newBuilder, so the timeouts set here change only this
   * request's client.
   */
  private OkHttpClient.Builder mClientBuilder;
  private Request.Builder mRequestBuilder;
  private RequestBody mRequestBody;
  private BaseResponse mListener;
  private Call mCall;

  private final int TIME_OUT = 30;
  /**
   * Bound to the main looper, so listener callbacks and dialog cancelling run on the main thread
   * whichever OkHttp thread posts.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      // The dialog is closed for both outcomes, before the listener runs.
      if (mDialog != null && mDialog.isShowing()) mDialog.cancel();
      switch (msg.what) {
        case RESULT_FAILURE:
          // A cancelled call or a missing listener gets no callback.
          if (!mCall.isCanceled() && mListener != null) {
            Logger.printObject(msg);
            mListener.onResponseError(BaseRequest.this);
          }

          break;
        case RESULT_SUCCESS:
          Data response = (Data) msg.obj;
          if (!mCall.isCanceled() && mListener != null) {
            mListener.onResponse(BaseRequest.this, response);
          }
          // Codes are compared as strings because readStatus stores them with getString. msg.obj
          // can be null when parsing gives null.
          if (response != null && ("1034".equals(response.return_code) || "1044".equals(response.return_code))) {
            onUserLogout();
          }

          break;
      }
    }
  };

  /**
   * @param url      接口路径，拼接在服务器地址之后
   * @param type     请求体类型
   * @param params   请求参数
   * @param listener 回调
   * @param dialog   请求结束后关闭的对话框
   */
  public BaseRequest(String url, BodyType type, Params params, BaseResponse listener, Dialog dialog) {
    mClientBuilder = RequestProvider.get().newBuilder()
      .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
      .readTimeout(TIME_OUT, TimeUnit.SECONDS)
      .writeTimeout(TIME_OUT, TimeUnit.SECONDS);

    mParams = params;

    mRequestBuilder = new Request.Builder();
    url = String.format(SERVER, url);
    // 打印参数时不输出 token
    SimplePropertyPreFilter logFilter = new SimplePropertyPreFilter();
    logFilter.getExcludes().add("token");
    Log.w(TAG, "====================  PARAMS  ====================\n" + JSON.toJSONString(params, logFilter));
    mRequestBuilder.url(url);

    // With null params no body is built.
    if (params != null) {
      switch (type) {
        case JSON:
          // Add request json to body of request builder.
          mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
          break;
        case FORM:
          MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
          requestBuilder.setType(MultipartBody.FORM);

          final String name_sign = "token";
          // getDeclaredFields returns only fields declared in the runtime class, not inherited
          // ones. Sorting by name gives the signature string a fixed order.
          List<Field> fields = Arrays.asList(params.getClass().getDeclaredFields());
          Collections.sort(fields, new SortByName());

          StringBuilder sb = new StringBuilder();

          // 设置需要发送的参数
          for (Field field : fields) {
            // token 单独用于签名，不作为普通参数发送
            if (field.getName().equals(name_sign) || field.getName().equals("this$0")) continue;
            // 过滤掉静态变量、非公有变量
            if (Modifier.isStatic(field.getModifiers()) || !Modifier.isPublic(field.getModifiers()))
              continue;

            try {
              Object obj = field.get(params);
              // Null fields are left out of both the form and the signature.
              if (obj == null) continue;

              // 若变量是二进制文件，则读入到body中
              if (obj instanceof File) {
                File file = (File) obj;
                requestBuilder.addPart(Headers.of("Content-Disposition", String.format("form-data; name=\"%1$s\"; filename=\"%2$s\"", field.getName(), file.getName())),
                  RequestBody.create(getMediaType(file), file));
              } else {
                requestBuilder.addFormDataPart(field.getName(), obj.toString());
                //需按字段名称升序进行&分隔串联
                if (sb.length() > 0) sb.append("&");
                sb.append(field.getName()).append("=").append(obj.toString());
              }
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            }
          }

          // 上传签名以备验证
          if (!TextUtils.isEmpty(params.token)) {
            // Continuing that example with token T, "a=1&b=x&token=T" is hashed to 64 hex
            // characters. With no plain fields the string is "&token=T". With an empty token no
            // sign part is added.
            String sign = String.format("%s&token=%s", sb, params.token);
            requestBuilder.addFormDataPart("sign", Algorithm.SHA256Encrypt(sign));
          }

          // 将参数设置入Body
          mRequestBody = requestBuilder.build();
          break;
        default:
          break;
      }
    }

    mDialog = dialog;
    mListener = listener;
  }

  /**
   * Lets fastjson keep the generic Data type when parsing.
   */
  abstract protected TypeReference<Data> getType();

  /**
   * 对返回的数据进行预处理，例如预处理状态码
   *
   * @param params
   * @param data
   * @return
   */
  protected Data preProcessData(Params params, Data data) {
    return data;
  }

  /**
   * 异步执行请求，结果在主线程中回调
   */
  public void request() {
    // Without a body, Request.Builder's default GET is used.
    if (mRequestBody != null) {
      mRequestBuilder.post(mRequestBody);
    }
    Logger.e("mRequestBoyd...." + mRequestBody);

    mCall = mClientBuilder.build().newCall(mRequestBuilder.build());
    // The callbacks below run on an OkHttp thread, not the main thread.
    mCall.enqueue(this);
  }

  @Override
  public void onFailure(@NotNull Call call, @NotNull IOException e) {
    // The cast reaches the private overload, which parse errors also use.
    onFailure((Exception) e);
  }

  private void onFailure(Exception e) {
    mHandler.sendEmptyMessage(RESULT_FAILURE);

    if (isDebug) {
      // 打印REQUEST信息
      logRequest();
      Log.e(TAG, "==================== ERRORS ====================");
      Log.wtf(TAG, e);
    }
  }

  @Override
  public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
    try {
      ResponseBody body = response.body();
      // A non-2xx status or a missing body counts as a failure. string() reads the whole body and
      // closes it.
      if (response.isSuccessful() && body != null) {
        String jsonString = body.string();

        // The JSON is parsed twice: once here into Data, and once in readStatus as a plain object.
        Data data = JSON.parseObject(jsonString, getType());
        readStatus(data, jsonString);
        data = preProcessData(mParams, data);
        Logger.printObject(data);
        if (isDebug) {
          // 打印REQUEST信息
          logRequest();
        }

        Message ms = new Message();
        ms.obj = data;
        ms.what = RESULT_SUCCESS;
        mHandler.sendMessage(ms);
      } else {
        response.close();
        mHandler.sendEmptyMessage(RESULT_FAILURE);

        if (isDebug) {
          // 打印REQUEST信息
          logRequest();
        }
      }
    } catch (Exception e) {
      // Exceptions from parsing or preProcessData become a failure message.
      onFailure(e);
    }
  }

  /**
   * 服务器以 code/message 返回状态：失败（code 不为 0）时写入 return_code/return_msg，成功时二者保持 null
   */
  private static void readStatus(BaseData data, String jsonString) {
    // For {"code":1034,"message":"m"}, return_code becomes "1034" and return_msg becomes "m". A
    // code of 0 or a missing code (getIntValue gives 0) leaves both null.
    JSONObject json = JSON.parseObject(jsonString);
    if (data != null && json != null && json.getIntValue("code") != 0) {
      data.return_code = json.getString("code");
      data.return_msg = json.getString("message");
    }
  }

  /**
   * 打印请求信息
   */
  private void logRequest() {
    // Reads the request from mCall, so this works only after a call has been built.
    Headers headers = mCall.request().headers();

    Log.w(TAG, "====================  ADDR  ====================\n" + mCall.request().url().toString());
    if (headers.size() > 0) {
      Log.w(TAG, "==================== HEADER ====================");
    }
    for (int i = 0; i < headers.size(); i++) {
      Log.w(TAG, headers.name(i) + ":" + headers.value(i));
    }
  }

  /**
   * 重置请求的超时时间，以单位秒记
   *
   * @param timeOutConn
   * @param timeOutWrite
   * @param timeOutRead
   */
  public BaseRequest<Params, Data> setTimeOut(long timeOutConn, long timeOutWrite, long timeOutRead) {
    mClientBuilder.connectTimeout(timeOutConn, TimeUnit.SECONDS);
    mClientBuilder.writeTimeout(timeOutWrite, TimeUnit.SECONDS);
    mClientBuilder.readTimeout(timeOutRead, TimeUnit.SECONDS);

    return this;
  }

  /**
   * 在当前线程同步执行请求，返回处理后的数据；请求失败时返回 null
   */
  @Nullable
  public Data requestAsync() {
    if (mRequestBody != null) {
      mRequestBuilder.post(mRequestBody);
    } else {
      // Unlike request(), this path sets GET explicitly.
      mRequestBuilder.get();
    }
    mCall = mClientBuilder.build().newCall(mRequestBuilder.build());

    try {
      // execute() blocks the calling thread until the response or an error.
      Response response = mCall.execute();
      ResponseBody body = response.body();
      if (response.isSuccessful() && body != null) {
        String jsonString = body.string();

        Data data = JSON.parseObject(jsonString, getType());
        readStatus(data, jsonString);
        data = preProcessData(mParams, data);
        if (isDebug) {
          // 打印REQUEST信息
          logRequest();
          // 打印服务器返回结果
          Log.w(TAG, "==================== RESULT ====================\n" + jsonString);
        }
        if ("1034".equals(data.return_code) || "1044".equals(data.return_code)) {
          onUserLogout();
        }

        return data;
      } else {
        // A non-successful response is closed and falls through to the null return.
        response.close();
        if (isDebug) {
          // 打印REQUEST信息
          logRequest();
          Log.e(TAG, "==================== ERRORS ====================\n" + response.code() + ":" + response.message());
        }
      }
    } catch (Exception e) {
      if (isDebug) {
        // 打印REQUEST信息
        logRequest();
        Log.e(TAG, "==================== ERRORS ====================");
        Log.wtf(TAG, e);
      }
    }

    // This path returns null on any failure and uses neither the listener nor the dialog.
    return null;
  }

  /**
   * 根据文件名返回相对应的文件类型，例如 image/*
   *
   * @param file
   * @return
   */
  private MediaType getMediaType(File file) {
    String type;
    try {
      type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
      if (type == null) type = "*/*";
    } catch (Exception e) {
      type = "*/*";
    }

    return MediaType.parse(type);
  }

  private class SortByName implements Comparator<Field> {
    @Override
    public int compare(Field o1, Field o2) {
      // String compareTo orders by character code, so "B" sorts before "a".
      return o1.getName().compareTo(o2.getName());
    }
  }

  private void onUserLogout() {
  }
}
