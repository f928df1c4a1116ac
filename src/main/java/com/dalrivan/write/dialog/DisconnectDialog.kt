/*
 * Shows a pen-disconnected prompt that plays the connection-failed sound when it opens and stops
 * that sound whenever the fragment stops or is destroyed. Confirming dismisses the dialog first
 * and then calls back into the host activity, which must be a BasePenStateActivity.
 */
package com.dalrivan.write.dialog

import android.content.Context
import android.widget.Button
import com.zenlenix.dialog.CustomDialogFragment
import com.dalrivan.basewrite.BasePenStateActivity
import com.dalrivan.basewrite.WriteConfig
import com.dalrivan.basewrite.utils.WriteSoundUtil
import com.dalrivan.write.R
import com.dalrivan.write.util.CommonUtil
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * 笔断开连接提示
 */
@ExperimentalCoroutinesApi
class DisconnectDialog : CustomDialogFragment<Int>() {

    private var penStateActivity: BasePenStateActivity? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_pen_disconnect
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching to a host that isn't a BasePenStateActivity throws here; this reference is
        // what the confirm button calls.
        penStateActivity = context as BasePenStateActivity
    }


    override fun initView() {
        // The sound is skipped when the inherited stopped flag is set.
        if (!stopped) {
            WriteSoundUtil.instance?.play(WriteConfig.Scene.scenePenConnectFailed())
        }

        view?.findViewById<Button>(R.id.button_confirm)?.setOnClickListener {
            // isRapidTap keeps one timestamp for all its callers, so a tap within 500 ms of any
            // other accepted tap is ignored.
            if (CommonUtil.isRapidTap()) {
                return@setOnClickListener
            }
            dismissDialog()
            penStateActivity?.onPenDisconnectConfirmed()
        }
    }

    override fun onStop() {
        super.onStop()

        WriteSoundUtil.instance?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()

        WriteSoundUtil.instance?.stop()
    }


    class DisconnectDialogFactory {

        fun create(): DisconnectDialog {
            return DisconnectDialog()
        }

    }

    companion object {

        fun factory(): DisconnectDialogFactory {
            return DisconnectDialogFactory()
        }
    }


}
