/*
 * Shows a fixed no-Bluetooth notice whose confirm button only dismisses it; instances are obtained
 * through creator().create().
 */
package com.dalrivan.write.dialog

import android.widget.Button

import com.zenlenix.dialog.CustomDialogFragment
import com.dalrivan.write.R

class NoBluetoothDialog : CustomDialogFragment<Int>() {
    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_no_bluetooth
    }

    override fun initView() {
        (view?.findViewById<Button>(R.id.button_confirm))?.setOnClickListener { onConfirmClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onConfirmClicked() {
        dismissDialog()
    }


    /**
     * The internal constructor keeps code outside this module from building it except through
     * creator().
     */
    class NoBluetoothDialogCreator internal constructor() {
        fun create(): NoBluetoothDialog {
            return NoBluetoothDialog()
        }

    }

    companion object {
        fun creator(): NoBluetoothDialogCreator {
            return NoBluetoothDialogCreator()
        }
    }

}
