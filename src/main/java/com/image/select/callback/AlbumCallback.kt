package com.image.select.callback

import com.image.select.bean.AlbumFolder

interface AlbumCallback {
    /**
     * The first folder holds all images.
     */
    fun onAlbumsLoaded(albumList: ArrayList<AlbumFolder>?)
    fun onNoImages()
}
