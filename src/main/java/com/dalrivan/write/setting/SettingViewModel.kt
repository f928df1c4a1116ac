/*
 * Connects the settings screen to HttpModel. Each load method sends one request and posts the
 * callback's result into its own SingleLiveEvent. Every error goes to handleError. The version
 * check keeps its first positive answer in versionUpdate, so later calls replay that answer
 * without a request. A "no update needed" answer is posted as null, and the activity reads that as
 * already up to date.
 */
package com.dalrivan.write.setting

import android.app.Application
import com.zenlenix.SingleLiveEvent
import com.zenlenix.db.VersionUpdate
import com.zenlenix.db.model.VersionDbModel
import com.zenlenix.mvp.DataCallback
import com.zenlenix.net.bean.BabyBean
import com.zenlenix.net.bean.CustomerRes
import com.zenlenix.net.model.HttpModel
import com.zenlenix.net.response.CalligraphyStatisticResponse
import com.zenlenix.net.response.MyDeviceBean
import com.zenlenix.net.response.VersionUpdateResponse
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.viewmodel.BaseViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class SettingViewModel(application: Application) : BaseViewModel<HttpModel>(application) {

    /**
     * Once this is set, checkVersionUpdate returns it at once. Nothing in this class clears it, so
     * one positive answer is reused for the life of the view model.
     */
    var versionUpdate: VersionUpdate? = null

    var deviceList: SingleLiveEvent<List<MyDeviceBean>> = SingleLiveEvent()
    var customerResult: SingleLiveEvent<CustomerRes> = SingleLiveEvent()
    var versionUpdateResult: SingleLiveEvent<VersionUpdate> = SingleLiveEvent()
    var statisticResult: SingleLiveEvent<CalligraphyStatisticResponse> = SingleLiveEvent()

    init {
        model = HttpModel.getInstance()
    }

    fun loadDeviceList(bleMac: String) {
        model.getMyDeviceList(bleMac, object : DataCallback<List<MyDeviceBean>> {
            override fun onSuccess(list: List<MyDeviceBean>?) {
                // The list is posted exactly as received, including null.
                deviceList.value = list
            }

            override fun onError(code: Int, message: String?) {
                handleError(code, message)
            }
        })
    }

    fun saveBabyInfo(babyInfo: BabyBean) {
        model.updateCustomer(babyInfo, object : DataCallback<CustomerRes> {
            override fun onSuccess(res: CustomerRes?) {
                customerResult.value = res
            }

            override fun onError(code: Int, message: String?) {
                handleError(code, message)
            }
        })
    }

    fun loadCalligraphyStatistic() {
        model.getCalligraphyStatistic(object : DataCallback<CalligraphyStatisticResponse> {
            override fun onError(code: Int, message: String?) {
                handleError(code, message)
            }
            override fun onSuccess(response: CalligraphyStatisticResponse?) {
                statisticResult.value = response
            }
        })
    }


    fun checkVersionUpdate(force: Boolean) {
        // This replay happens synchronously inside the call, so observers receive the cached
        // update before checkVersionUpdate returns.
        if (versionUpdate != null) {
            versionUpdateResult.value = versionUpdate
            return
        }

        model.versionUpdate("", object : DataCallback<VersionUpdateResponse> {
            override fun onSuccess(response: VersionUpdateResponse?) {
                // A null response or a null version becomes an empty string before it is compared.
                // The outcome depends entirely on CommonUtil.isUpdateRequired.
                val needUpdate = CommonUtil.isUpdateRequired(response?.version
                        ?: "")
                if (needUpdate) {
                    // The update is first stored through VersionDbModel.save. If that throws, an
                    // in-memory VersionUpdate is built from the same response fields. This lets
                    // the screen still offer the update, but the copy is not persisted.
                    try {
                        versionUpdate = VersionDbModel.save(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val versionUpdateN = VersionUpdate()
                        versionUpdateN.description = response?.description
                        versionUpdateN.downloadUrl = response?.downloadUrl
                        versionUpdateN.title = response?.title
                        versionUpdateN.versionName = response?.version
                        versionUpdate = versionUpdateN
                    }

                    versionUpdateResult.value = versionUpdate
                } else {
                    // A null result is not cached, so the next call queries the server again.
                    versionUpdateResult.value = null
                }

            }

            override fun onError(code: Int, message: String?) {
                handleError(code, message)
            }
        })

    }


}
