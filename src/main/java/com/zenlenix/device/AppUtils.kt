package com.zenlenix.device

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    /** The application's manifest meta-data value for [key], or null when it has none. */
    @JvmStatic
    fun getMetaData(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
