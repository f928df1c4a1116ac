/*
 * Callback for album loading: a possibly null folder list, or onNoData.
 */
package com.image.select.listener

import com.image.select.bean.AlbumFolder

interface AlbumListener {
    fun onAlbumsLoaded(albumList:ArrayList<AlbumFolder>?)
    fun onNoData()
}
