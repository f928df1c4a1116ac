/*
 * Exposes Recorder lookups as static calls on the Room DAO, reaching the database through the
 * LibDbManager singleton, so LibDbManager.init must already have run. Lookups return the DAO's
 * result or null directly, and saveIfAbsent combines a lookup with the Recorder's own save method.
 */
package com.image.select.db

import android.content.Context
import com.image.select.bean.Recorder
import com.miroto.xlog.Logger

object RecorderRepository {

    private fun getDao(): UploadRecorderDao {
        return LibDbManager.getInstance().dataBase.uploadRecorderDao()
    }

    fun hasRecorder(id: Long): Boolean {
        val recorder = getDao().findById(id)
        return recorder != null
    }

    fun getAllRecorders(): List<Recorder>? {
        val list = getDao().all
        return list
    }

    fun getPendingRecorders(): List<Recorder>? {
        val list = getDao().pending
        return list
    }

    fun getUploadedRecorders(): List<Recorder>? {
        val list = getDao().uploaded
        return list
    }

    /**
     * Scans a list the caller has already loaded and does not touch the database; a null list
     * counts as not containing the id.
     */
    fun containsRecorderId(id: Long, list: List<Recorder>?): Boolean {
        if (list == null) {
            return false
        }
        for (info in list) {
            if (info.id == id) {
                return true
            }
        }
        return false
    }

    // 这里保存的逻辑是，如果数据库存在，则不做任何操作，如果不存在，则进行保存
    fun saveIfAbsent(recorder: Recorder) {
        Logger.e()
        // If a row with the same id exists, it is left unchanged and this recorder's fields are
        // not written.
        if (hasRecorder(recorder.id)) {
            return
        }
        recorder.save()
    }

    fun findRecorder(id: Long): Recorder? {
        val recorder: Recorder? = getDao().findById(id)
        return recorder
    }

    fun loadRecorder(context: Context, id: Long): Recorder? {
        val recorder: Recorder? = getDao().loadById(id)
        return recorder
    }

}
