/*
 * Lists Bluetooth pens for the user to pick one and connect to it through the host activity. The
 * Builder puts an optional device into the arguments, and initView adds it as the first row.
 * initView also wires the list, the confirm and close buttons, and a start-up sound. Choosing a
 * row stores its device; confirm passes that device's address to the host's connectPen. The sound
 * is stopped in both onStop and onDestroyView, and the list is cleared on pause.
 */
package com.dalrivan.write.dialog

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.ImageView

import com.zenlenix.dialog.CustomDialogFragment
import com.zenlenix.device.ToastUtil
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.dalrivan.basewrite.BasePenStateActivity
import com.dalrivan.basewrite.WriteConfig
import com.dalrivan.basewrite.dialog.DeviceInfo2
import com.dalrivan.basewrite.utils.CustomUtils
import com.dalrivan.basewrite.utils.WriteSoundUtil
import com.dalrivan.write.R
import com.miroto.xlog.Logger

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class ConnectPenDialog : CustomDialogFragment<Int>() {



    private var selectedMac: String = ""
    private var selectedDevice: BluetoothDevice? = null
    private var adapter: PenAdapter? = null
    /**
     * Set by a hard cast in onAttach, so attaching to any context that is not a
     * BasePenStateActivity throws ClassCastException.
     */
    private var penStateActivity: BasePenStateActivity? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_connect_pen
    }

    override fun onPause() {
        super.onPause()
        // Because the list is emptied on pause, devices seen before must be added again with
        // addDevice after resume.
        adapter?.clearDevices()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        penStateActivity = context as BasePenStateActivity
    }

    override fun initView() {

        WriteSoundUtil.instance?.playStartUp(WriteConfig.Scene.sceneStart2());

        (view?.findViewById<Button>(R.id.button_confirm))?.setOnClickListener { confirmSelection() }
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(context)
        adapter = PenAdapter(context!!)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        // PenAdapter records the clicked address for its checkmark before calling this listener.
        // notifyDataSetChanged then rebinds every row, so the check moves to the new row.
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<DeviceInfo2> {
            override fun onItemClick(item: DeviceInfo2, position: Int) {
                selectedDevice = item.device
                adapter?.notifyDataSetChanged()
            }
        })
        // This is null when the Builder got no device, and then the list starts empty.
        var device = arguments?.getParcelable<BluetoothDevice>("device")
        device?.apply {
            addDevice(this)
        }
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            onCloseClicked()
        }
    }

    fun addDevice(device: BluetoothDevice) {
        // The adapter ignores an address it already holds, and a null Bluetooth name is passed as
        // an empty string.
        adapter?.addDevice(device, device.name ?: "")
        Logger.e("addDevice " + device.name)
    }

    fun clearDevices() {
        adapter?.clearDevices()
    }

    private fun connectSelectedPen() {
        // The fast-click guard runs before validation; with no selection, a toast is shown and
        // nothing is connected.
        if (CustomUtils.isFastClick()) {
            return
        }
        if (selectedDevice == null) {
            ToastUtil.show("请选择笔连接")
            return
        }
        try {
            selectedDevice?.let { device ->
                penStateActivity?.connectPen(device.address)
            }
        } catch (e: Exception) {
            // A failure in connectPen is logged and printed, and the dialog stays open.
            Logger.flush()
            e.printStackTrace()
        }
    }


    private fun confirmSelection() {
        connectSelectedPen()
    }

    private fun onCloseClicked() {
        dismissDialog()
    }

    override fun onStop() {
        super.onStop()
        WriteSoundUtil.instance?.stop();
    }

    fun restartScan() {
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        WriteSoundUtil.instance?.stop();
    }

    /**
     * Defaults are an empty mac and a null device. The mac is stored under "mac", but initView
     * reads only "device".
     */
    class Builder() {
        private var mac = ""
        private var device: BluetoothDevice? = null

        fun setMac(mac: String): Builder {
            this.mac = mac
            return this
        }

        fun setDevice(device: BluetoothDevice?): Builder {
            this.device = device
            return this
        }

        fun build(): ConnectPenDialog {
            val dialog = ConnectPenDialog()
            val bundle = Bundle()
            bundle.putString("mac", mac)
            bundle.putParcelable("device", device)
            dialog.arguments = bundle
            return dialog
        }
    }


    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

}
