/*
 * Recycler adapter that shows DeviceInfo2 rows, one per Bluetooth address, with a checkmark on the
 * selected row. The devices list mirrors the addresses already added, so duplicates are rejected.
 * selectedAddress is set by a row click and compared against each row at bind time.
 */
package com.dalrivan.write.dialog

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenlenix.widgets.BaseRecyclerAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.dalrivan.basewrite.dialog.DeviceInfo2
import com.dalrivan.write.R
import com.miroto.xlog.Logger

class PenAdapter(context: Context) : BaseRecyclerAdapter<DeviceInfo2>(context) {

    /**
     * Compared with each row's address during bind; the empty string matches no device that has an
     * address.
     */
    private var selectedAddress: String = ""
    private val devices = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return PenViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_pen, parent, false))
    }

    fun addDevice(device: BluetoothDevice, name: String) {
        val deviceAddress = device.address
        // Addresses are compared as strings, so a device reported twice produces only one row.
        if (devices.contains(deviceAddress)) {
            return
        }
        devices.add(deviceAddress)
        val deviceInfo = DeviceInfo2()
        deviceInfo.device = device
        deviceInfo.name = name
        addItem(deviceInfo)
        notifyDataSetChanged()
    }

    fun clearDevices() {
        // The rows and the address list are cleared together, so a cleared device can be added
        // again; selectedAddress is kept.
        dataList?.clear()
        notifyDataSetChanged()
        devices.clear()
    }

    inner class PenViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(position: Int) {
            val deviceInfo = getItem(position)
            Logger.e("PenAdapter position $position")
            // A name containing "SP", for example "SP-01", shows pen_name_spl and anything else
            // shows pen_name_ever. The raw name is never shown; the address is shown instead.
            if(deviceInfo.name.contains("SP")){
                itemView.findViewById<TextView>(R.id.tv_pen_name)?.text =
                    context.getString(R.string.pen_name_spl)

            }else{
                itemView.findViewById<TextView>(R.id.tv_pen_name)?.text =
                    context.getString(R.string.pen_name_ever)
            }
            itemView.findViewById<TextView>(R.id.tv_name)?.text = deviceInfo.device?.address
            itemView.findViewById<TextView>(R.id.tv_name)?.isSelected=true
            if (deviceInfo.device?.address == selectedAddress) {
                itemView.findViewById<ImageView>(R.id.iv_state)?.setImageResource(R.drawable.icon_check_1)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_state)?.setImageResource(R.drawable.icon_check_0)
            }
        }

        override fun onItemClick(v: View?, position: Int) {
            super.onItemClick(v, position)
            val deviceInfo = getItem(position)
            // The selection is stored before the listener runs, so the listener's refresh already
            // draws the new checkmark; a null address stores an empty string.
            selectedAddress = deviceInfo.device?.address?:""
            onItemClickListener?.onItemClick(deviceInfo, position)
        }
    }
}
