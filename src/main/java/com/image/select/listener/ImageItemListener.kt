package com.image.select.listener

import android.view.View
import com.image.select.bean.ImageInfo

interface ImageItemListener {
    fun onItemClick(imageView: View, position: Int, imageInfo: ImageInfo, pos: Int)
    fun onItemSelected(imageInfo: ImageInfo, listPosition: Int)
    fun onSelectionCleared()
    /**
     * Returns whether imageInfo may be selected, given size and selectedImageMax.
     */
    fun canSelectItem(imageInfo: ImageInfo, size: Int, selectedImageMax: Int):Boolean
}
