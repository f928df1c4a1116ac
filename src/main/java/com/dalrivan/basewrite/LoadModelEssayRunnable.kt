/*
 * Requests the model essay for table.tableId. When the essay has no components, or a componentsId
 * other than 0, it goes to ShowModelEssayRunnable on the UI thread, which clears the activity's
 * requesting flag later. Every other outcome shows a message and clears the flag here.
 */
package com.dalrivan.basewrite

import com.dalrivan.basewrite.request.ReqFromTable
import com.dalrivan.basewrite.request.ReqGetModelEssay

internal class LoadModelEssayRunnable(
    val activity: BaseWriteActivity,
    val table: ReqFromTable.Table,
    val info: ReqFromTable.ModuleInfo
) : Runnable {
    override fun run() {
        val request = ReqGetModelEssay(ReqGetModelEssay.Params(table.tableId, "sign"))
        val data = request.requestAsync()
        if (data != null) {
            val essay = data.data
            if (essay != null) {
                val components = essay.components
                // A componentsId of 0 is handled like a missing essay.
                if (components == null || components.componentsId != 0) {
                    val runnable = ShowModelEssayRunnable(essay, this, data)
                    activity.runOnUiThread(runnable)
                    return
                }
            }
        }
        // A failed request (null) ends here too: the flag is cleared so another load can start.
        activity.showMessage("暂未录入书写示范")
        activity.setRequesting(false) // 重置请求数据
    }
}
