/*
 * Base for the HTTP models. A subclass fills mApi with its API service and subscribes each request
 * with an RxHttpObserver. The observer records the subscription here and turns results and errors
 * into DataCallback calls. All subscriptions of one model instance share one CompositeDisposable,
 * so cancel() stops every one of them at once.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.User;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiException;
import com.zenlenix.net.NetworkUtil;
import com.miroto.xlog.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求 基础类
 */
public class BaseModel<T> {

    protected T mApi;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    protected Class<T> getTypeClass() {
        // This works only when the runtime class directly extends BaseModel with a concrete type
        // argument; for CircleHttpModel it yields CircleApiService.class. Any other shape fails
        // the ParameterizedType cast.
        Type genericSuperclass = getClass().getGenericSuperclass();
        Class<T> type = (Class<T>) ((ParameterizedType) genericSuperclass)
                .getActualTypeArguments()[0];
        return type;
    }

    /**
     * The child's id sent as babyId: the stored user is the child's account, so it is that user's
     * id, or 0 when none is stored.
     */
    protected static int getBabyId() {
        User user = UserDbModel.getUser();
        return user != null ? user.id : 0;
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void cancel() {
        // clear() disposes the held subscriptions but leaves the container open, so later requests
        // can still be added to it.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    /**
     * This is an inner class, not a static one, so it reaches the enclosing model's disposables.
     * Its own T is the response type, separate from the model's API type.
     */
    public class RxHttpObserver<T> implements Observer<T> {

        private DataCallback<T> callback;

        public RxHttpObserver(DataCallback<T> callback) {
            this.callback = callback;
        }

        @Override public void onSubscribe(Disposable d) {
            // The subscription is registered before the network check, so cancel() can reach it
            // either way.
            addDisposable(d);

            // check network
            if (!NetworkUtil.isNetworkAvailable(BaseApplication.Companion.getInstance())) {
                d.dispose();
                // onError is called directly after disposing. Its message matches the first text
                // check in onError, so the callback receives code -100.
                onError(new RuntimeException("请检查网络连接"));
            }
        }

        @Override public void onNext(T t) {
            if (callback != null) {
                callback.onSuccess(t);
            }
        }

        @Override public void onError(Throwable e) {
            if (e instanceof ApiException) {
                ApiException exception = (ApiException) e;

                // An ApiException with code -200 counts as success with no data, so the callback
                // receives onSuccess(null).
                if (exception.code == -200) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
                else {
                    e.printStackTrace();
                    Logger.i("code:" + exception.code + ",msg:" + exception.getMessage());
                    if (callback != null) {
                        callback.onError(exception.code, exception.getMessage());
                    }
                }
            }
            else {
                e.printStackTrace();
                String msg = e.getMessage();
                if (msg == null) {
                    msg = "请求失败，请重试";
                }
                Logger.i(msg);
                if (callback != null) {
                    // The checks run in order and the first match wins; a message containing both
                    // 404 and timeout reports 404.
                    if (msg.contains("请检查网络连接")) {
                        callback.onError(-100, "请检查网络连接");
                    }
                    else if (msg.contains("No address associated with hostname")) {
                        callback.onError(-100, "请检查网络连接");
                    }
                    else if (msg.contains("404")) {
                        callback.onError(404, "请求地址未知 404");
                    }
                    else if (msg.contains("timeout") || msg.contains("failed to connect to")) {
                        callback.onError(-100, "网络请求超时，请重试");
                    }
                    else if (msg.contains("502")) {
                        callback.onError(502, "网络错误，请重试");
                    }
                    else {
                        // Unmatched messages, including the default used for a null message,
                        // arrive as -200. This differs from the ApiException -200, which reports
                        // success.
                        callback.onError(-200, msg);
                    }
                }
            }
        }

        @Override public void onComplete() { }
    }
}
