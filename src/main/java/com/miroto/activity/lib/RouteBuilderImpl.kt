/*
 * Implements RouteBuilder by mutating a single Intent and handing it to a StartTarget, which does
 * the actual launch from an activity or fragment. setClass or useIntent must run first, because
 * every other setter writes into mIntent. The terminal calls start and observeResult both pass
 * that same intent, and observeResult also passes the stored request code.
 */
package com.miroto.activity.lib

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.miroto.activity.lib.result.ActivityResultInfo
import io.reactivex.Observable
import java.io.Serializable

class RouteBuilderImpl(private val mTarget: StartTarget) : RouteBuilder {
    /**
     * This is lateinit with no initial value, so any put, flag, data or start call made before
     * setClass or useIntent throws UninitializedPropertyAccessException.
     */
    private lateinit var mIntent: Intent
    /**
     * Stays 0 unless setRequestCode is called; only observeResult reads it.
     */
    private var requestCode: Int = 0

    override fun setClass(cls: Class<*>): RouteBuilder {
        // A fresh Intent replaces any earlier one, so extras, flags or a useIntent intent set
        // before this call are lost; call setClass first in the chain.
        mIntent = Intent()
        // The target supplies the Context that setClass needs to build the component name.
        mIntent.setClass(mTarget.getContext(), cls)
        return this
    }

    override fun useIntent(intent: Intent): RouteBuilder {
        // The caller's Intent is kept by reference, so later setters modify that same object; like
        // setClass, this replaces whatever intent was there.
        mIntent = intent
        return this
    }

    override fun putString(name: String, value: String): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putInt(name: String, value: Int): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putLong(name: String, value: Long): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putBoolean(name: String, value: Boolean): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putExtras(bundle: Bundle): RouteBuilder {
        // Merges the bundle's entries into the existing extras, and keys already present are
        // overwritten.
        mIntent.putExtras(bundle)
        return this
    }

    override fun putChar(name: String, value: Char): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putCharArray(name: String, value: CharArray): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putBooleanArray(name: String, value: BooleanArray): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putLongArray(name: String, value: LongArray): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putIntArray(name: String, value: IntArray): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putShort(name: String, value: Short): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putShortArray(name: String, value: ShortArray): RouteBuilder {
        mIntent.putExtra(name, value)
        return this
    }

    override fun putDouble(name: String, value: Double): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putDoubleArray(name: String, value: DoubleArray): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putFloat(name: String, value: Float): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putFloatArray(name: String, value: FloatArray): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putByte(name: String, value: Byte): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putByteArray(name: String, value: ByteArray): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putStringArray(name: String, value: Array<String>): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putParcelable(name: String, value: Parcelable): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putParcelableArray(name: String, value: Array<Parcelable>): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    override fun putSerializable(name: String, value: Serializable): RouteBuilder {
        mIntent.putExtra(name, value)
        return this

    }

    // Integer and String lists are stored as Serializable extras
    override fun putIntegerArrayList(name: String, value: ArrayList<Int>): RouteBuilder {
        mIntent.putExtra(name, value as Serializable)
        return this

    }

    override fun putStringArrayList(name: String, value: ArrayList<String>): RouteBuilder {
        mIntent.putExtra(name, value as Serializable)
        return this

    }

    override fun putParcelableArrayList(name: String, value: ArrayList<Parcelable>): RouteBuilder {
        // Unlike the Integer and String lists, Parcelable lists use the dedicated ArrayList extra
        // rather than a Serializable one.
        mIntent.putParcelableArrayListExtra(name, value)
        return this

    }

    override fun addFlags(value: Int): RouteBuilder {
        // addFlags ORs into the current flags: addFlags(0x1) followed by addFlags(0x4) gives 0x5.
        mIntent.addFlags(value)
        return this
    }

    override fun setFlags(value: Int): RouteBuilder {
        // setFlags replaces all flags, so calling it with 0x4 after addFlags(0x1) leaves 0x4, not
        // 0x5.
        mIntent.flags = value
        return this
    }

    override fun setData(uri: Uri): RouteBuilder {
        // Intent.setData clears any MIME type set earlier; use setDataAndType to keep both.
        mIntent.data = uri
        return this
    }

    override fun setDataAndType(uri: Uri, type: String): RouteBuilder {
        mIntent.setDataAndType(uri, type)
        return this
    }

    override fun setAction(action: String): RouteBuilder {
        mIntent.action = action
        return this
    }

    override fun setRequestCode(value: Int): RouteBuilder {
        // The value is only stored here; no launch happens until start or observeResult is called.
        this.requestCode = value
        return this
    }

    override fun start() {
        // This is a plain launch: requestCode is ignored here, and no result is delivered back to
        // the builder.
        mTarget.startActivity2(mIntent)
    }

    override fun observeResult(): Observable<ActivityResultInfo> {
        // Passes the current intent and request code to the target, which returns the Observable
        // the caller subscribes to for ActivityResultInfo.
        return mTarget.startForResult(mIntent, requestCode)
    }
}
