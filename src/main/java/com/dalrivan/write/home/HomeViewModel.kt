/*
 * Loads the app configuration and a pen authorization string through the shared HttpModel, and
 * hands each result to the view as a one-shot SingleLiveEvent. Each load method passes its own
 * anonymous DataCallback. Success writes the matching event, and every error first goes through
 * handleError. loadPencilAuth also sets needActive for error 50004 and shows a toast for any other
 * error.
 */
package com.dalrivan.write.home

import android.app.Application
import com.zenlenix.SingleLiveEvent
import com.zenlenix.device.ToastUtil
import com.zenlenix.mvp.DataCallback
import com.zenlenix.net.model.HttpModel
import com.dalrivan.write.viewmodel.BaseViewModel
import com.miroto.xlog.Logger

class HomeViewModel(application: Application) : BaseViewModel<HttpModel>(application) {

    var appConfig: SingleLiveEvent<Map<String, String>> = SingleLiveEvent()
    var penAuth: SingleLiveEvent<String> = SingleLiveEvent()
    var needActive: SingleLiveEvent<Boolean> = SingleLiveEvent()

    init {
        // Both load methods call through model, so it has to be assigned here before either one
        // can run.
        model = HttpModel.getInstance()
    }

    fun loadAppConfig() {
        model.getAppConfig(object : DataCallback<Map<String, String>> {
            override fun onSuccess(data: Map<String, String>?) {
                // A null payload is passed on to observers unchanged.
                appConfig.value = data
            }

            override fun onError(error: Int, errorMessage: String?) {
                handleError(error, errorMessage)
            }

        })

    }

    fun loadPencilAuth(deviceNo: String, bleMac: String) {
        Logger.e("getPencilAuth deviceNo", deviceNo)
        model.getPenActiveAuth(deviceNo, bleMac, object : DataCallback<String> {
            override fun onSuccess(data: String?) {
                penAuth.value = data

            }

            override fun onError(error: Int, errorMessage: String?) {
                // handleError runs for every failure, before the branch below decides between
                // needActive and a toast.
                handleError(error, errorMessage)
                // 50004: the pen has to be activated first
                if (error == 50004) {
                    needActive.value = true
                } else {
                    ToastUtil.show(errorMessage)
                }

            }

        })

    }


}
