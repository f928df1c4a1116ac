/* Stand-in for the pen SDK's scan callback (obfuscated com.c.a.e.a_2; the Bluetooth smart-pen SDK is not served): a(device, rssi, scanRecord) for each pen found, a(error) when the scan ends with an error such as "扫描超时". */
package com.c.a.e;

import android.bluetooth.BluetoothDevice;

import com.dalnezo.smoothing.c_2;

public interface a_2 {
    void a(c_2 error);

    void a(BluetoothDevice device, int rssi, byte[] scanRecord);
}
