/*
 * Shows a finish dialog for the writing library that plays a scene sound and offers cancel and
 * confirm buttons. Cancel delivers -1 and confirm delivers 1, each followed by dismissal, and fast
 * repeat clicks are dropped. The sound is stopped both in onStop and in onDestroyView, so it ends
 * whether the fragment is stopped or its view is torn down.
 */
package com.dalrivan.basewrite.dialog

import android.widget.TextView
import com.zenlenix.dialog.BaseDialogFragment
import com.dalrivan.basewrite.R
import com.dalrivan.basewrite.WriteConfig
import com.dalrivan.basewrite.utils.CustomUtils
import com.dalrivan.basewrite.utils.WriteSoundUtil
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class WriteLibraryFinishDialog : BaseDialogFragment<Int>() {

    companion object {

        fun newCreator() = Creator()
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_write_library_finish

    class Creator {
        fun newInstance() = WriteLibraryFinishDialog()
    }

    override fun initView() {
        // Sound starts when the view is set up.
        WriteSoundUtil.instance?.play(WriteConfig.Scene.sceneLibraryFinished())

        view?.findViewById<TextView>(R.id.button_cancel)?.apply {
            setOnClickListener {
                if (CustomUtils.isFastClick()) return@setOnClickListener
                deliverResult(-1)
                dismissDialog()
            }
        }
        view?.findViewById<TextView>(R.id.button_confirm)?.apply {
            setOnClickListener {
                if (CustomUtils.isFastClick()) return@setOnClickListener
                deliverResult(1)
                dismissDialog()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This ends the sound as soon as the fragment stops, even while its view is kept.
        WriteSoundUtil.instance?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        WriteSoundUtil.instance?.stop()
    }
}
