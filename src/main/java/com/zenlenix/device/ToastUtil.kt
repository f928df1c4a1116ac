/*
 * Shows short toasts through the application context and skips null or empty messages; the
 * one-argument form uses BaseApplication's instance.
 */
package com.zenlenix.device

import android.content.Context
import android.widget.Toast
import com.zenlenix.BaseApplication

object ToastUtil {
    @JvmStatic
    fun show(msg: String?) = show(BaseApplication.getInstance(), msg)

    @JvmStatic
    fun show(context: Context, msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
