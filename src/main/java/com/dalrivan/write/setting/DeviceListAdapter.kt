/*
 * Shows each MyDeviceBean as one row with its device number, a name read from its URL-encoded JSON
 * deviceInfo, and a state label. The label is visible only on the row whose device number equals
 * the value last passed to selectDevice. Rows are built in onCreateViewHolder and filled in
 * DeviceViewHolder.bind, which reads the current item through getItem.
 */
package com.dalrivan.write.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.bean.DeviceInfo
import com.zenlenix.net.response.MyDeviceBean
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrivan.write.R
import java.net.URLDecoder

class DeviceListAdapter(context: Context) : BaseRecyclerAdapter<MyDeviceBean>(context) {

    /**
     * Holds the deviceNo of the row to mark. bind compares against it, so rows drawn after a
     * change use the new value.
     */
    private var selectedDevice: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_my_device, parent, false)
        return DeviceViewHolder(view)
    }

    fun selectDevice(device: String) {
        selectedDevice = device
    }


    inner class DeviceViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(position: Int) {
            val myDeviceBean = getItem(position)
            val tvDevice = itemView.findViewById<TextView?>(R.id.tv_device)
            tvDevice?.text = myDeviceBean.deviceNo
            // Clears the name first because holders are reused. Without this, a row whose
            // deviceInfo fails to decode or parse would keep the previous row's name.
            itemView.findViewById<TextView?>(R.id.tv_name)?.text = ""
            // A malformed escape sequence or bad JSON is caught here. The name then stays blank,
            // and the state label below is still set.
            try {
                val type = object : TypeToken<DeviceInfo>() {}.type
                // The deviceInfo header goes out URL-encoded (SplashActivity).
                val deviceInfo = Gson().fromJson<DeviceInfo>(URLDecoder.decode(myDeviceBean.deviceInfo, "UTF-8"), type)
                // Gson returns null for empty input, so this check keeps the blank name in that
                // case.
                if (deviceInfo != null) {
                    val tvName = itemView.findViewById<TextView?>(R.id.tv_name)
                    tvName?.text = deviceInfo.device_name ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (myDeviceBean.deviceNo == selectedDevice) {
                val tvState = itemView.findViewById<TextView?>(R.id.tv_state)
                tvState?.visibility = View.VISIBLE
            } else {
                val tvState = itemView.findViewById<TextView?>(R.id.tv_state)
                tvState?.visibility = View.GONE
            }
        }
    }
}
