package com.dalrivan.write.upload;

import java.util.List;

/**
 * The photos of one PhotoUploadManager run, each given as a file path or as bytes.
 */
public class UploadInfo {
    public List<PhotoInfo> mPhotoInfoList;
    public int mTotalCount;

    /**
     * True when the photos come as file paths (the first one has no bytes).
     */
    public boolean isMultiPath() {
        return !mPhotoInfoList.isEmpty() && mPhotoInfoList.get(0).bytes == null;
    }

    public static class PhotoInfo {
        public String ossObjectKey;
        public String path;
        public byte[] bytes;
        public int width;
        public int height;
    }
}
