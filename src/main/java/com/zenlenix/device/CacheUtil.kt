package com.zenlenix.device

import android.content.Context
import java.io.File

object CacheUtil {
    /** The size of the app's cache (internal) and temp (external cache) folders, e.g. "1.5MB". */
    @JvmStatic
    fun getCacheSize(context: Context): String = SizeFormatter.format(size(context.cacheDir) + size(context.externalCacheDir))

    /** Empties the internal cache folder (Glide's images among it). */
    @JvmStatic
    fun clearCache(context: Context) = clear(context.cacheDir)

    /** Empties the external cache folder. */
    @JvmStatic
    fun clearTemp(context: Context) = clear(context.externalCacheDir)

    private fun size(dir: File?): Long = dir?.walk()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    private fun clear(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
