/*
 * Gathers device identifiers from telephony, network interfaces, secure settings, Build fields and
 * the Bluetooth adapter. getDeviceInfo calls the getters one after another and packs their results
 * into a DeviceInfo, and getDeviceInfoJson turns that into JSON with Gson. Several getters catch
 * exceptions and return an empty string or a fixed fallback address instead of throwing. No state
 * is kept between calls, so each lookup queries the system again.
 */
package com.zenlenix.device

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.telephony.TelephonyManager
import com.zenlenix.bean.DeviceInfo
import com.google.gson.Gson
import java.net.NetworkInterface
import java.net.SocketException

object DeviceUtils {

    //设备id
    //注意部分设备会调用失败，返回为空
    @SuppressLint("HardwareIds")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getImei(context: Context): String {
        // A failed service lookup or deviceId call is caught here, and the method falls through to
        // the empty string at the end.
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // If READ_PHONE_STATE is not granted, an empty string is returned and deviceId is
            // never called.
            return if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ""
            } else telephonyManager.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun getMacAddress(context: Context): String {
        // The context argument is unused; the result is exactly that of the no-argument overload.
        return getMacAddress()
    }

    /**
     * 获取设备MAC 地址
     */
    fun getMacAddress(): String {
        val builder = StringBuffer()
        try {
            // eth1 is tried before wlan0; if neither exists or reports an address, or a
            // SocketException occurs, the fixed fallback address is returned.
            var all: NetworkInterface? = NetworkInterface.getByName("eth1")
            if (all == null) {
                all = NetworkInterface.getByName("wlan0")
            }
            val macBytes = all?.hardwareAddress ?: return "02:00:00:00:00:02"
            for (b in macBytes) {
                // Each byte becomes two uppercase hex digits plus a colon, so byte 0x0a gives
                // "0A:".
                builder.append(String.format("%02X:", b))
            }
            if (builder.isNotEmpty()) {
                // Drops the trailing colon, so six bytes yield a 17-character address.
                builder.deleteCharAt(builder.length - 1)
            }
            return builder.toString()
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return "02:00:00:00:00:02"
    }

    //系统ID
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // No exception handling here, so any failure reaches the caller.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    //序列号
    //注意部分设备会调用失败，返回为空
    fun getSerial(): String {
        try {
            // Any exception from reading SERIAL is swallowed, and an empty string is returned
            // below.
            return Build.SERIAL
        } catch (e: Exception) {
        }
        return ""
    }

    //构建ID
    fun getBuildId(): String {
        return Build.ID
    }

    //蓝牙 MAC 地址
    fun getBluetoothAddress(): String {
        try {
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // Reads the adapter's private mService field by reflection and calls its getAddress. A
            // null adapter, a missing field or method, or a failed invoke is caught and yields an
            // empty string.
            val field = defaultAdapter.javaClass.getDeclaredField("mService")
            field.isAccessible = true
            val btManager = field.get(defaultAdapter)
            if (btManager != null) {
                val address: Any = btManager.javaClass.getMethod("getAddress").invoke(btManager)
                // Only a String result is returned; anything else falls through to the empty
                // string.
                if (address != null && address is String) {
                    return address
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    private fun getModel(): String {
        return Build.MODEL
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getDeviceInfo(context: Context): DeviceInfo {
        val androidId = getAndroidId(context)
        val macAddress = getMacAddress(context)
        val imei = getImei(context)
        val serial = getSerial()
        val buildId = getBuildId()
        val model = getModel()
        // Arguments are passed by position, so their order must follow DeviceInfo's constructor.
        return DeviceInfo(androidId, macAddress, imei, serial, buildId, model)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getDeviceInfoJson(context: Context): String {
        val info = getDeviceInfo(context)
        // A new Gson instance is made on each call, and the JSON field names come from DeviceInfo.
        return Gson().toJson(info)
    }

}
