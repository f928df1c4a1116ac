package com.zenlenix.device

import android.content.Context
import java.util.Properties

object ConfigUtil {
    private const val FILE = "config.properties"

    /** The value of [key] in the app's assets/config.properties, or null when it has none. */
    @JvmStatic
    fun getProperty(context: Context, key: String): String? {
        val properties = Properties()
        context.assets.open(FILE).use { properties.load(it) }
        return properties.getProperty(key)
    }
}
