package com.miroto.xlog

import android.util.Log

/**
 * The app's logger: one API for Java and Kotlin callers. e() with no message marks the calling
 * method, taken from the stack.
 */
object Logger {
    private const val TAG = "xlog"

    @JvmStatic
    fun e() {
        Log.e(TAG, caller())
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: TAG, msg ?: "null")
    }

    @JvmStatic
    fun i(msg: String?) {
        Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun print(obj: Any?) {
        Log.d(TAG, obj.toString())
    }

    @JvmStatic
    fun printObject(obj: Any?) {
        Log.d(TAG, if (obj == null) "null" else "${obj.javaClass.simpleName} $obj")
    }

    @JvmStatic
    fun logException(t: Throwable?) {
        Log.e(TAG, t?.message ?: "exception", t)
    }

    /** Log writes straight through to logcat, so there is nothing buffered. */
    @JvmStatic
    fun flush() {
    }

    private fun caller(): String {
        val frame = Throwable().stackTrace.firstOrNull { it.className != Logger::class.java.name }
        return frame?.let { "${it.className.substringAfterLast('.')}.${it.methodName}()" } ?: ""
    }
}
