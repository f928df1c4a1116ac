/*
 * Runs the HTTP loads for the writing library screens. Each load method calls the shared HttpModel
 * with a callback and publishes the result to its own SingleLiveEvent, where observers such as
 * WriteLibraryHistoryActivity receive it. Errors go to handleError and a toast, except for the pen
 * authorisation, whose errors are dropped. Null results are published as they are.
 */
package com.dalrivan.write.write

import android.app.Application
import com.zenlenix.SingleLiveEvent
import com.zenlenix.device.ToastUtil
import com.zenlenix.mvp.DataCallback
import com.zenlenix.net.bean.ContentVideo
import com.zenlenix.net.bean.WriteHistoryBean
import com.zenlenix.net.model.HttpModel
import com.zenlenix.net.response.WriteLibraryList
import com.dalrivan.write.viewmodel.BaseViewModel
import com.miroto.xlog.Logger

class WriteLibraryViewModel(application: Application) : BaseViewModel<HttpModel>(application) {
    var writeLibraryList = SingleLiveEvent<List<WriteLibraryList>>()
    var videoInfo = SingleLiveEvent<ContentVideo>()
    var writeHistory = SingleLiveEvent<List<WriteHistoryBean>>()
    var penAuth = SingleLiveEvent<String>()

    /**
     * model is set here, so every load method can use it right after construction.
     */
    init {
        model = HttpModel.getInstance()
    }

    fun loadWriteLibrary() {
        model.getWriteLibraryList(object : DataCallback<List<WriteLibraryList>> {
            override fun onSuccess(libraryList: List<WriteLibraryList>?) {
                writeLibraryList.setValue(libraryList)
            }

            override fun onError(code: Int, msg: String?) {
                handleError(code, msg)
                ToastUtil.show(msg)
            }
        })
    }

    fun loadVideoInfo(videoId: String) {
        model.getVideoInfoById(videoId, object : DataCallback<ContentVideo> {
            override fun onSuccess(video: ContentVideo?) {
                videoInfo.setValue(video)
            }

            override fun onError(code: Int, msg: String?) {
                handleError(code, msg)
                ToastUtil.show(msg)
            }
        })
    }

    fun loadWriteHistory(tableId: Int, userId: Int) {
        model.getWriteHistory(tableId, userId, object : DataCallback<List<WriteHistoryBean>> {
            override fun onSuccess(result: List<WriteHistoryBean>?) {
                // A null result still reaches the observer, which then shows the empty view.
                writeHistory.setValue(result)
            }

            override fun onError(code: Int, msg: String?) {
                handleError(code, msg)
                ToastUtil.show(msg)
            }
        })
    }

    /**
     * Logs the device number, then publishes the authorisation string to penAuth; a failure leaves
     * penAuth unchanged.
     */
    fun activatePencil(deviceNo: String, bleMac: String) {
        Logger.e("getPencilAuth deviceNo", deviceNo)
        model.getPenActiveAuth(deviceNo, bleMac, object : DataCallback<String> {
            override fun onSuccess(result: String?) {
                penAuth.setValue(result)
            }

            override fun onError(code: Int, msg: String?) {}
        })
    }

}
