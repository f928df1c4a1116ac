/*
 * Callback for a tapped album folder together with its list position.
 */
package com.image.select.listener

import com.image.select.bean.AlbumFolder

interface FolderItemListener {
    fun onFolderItemClick(albumFolder: AlbumFolder, pos: Int)
}
