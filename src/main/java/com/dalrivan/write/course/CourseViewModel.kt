package com.dalrivan.write.course

import android.app.Application
import com.zenlenix.SingleLiveEvent
import com.zenlenix.mvp.DataCallback
import com.zenlenix.net.bean.ContentVideo
import com.zenlenix.net.model.HttpModel
import com.dalrivan.write.viewmodel.BaseViewModel

/**
 * Loads one ContentVideo by id through the shared HttpModel and publishes it on videoLiveData.
 */
class CourseViewModel(application: Application) : BaseViewModel<HttpModel>(application) {

    var videoLiveData: SingleLiveEvent<ContentVideo>

    init {
        model = HttpModel.getInstance()
        videoLiveData = SingleLiveEvent()
    }

    fun loadVideo(videoId: String) {
        // On success, the result is posted even if it is null. Errors are passed to
        // BaseViewModel's handleError, and nothing is posted to videoLiveData.
        model.getVideoInfoById(videoId, object : DataCallback<ContentVideo> {
            override fun onSuccess(data: ContentVideo?) {
                videoLiveData?.setValue(data)
            }

            override fun onError(code: Int, msg: String?) {
                handleError(code, msg)
            }
        })
    }

}
