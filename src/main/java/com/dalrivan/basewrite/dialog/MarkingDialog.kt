/*
 * Shows a dialog that plays the frame animation set as the background of its iv_main image. The
 * animation is started in initView and stopped in onDestroyView.
 */
package com.dalrivan.basewrite.dialog

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.zenlenix.dialog.CustomDialogFragment
import com.dalrivan.basewrite.R

class MarkingDialog : CustomDialogFragment<Int>() {

    companion object {

        fun newCreator() = Creator()
    }

    class Creator {

        fun newInstance() = MarkingDialog()
    }

    private var animation: AnimationDrawable? = null

    override fun initView() {
        animation = view?.findViewById<ImageView>(R.id.iv_main)?.background as AnimationDrawable?
        animation?.start()
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_write_marking

    fun dismissDialog2() {
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animation?.stop()
        // Clearing the field drops the reference to the view's drawable.
        animation = null
    }
}
