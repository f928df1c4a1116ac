package com.image.select.listener

import android.view.View
import com.image.select.bean.ImageInfo

interface ImageItemListener {
    fun onImageClick(imageView: View, position: Int, imageInfo: ImageInfo, selectModel: Int)
    fun onImageUnselected(imageInfo: ImageInfo, listPosition: Int)
    fun onCameraClick()
    /**
     * Selects imageInfo and returns true, or returns false when maxCount images are already
     * selected.
     */
    fun onImageSelected(imageInfo: ImageInfo, maxCount: Int, listPosition: Int):Boolean
}
