/*
 * Holds a display name paired with an optional Bluetooth device.
 */
package com.dalrivan.basewrite.dialog

import android.bluetooth.BluetoothDevice

class DeviceInfo2 {
    var name: String = ""
    var device: BluetoothDevice? = null
}
