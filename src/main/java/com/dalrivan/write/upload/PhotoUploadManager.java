/*
 * Uploads a batch of photos described by an UploadInfo by filling in hooks that BaseUpload
 * declares. uploadPhotos stores the batch and clears the success list before calling startUpload.
 * initObjectKeys stamps each photo with a key, uploadPhotoToOSS sends the photos not yet recorded
 * as done and reports progress, and handleSuccess passes the succeeded keys to the listener. Keys
 * must be assigned before photos are sent or reported, since both of those steps read them.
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

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadManager extends BaseUpload {

    private UploadInfo mUploadInfo;
    /**
     * Generated keys in photo order, rebuilt by each initObjectKeys call; handleSuccess walks this
     * list, so it stays null until keys are assigned.
     */
    private List<String> mObjectKeyList;

    public PhotoUploadManager(Context context) {
        super(context);
        // Progress is the share of photos done (uploadPhotoToOSS), not each file's bytes.
        mOssFileManager.setOnOssResultListener(null);
    }

    public void uploadPhotos(UploadInfo uploadInfo) {
        Logger.e("old.uploadInfo:" + mUploadInfo);
        Logger.e("new.uploadInfo:" + uploadInfo);
        if (uploadInfo == mUploadInfo) {
            Logger.e("uploadInfo is equals=================");
        }
        Logger.e("old.photoList:" + (mUploadInfo == null ? "null" :mUploadInfo.mPhotoInfoList));
        Logger.e("new.photoList:" + (uploadInfo == null ? "null" :uploadInfo.mPhotoInfoList));
        if (mUploadInfo != null && mUploadInfo.mPhotoInfoList == uploadInfo.mPhotoInfoList) {
            Logger.e("photoInfoList is equals=================");
        }
        mUploadInfo = uploadInfo;
        mTotalCount = mUploadInfo.mTotalCount;
        // Clearing here means no photo of the new batch is treated as already uploaded when
        // uploadPhotoToOSS filters the list.
        mSuccessObjectKeyList.clear();

        startUpload();
    }

    @Override
    protected Observable<UploadParamResponse> getUploadParam() {
        mListener.onPreStart();
        return RetrofitClient.getInstance().create(ApiService.class)
                .ossCertificateSTS().map(new ApiResponseFunc<>())
                .map(rsp -> rsp.data);
    }

    @Override
    protected Observable<String> uploadPhotoToOSS() {
        Logger.e();
        if (mIsCancel) {
            Logger.e("cancel");
            // Cancellation is checked once, when the stream is built; this branch does not stop
            // uploads already in flight.
            return Observable.error(new ApiException("用户已取消上传", 2));
        }

        // Only upload photos that have not been uploaded successfully yet
        return Observable.fromIterable(mUploadInfo.mPhotoInfoList)
                .filter(v -> !mSuccessObjectKeyList.contains(v.ossObjectKey))
                .flatMap(v -> {
                    String objectKey = v.ossObjectKey;
                    if (mUploadInfo.isMultiPath()) {
                        // isMultiPath alone decides between the file path and the in-memory bytes;
                        // flatMap lets uploads overlap, so results arrive in completion order, not
                        // list order.
                        return mOssFileManager.start(v.path, objectKey, 2);
                    }
                    return mOssFileManager.start(v.bytes, objectKey, 2);
                })
                .doOnNext(v -> {
                    onUploadOssSuccess(v);
                    if (mListener != null) {
                        int count = mSuccessObjectKeyList.size();
                        // Progress reads mSuccessObjectKeyList after onUploadOssSuccess runs and
                        // divides by mTotalCount rather than the list size: with 2 of 5 recorded,
                        // 2f/5f = 0.4 gives 40.
                        float progress = (float) count / (float) mUploadInfo.mTotalCount;
                        mListener.onUploadProgress((int) (progress * 100));
                    }
                })
                ;
    }

    @Override
    protected void initObjectKeys() {
        mUploadObjectKey = "app/image/android_hw_image_";
        mSuccessObjectKeyList.clear();
        mObjectKeyList = new ArrayList<>();

        // Key format: prefix + timestamp + "-" + 1-based index + "_" + width x height + ".jpg"
        for (int i = 0; i < mUploadInfo.mPhotoInfoList.size(); i++) {
            UploadInfo.PhotoInfo photoInfo = mUploadInfo.mPhotoInfoList.get(i);
            // Example: the second photo at 1080x1920 gives the prefix, the current millis, then
            // "-2_1080x1920.jpg"; the index keeps keys distinct even when the millisecond repeats.
            String objectKey = mUploadObjectKey + System.currentTimeMillis() + "-" + (i + 1)
                    + "_" + photoInfo.width + "x" + photoInfo.height + ".jpg";
            photoInfo.ossObjectKey = objectKey;
            mObjectKeyList.add(objectKey);
        }
    }

    @Override
    protected void handleSuccess() {
        mFailType = -1;
        List<String> successList = new ArrayList<>();
        // The result keeps the key order from initObjectKeys, not completion order, and leaves out
        // keys that did not succeed.
        for (String objectKey : mObjectKeyList) {
            boolean isSuccess = isSuccess(objectKey);
            Logger.e("objectLey:" + objectKey + ",isSUccess:" + isSuccess);
            if (isSuccess) {
                successList.add(objectKey);
            }
        }
        if (mListener != null) {
            mListener.onUploadSuccess(successList);
        }
    }

    private boolean isSuccess(String objectKey) {
        for (String item : mSuccessObjectKeyList) {
            if (item.equals(objectKey)) {
                return true;
            }
        }
        return false;
    }
}
