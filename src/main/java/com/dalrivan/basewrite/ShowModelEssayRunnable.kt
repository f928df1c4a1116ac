/*
 * Opens PlayModelDialog for a loaded essay inside the activity's dialog frame layout, using the
 * table and info from its LoadModelEssayRunnable.
 */
package com.dalrivan.basewrite

import com.zenlenix.dialog.ResultListener
import com.dalrivan.basewrite.dialog.PlayModelDialog
import com.dalrivan.basewrite.request.ReqGetModelEssay

internal class ShowModelEssayRunnable(
    val essay: ReqGetModelEssay.ModelEssay,
    val load: LoadModelEssayRunnable,
    val data: ReqGetModelEssay.Data
) : Runnable {
    override fun run() {
        val fragment = PlayModelDialog
            .newBuilder()
            .configure(load.info, load.table, essay, 3)
            .build()
        fragment.setOnResultListener(object : ResultListener<Int> {
            override fun onResult(data: Int?) {
                // Any result, including null, clears the requesting flag so another essay load can
                // start.
                load.activity.setRequesting(false)
            }
        }).show(load.activity.getDialogFrameLayout().id, load.activity.supportFragmentManager)
    }
}
