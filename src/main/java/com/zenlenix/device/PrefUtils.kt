/*
 * Reads and writes typed values in one private SharedPreferences file, always reached through the
 * application context. get and getValue choose the typed getter from the runtime type of the
 * default, and put chooses the setter from the value's type. Any other value is stored as its
 * toString, and a null value goes through putString. Writes use apply, so they take effect in
 * memory at once and reach disk in the background.
 */
package com.zenlenix.device

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preference store: every key (pen_mac, pencil_auth, key_clarity, counts, login
 * json) lives in the same file, whichever screen writes or reads it.
 */
object PrefUtils {
    private const val FILE = "write_prefs"

    /**
     * A null context makes every public method throw a NullPointerException here.
     */
    private fun prefs(context: Context?): SharedPreferences =
        context!!.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** Reads [key] as the type of [default]; a missing key gives [default]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(context: Context?, key: String, default: T): T = getValue(context, key, default) as T

    @JvmStatic
    fun getValue(context: Context?, key: String, default: Any?): Any? {
        val sp = prefs(context)
        // A null or String default reads a string; a default of any other type, such as a Double,
        // fails the String cast.
        return when (default) {
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.getString(key, default as String?)
        }
    }

    @JvmStatic
    fun put(context: Context?, key: String, value: Any?) {
        val editor = prefs(context).edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun putValue(context: Context?, key: String, value: String?) = put(context, key, value)

    @JvmStatic
    fun getString(context: Context?, key: String, default: String?): String? = prefs(context).getString(key, default)

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) = put(context, key, value)

    @JvmStatic
    fun remove(context: Context?, key: String) {
        prefs(context).edit().remove(key).apply()
    }
}
