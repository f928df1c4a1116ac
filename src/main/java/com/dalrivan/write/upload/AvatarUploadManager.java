/*
 * Uploads a single avatar image, passed as bytes, to OSS through the hooks BaseUpload expects.
 * uploadAvatar stores the bytes, sets the total count to one, clears earlier keys and calls
 * startUpload. The hooks fetch STS parameters, build a timestamped image key, upload the bytes
 * under that key, and report the stored key through mListener.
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

/**
 * 头像上传。
 */
public class AvatarUploadManager extends BaseUpload {
    private byte[] mAvatarBytes;

    public AvatarUploadManager(Context context) {
        super(context);
    }

    public void uploadAvatar(byte[] bytes) {
        mAvatarBytes = bytes;
        mTotalCount = 1;
        mSuccessObjectKeyList.clear();
        startUpload();
    }

    @Override
    protected Observable<UploadParamResponse> getUploadParam() {
        mListener.onPreStart();
        return RetrofitClient.getInstance().create(ApiService.class)
                .ossCertificateSTS()
                .map(new ApiResponseFunc<>())
                .map(response -> (UploadParamResponse) response.data);
    }

    @Override
    protected Observable<String> uploadPhotoToOSS() {
        Logger.e();
        if (mIsCancel) {
            Logger.e("cancel");
            // A cancel becomes an ApiException with tag 2 and no upload is attempted.
            return Observable.error(new ApiException("用户已取消上传", 2));
        }

        return mOssFileManager.start(mAvatarBytes, mUploadObjectKey, 2)
                .doOnNext(objectKey -> {
                    // The key is kept here so that handleSuccess can report it later.
                    mObjectKey = objectKey;
                    mSuccessObjectKeyList.add(objectKey);
                });
    }

    @Override
    protected void handleSuccess() {
        mFailType = -1;
        String objectKey = mObjectKey;
        if (mListener != null)
            mListener.onUploadSuccess(objectKey);
    }

    @Override
    protected void initObjectKeys() {
        // Example: the key is "app/image/baby_head_" plus the current millis plus ".jpg", so each
        // upload gets a new object name.
        mUploadObjectKey = "app/image/baby_head_" + System.currentTimeMillis() + ".jpg";
        mSuccessObjectKeyList.clear();
    }

    private String mObjectKey;
}
