/*
 * Adds courier company, tracking number and delivery time to AddressBean and turns them, plus the
 * inherited status code, into display text.
 */
package com.zenlenix.net.response

import com.zenlenix.net.bean.AddressBean
import com.miroto.xlog.Logger

class Courier(
        val expressCompany: String,
        val expressNo: String,
        val deliverTime: String
) : AddressBean() {
        fun getCourierStr(): String {
                return if (expressNo.isEmpty()) "暂无快递信息" else "$expressCompany $expressNo"
        }

        fun getStatusStr(): String {
                Logger.e("收获状态 $status")
                // "0" shows awaiting confirmation, "1" awaiting shipment, "3" shipped; any other
                // status, null included, shows as received.
                return if (status == "0") {
                        "待确认"
                } else {
                        if (status == "1") "待发货"
                        else {
                                if (status == "3") "已发货" else "已收货"
                        }
                }
        }
}
