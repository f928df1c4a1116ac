/*
 * Declares a fluent builder for an activity launch. Choose the intent with setClass or useIntent,
 * then add extras, flags, data and a request code. Finish with start for a plain launch, or with
 * observeResult for a launch whose result arrives as an Observable. Every setter returns a
 * RouteBuilder, so calls can be chained.
 */
package com.miroto.activity.lib

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.miroto.activity.lib.result.ActivityResultInfo
import io.reactivex.Observable
import java.io.Serializable

interface RouteBuilder {
    fun setClass(cls: Class<*>): RouteBuilder

    /**
     * setTarget and target are aliases that only delegate to setClass, so an implementation
     * overrides setClass alone.
     */
    fun setTarget(cls: Class<*>): RouteBuilder = setClass(cls)

    fun target(cls: Class<*>): RouteBuilder = setClass(cls)

    fun useIntent(intent: Intent): RouteBuilder

    fun putString(name: String, value: String): RouteBuilder

    fun putInt(name: String, value: Int): RouteBuilder

    fun putLong(name: String, value: Long): RouteBuilder

    fun putBoolean(name: String, value: Boolean): RouteBuilder

    /**
     * These putExtra overloads forward to putBoolean and putString, so they behave exactly as
     * those do.
     */
    fun putExtra(name: String, value: Boolean): RouteBuilder = putBoolean(name, value)

    fun putExtra(name: String, value: String): RouteBuilder = putString(name, value)

    fun putExtras(bundle: Bundle): RouteBuilder

    fun putChar(name: String, value: Char): RouteBuilder

    fun putCharArray(name: String, value: CharArray): RouteBuilder

    fun putBooleanArray(name: String, value: BooleanArray): RouteBuilder

    fun putLongArray(name: String, value: LongArray): RouteBuilder

    fun putIntArray(name: String, value: IntArray): RouteBuilder

    fun putShort(name: String, value: Short): RouteBuilder

    fun putShortArray(name: String, value: ShortArray): RouteBuilder

    fun putDouble(name: String, value: Double): RouteBuilder

    fun putDoubleArray(name: String, value: DoubleArray): RouteBuilder

    fun putFloat(name: String, value: Float): RouteBuilder

    fun putFloatArray(name: String, value: FloatArray): RouteBuilder

    fun putByte(name: String, value: Byte): RouteBuilder

    fun putByteArray(name: String, value: ByteArray): RouteBuilder

    fun putStringArray(name: String, value: Array<String>): RouteBuilder

    fun putParcelable(name: String, value: Parcelable): RouteBuilder

    fun putParcelableArray(name: String, value: Array<Parcelable>): RouteBuilder

    fun putSerializable(name: String, value: Serializable): RouteBuilder

    fun putIntegerArrayList(name: String, value: ArrayList<Int>): RouteBuilder

    fun putStringArrayList(name: String, value: ArrayList<String>): RouteBuilder

    fun putParcelableArrayList(name: String, value: ArrayList<Parcelable>): RouteBuilder

    fun addFlags(value: Int): RouteBuilder

    fun setFlags(value: Int): RouteBuilder

    fun setData(uri: Uri): RouteBuilder

    fun setDataAndType(uri: Uri, type: String): RouteBuilder

    fun setAction(action: String): RouteBuilder

    /**
     * The request code is meant for observeResult; start takes no code.
     */
    fun setRequestCode(value: Int): RouteBuilder

    fun start()

    /**
     * Ends the chain like start, but returns an Observable of ActivityResultInfo that the caller
     * subscribes to for the launched activity's result.
     */
    fun observeResult(): Observable<ActivityResultInfo>
}
