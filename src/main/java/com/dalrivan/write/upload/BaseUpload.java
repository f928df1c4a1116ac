/*
 * Runs an upload as one chain built in startUpload: getUploadParam fetches the parameters on an io
 * thread, then on the main thread initOssManager hands them to the shared OssFileManager and
 * onUploadStart fires, then uploadPhotoToOSS runs on io. Each emitted object key is only logged;
 * completion calls handleSuccess on the main thread, and any error ends the run in onUploadError.
 * Subclasses supply the four abstract steps and record stored keys through onUploadOssSuccess.
 */
package com.dalrivan.write.upload;

import android.content.Context;

import com.zenlenix.net.ApiException;
import com.zenlenix.net.response.UploadParamResponse;
import com.miroto.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One upload run: fetch the STS parameters, upload to OSS, then handleSuccess. The listener is
 * called on the main thread, except where a subclass calls it itself.
 */
public abstract class BaseUpload {
    protected OssFileManager mOssFileManager;
    protected List<String> mSuccessObjectKeyList = new ArrayList<>();
    protected boolean mIsCancel;
    /**
     * -1 means the last failure carried no ApiException tag.
     */
    protected int mFailType = -1;
    protected int mTotalCount;
    protected String mUploadObjectKey;
    protected OnUploadResultListener mListener;
    private Disposable mDisposable;

    public BaseUpload(Context context) {
        mOssFileManager = new OssFileManager();
        // OSS progress arrives on the upload thread; it is passed on as a percent on the main thread.
        mOssFileManager.setOnOssResultListener((current, max) -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (mListener != null && !mIsCancel) {
                // The product is taken in long, so large files do not overflow: 4096 of 16384
                // bytes gives 4096 * 100 / 16384 = 25. max is the body length, and an empty body
                // writes no segment, so no zero division comes from ProgressBody.
                mListener.onUploadProgress((int) (current * 100 / max));
            }
        }));
    }

    protected void startUpload() {
        // Cleared on each start, so an instance cancelled before reports progress again on its
        // next run.
        mIsCancel = false;
        initObjectKeys();
        mDisposable = getUploadParam()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(uploadParamResponse -> {
                    initOssManager(uploadParamResponse);
                    if (mListener != null) {
                        mListener.onUploadStart();
                    }
                    return uploadPhotoToOSS().subscribeOn(Schedulers.io());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectKey -> Logger.i("uploaded " + objectKey), this::onUploadError, this::handleSuccess);
    }

    private void onUploadError(Throwable throwable) {
        Logger.e(throwable.getMessage());
        // An error that is not an ApiException, such as an IOException while reading the file,
        // leaves mFailType at -1.
        mFailType = throwable instanceof ApiException ? ((ApiException) throwable).tag : -1;
        if (mListener != null) {
            mListener.onUploadFail(throwable.getMessage());
        }
    }

    protected abstract Observable<UploadParamResponse> getUploadParam();

    protected abstract void initObjectKeys();

    protected abstract Observable<String> uploadPhotoToOSS();

    protected abstract void handleSuccess();

    protected void initOssManager(UploadParamResponse uploadParamResponse) {
        mOssFileManager.init(uploadParamResponse);
    }

    protected void onUploadOssSuccess(String objectKey) {
        mSuccessObjectKeyList.add(objectKey);
    }

    /**
     * Stops the run under way: no further callback reaches the listener.
     */
    public void cancel() {
        // Set before disposing, so progress posts already queued on the main thread are dropped by
        // the check in the constructor's listener.
        mIsCancel = true;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public <T> void setResultListener(OnUploadResultListener<T> listener) {
        mListener = listener;
    }

    public interface OnUploadResultListener<T> {
        void onPreStart();

        void onUploadStart();

        void onUploadProgress(int progress);

        void onUploadSuccess(T result);

        void onUploadFail(String error);
    }
}
