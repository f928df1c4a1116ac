/*
 * Keeps the user's artwork choice in preferences under one key, and returns the caller's default
 * until a value is stored.
 */
package com.image.select.config

import android.content.Context
import com.zenlenix.device.PrefUtils

/**
 * Stored album choices.
 */
object AlbumConfig {
    private const val KEY_ARTWORK = "album_artwork"

    fun isArtwork(context: Context, default: Boolean): Boolean = PrefUtils.get(context, KEY_ARTWORK, default)

    fun setArtwork(context: Context, artwork: Boolean) = PrefUtils.put(context, KEY_ARTWORK, artwork)
}
