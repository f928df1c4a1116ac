/*
 * Shows message through ToastUtil when posted, as showMessage does.
 */
package com.dalrivan.basewrite

import com.zenlenix.device.ToastUtil

internal class ShowMessageRunnable(private val message: String): Runnable {
    override fun run() {
        ToastUtil.show(message)
    }
}
