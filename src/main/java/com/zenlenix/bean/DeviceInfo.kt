/*
 * Immutable value holding five serial code strings and a device name, all defaulting to empty.
 */
package com.zenlenix.bean

data class DeviceInfo(
    val serial_code1: String = "",
    val serial_code2: String = "",
    val serial_code3: String = "",
    val serial_code4: String = "",
    val serial_code5: String = "",
    val device_name: String = ""
)
