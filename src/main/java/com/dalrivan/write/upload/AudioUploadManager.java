/*
 * Uploads one audio file to OSS and reports each stage to an OnAudioUploadListener. uploadAudio
 * stores the path and calls startUpload, which runs an Rx chain on the io scheduler: fetch STS
 * upload parameters, configure the OSS manager with them, then upload the file under a key built
 * from its file name. Success and failure arrive on the main thread, while progress comes through
 * the OSS result callback this object registers in its constructor. mFailType holds the category
 * of the last failure: onError sets it, and startUpload and onNext reset it to -1.
 */
package com.dalrivan.write.upload;

import android.content.Context;

import com.zenlenix.net.ApiException;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.ApiService;
import com.zenlenix.net.response.UploadParamResponse;
import com.miroto.xlog.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

/**
 * Audio upload manager
 */
public class AudioUploadManager extends BaseUpload implements OssFileManager.OnOSSResultListener {
    /**
     * May stay null: every callback below checks it first, so uploads also run with no listener.
     */
    private OnAudioUploadListener mUploadListener;
    /**
     * Set by uploadAudio before startUpload runs; ossFileUpload reads it for both the source file
     * and the object key.
     */
    private String mFilePath;

    public void setOnUploadListener(OnAudioUploadListener listener) {
        mUploadListener = listener;
    }

    public AudioUploadManager(Context context) {
        super(context);
        // Registering this object routes OSS progress into onOssUploadProgress, and from there to
        // mUploadListener.
        mOssFileManager.setOnOssResultListener(this);
    }

    public void uploadAudio(String filePath) {
        mSuccessObjectKeyList.clear();
        mFilePath = filePath;
        startUpload();
    }

    @Override
    protected void startUpload() {
        // Clears the cancel flag, so a cancel is only seen if it is set during this attempt.
        mIsCancel = false;
        mFailType = -1;
        Logger.e("mFailType=" + mFailType);
        Observable.just("")
                .flatMap(ignored -> {
                    // Fetch new STS credentials unless the previous failure can reuse the current ones
                    if (mFailType == -1 || mFailType == 0) {
                        return getUploadParam();
                    }
                    return Observable.just(new UploadParamResponse());
                }).flatMap(uploadParamResponse -> {
                    Logger.i("获取OSS上传参数成功");
                    // initOssManager needs these parameters before ossFileUpload, which is why the
                    // two steps sit in this order in one flatMap.
                    initOssManager(uploadParamResponse);
                    return ossFileUpload();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e(throwable.getMessage());
                        String msg;
                        // Any throwable that is not an ApiException keeps the -1 set here,
                        // including an UnknownHostException.
                        mFailType = -1;
                        // Maps the ApiException tag to a failure category: tag 1 gives 0, tags 3
                        // and 4 keep their value, and any other tag gives 2. For example, a cancel
                        // seen in ossFileUpload throws tag 3, so mFailType becomes 3.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            if (apiException.tag == 1) {
                                mFailType = 0;
                            } else if (apiException.tag == 3) {
                                mFailType = 3;
                            } else if (apiException.tag == 4) {
                                mFailType = 4;
                            } else {
                                mFailType = 2;
                            }
                            msg = throwable.getMessage();
                        } else if (throwable instanceof UnknownHostException) {
                            // A DNS lookup failure gets a fixed message that asks the user to
                            // check the network, not the raw exception text.
                            msg = "请检查网络连接";
                        } else {
                            msg = throwable.getMessage();
                        }
                        Logger.e("mFailType=" + mFailType);

                        if (mUploadListener != null) {
                            mUploadListener.onUploadFail(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String objectKey) {
                        Logger.i("音频文件上传成功.objectKey：" + objectKey);
                        // A finished upload clears the failure category, so the next attempt
                        // starts as if fresh.
                        mFailType = -1;
                        if (mUploadListener != null) {
                            mUploadListener.onUploadSuccess(objectKey);
                        }
                    }
                });
    }

    @Override
    protected Observable<UploadParamResponse> getUploadParam() {
        // onUploadPrepare fires when the chain runs this method, before the STS request goes out.
        if (mUploadListener != null) {
            mUploadListener.onUploadPrepare();
        }
        return RetrofitClient.getInstance().create(ApiService.class)
                .ossCertificateSTS()
                .map(new ApiResponseFunc<>())
                .map(response -> (UploadParamResponse) response.data);
    }

    @Override
    protected void initObjectKeys() {
    }

    @Override
    protected Observable<String> uploadPhotoToOSS() {
        return null;
    }

    @Override
    protected void handleSuccess() {
    }

    private Observable<String> ossFileUpload() {
        Logger.e();
        // A cancel that comes after credentials are fetched but before the transfer starts ends
        // the chain here, so onUploadStart is not called.
        if (mIsCancel) {
            return Observable.error(new ApiException("用户已取消上传", 3));
        }
        if (mUploadListener != null) {
            mUploadListener.onUploadStart();
        }
        // The key is built from the path, for example "/sdcard/rec/a1.mp3" gives
        // "app/audio/a1.mp3".
        return mOssFileManager.startFileUpload(mFilePath, getAudioObjectKeyByFileName(mFilePath), 4);
    }

    private String getVideoObjectKey() {
        // Builds a timestamped key, for example "android_hw_video_" plus the current millis plus
        // ".mp4".
        mUploadObjectKey = "android_hw_video_";
        return mUploadObjectKey + System.currentTimeMillis() + ".mp4";
    }

    private String getAudioObjectKey() {
        mUploadObjectKey = "app/audio/android_hw_audio_";
        return mUploadObjectKey + System.currentTimeMillis() + ".mp3";
    }

    private String getAudioObjectKeyByFileName(String fileName) {
        // Side effect: this leaves the shared mUploadObjectKey holding only the "app/audio/"
        // prefix.
        mUploadObjectKey = "app/audio/";
        // If the path has no slash, lastIndexOf returns -1, so the whole string is used as the
        // file name.
        String fName = fileName.substring(fileName.lastIndexOf("/") + 1);
        return mUploadObjectKey + fName;
    }

    @Override
    public void onOssUploadProgress(long current, long max) {
        if (mUploadListener != null) {
            mUploadListener.onUploadProgress(current, max);
        }
    }

    /**
     * In a normal run the calls come in this order: prepare, start, progress updates, then either
     * success or fail. Success and fail are delivered on the main thread.
     */
    public interface OnAudioUploadListener {

        void onUploadPrepare();

        void onUploadStart();

        void onUploadProgress(long current, long max);

        void onUploadSuccess(String objectKey);

        void onUploadFail(String msg);
    }

}
