/*
 * Drives a pen-connection test screen. On create it binds the battery view and frame container,
 * then either shows the connect dialog when no pen is connected or opens the write library screen.
 * Scanned Bluetooth devices are passed to the dialog in writeController. That field is only set
 * once showStateError has built the dialog. A disconnect shows a disconnect dialog in the same
 * container, and a later connection opens the library screen again.
 */
package com.dalrivan.write.write

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.pen.sdk.PenStatus
import com.dalrivan.basewrite.BasePenStateActivity
import com.dalrivan.basewrite.widget.BatteryView
import com.dalrivan.write.R
import com.dalrivan.write.dialog.ConnectPenDialog
import com.dalrivan.write.dialog.DisconnectDialog
import com.miroto.activity.lib.RxActivityResult
import com.miroto.xlog.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class TestWriteActivity : BasePenStateActivity() {
    private var writeController: ConnectPenDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        val batteryView = findViewById<BatteryView>(R.id.batteryView)
        bindBatteryView(batteryView)
        setContainer(findViewById(R.id.frameContainer))
        if (!isPenConnected()) {
            showStateError()
        } else {
            showMessage("已经连接")
            viewModel()
        }
    }

    override fun onDeviceScanned(device: BluetoothDevice, scanRecord: ByteArray) {
        Logger.e(device.address)
        // Null-aware call: devices scanned before the dialog exists, or after onDestroy cleared
        // it, are only logged.
        writeController?.addDevice(device)
    }

    override fun showStateError(): Boolean {
        // If the superclass already handled the state error, it returns true and no connect dialog
        // is built.
        if (super.showStateError()) {
            return true
        }

        writeController = ConnectPenDialog.builder().build()
        writeController!!.show(R.id.frameContainer, supportFragmentManager)
        // Storage permission is requested each time the connect dialog is shown.
        requestStoragePermission()
        return false
    }

    override fun onPenStatus(penStatus: PenStatus?) {
        Logger.e()
    }

    override fun onPenDisconnected() {
        // A new dialog is created for every disconnect event.
        DisconnectDialog.factory().create().show(R.id.frameContainer, supportFragmentManager)
    }

    override fun onPenConnected() {
        viewModel()
    }


    override fun onPenStateUpdated() {
        Logger.e()
    }

    // Opens the write library screen
    private fun viewModel() {
        RxActivityResult.forAppCompatActivity(this@TestWriteActivity as AppCompatActivity)
            .target(WriteLibraryIndexActivity::class.java)
            .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference makes later scan callbacks skip the dialog.
        writeController = null
    }
}
