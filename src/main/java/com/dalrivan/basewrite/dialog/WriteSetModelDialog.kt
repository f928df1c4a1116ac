/*
 * Shows a dialog with cancel, retry and close controls. Cancel delivers 0, retry delivers 1, and
 * close only dismisses without delivering any result.
 */
package com.dalrivan.basewrite.dialog

import android.widget.Button
import android.widget.ImageView
import com.zenlenix.dialog.BaseDialogFragment
import com.dalrivan.basewrite.R
import com.dalrivan.basewrite.utils.CustomUtils

class WriteSetModelDialog : BaseDialogFragment<Int>() {

    companion object {

        fun newInstance() = WriteSetModelDialog()
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_write_set_model


    override fun initView() {
        // A click flagged by CustomUtils.isFastClick is dropped before 0 is delivered.
        view?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            if (CustomUtils.isFastClick()) return@setOnClickListener
            deliverResult(0)
            dismissDialog()
        }

        view?.findViewById<Button>(R.id.btn_retry)?.setOnClickListener {
            deliverResult(1)
            dismissDialog()
        }

        // Close skips deliverResult, so no value reaches a result listener on this path.
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener{
            dismissDialog()
        }
    }
}
