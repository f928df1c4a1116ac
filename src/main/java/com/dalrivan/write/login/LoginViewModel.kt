/*
 * Runs the login, verification-code, app-config and customer-update requests through the shared
 * HttpModel and publishes each callback's outcome on its own event field for the screen to
 * observe. `login` sends the SMS code the user entered. A successful login with a body is kept in
 * three places: as JSON in preferences, as the token on BaseApplication, and in the user database.
 * Most failures are passed to handleError and shown as a toast.
 */
package com.dalrivan.write.login

import android.app.Application
import com.zenlenix.BaseApplication
import com.zenlenix.SingleLiveEvent
import com.zenlenix.mvp.DataCallback
import com.zenlenix.db.model.UserDbModel
import com.zenlenix.device.PrefUtils
import com.zenlenix.device.ToastUtil
import com.zenlenix.net.bean.BabyBean
import com.zenlenix.net.bean.CustomerRes
import com.zenlenix.net.model.HttpModel
import com.zenlenix.net.request.LoginBasicRequest
import com.zenlenix.net.response.LoginBasicResponse
import com.google.gson.Gson
import com.dalrivan.write.viewmodel.BaseViewModel

class LoginViewModel(application: Application) : com.dalrivan.write.viewmodel.BaseViewModel<HttpModel>(application) {
    var loginResult: SingleLiveEvent<LoginBasicResponse> = SingleLiveEvent()
    var verifyResult: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var loginError: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var appConfig: SingleLiveEvent<Map<String, String>> = SingleLiveEvent()
    var customerResult: SingleLiveEvent<CustomerRes> = SingleLiveEvent()

    init {
        // Every request in this class goes through this single HttpModel instance.
        model = HttpModel.getInstance()
    }

    fun login(mobile: String, code: String, countryCode: String) {
        val req = LoginBasicRequest()
        req.mobile = mobile
        req.smsCode = code
        // Country code 86 uses type "1000", all others "1002"
        req.type = if (countryCode == "86") "1000" else "1002"
        req.countryCode = countryCode
        model.loginBasic(req, object : DataCallback<LoginBasicResponse> {

            override fun onSuccess(t: LoginBasicResponse?) {
                // Set before the null check, so observers also get a null response, while nothing
                // is stored for it.
                loginResult.value = t
                if (t != null) {
                    // The whole response is saved as JSON under "key_login_json", apart from the
                    // database copy.
                    PrefUtils.putValue(BaseApplication.getInstance(), "key_login_json", Gson().toJson(t))
                    BaseApplication.token = t.token
                    UserDbModel.saveBasicData(t)
                }
            }

            override fun onError(errorCode: Int, errMsg: String?) {
                // Raised before handleError and the toast, so the screen learns of the failure
                // even if those two show nothing.
                loginError.value = true
                handleError(errorCode, errMsg)
                ToastUtil.show(errMsg)
            }
        })
    }

    fun sendVerifyCode(mobile: String, countryCode: String) {
        // Uses the same 86 → "1000" mapping as login, so the code is requested under the type that
        // login will send.
        val type = if (countryCode == "86") "1000" else "1002"
        model.verifyCode1(mobile, type, countryCode, object: DataCallback<Boolean> {
            override fun onSuccess(t: Boolean?) {
                // Reports true whenever the call succeeds, even if the body is false or null.
                verifyResult.value = true
            }

            override fun onError(errorCode: Int, errMsg: String?) {
                verifyResult.value = false
                ToastUtil.show(errMsg)
            }
        })
    }

    fun fetchAppConfig() {
        model.getAppConfig(object : DataCallback<Map<String, String>> {

            override fun onSuccess(t: Map<String, String>?) {
                // May publish null if the server returns no body.
                appConfig.value = t
            }

            // Failures are ignored, so appConfig emits nothing and observers keep their earlier
            // value.
            override fun onError(errorCode: Int, errMsg: String?) {
            }
        })
    }

    fun updateCustomer2(babyInfo: BabyBean) {
        model.updateCustomer(babyInfo, object : DataCallback<CustomerRes> {
            override fun onSuccess(t: CustomerRes?) {
                // A null body is published as null.
                customerResult.value = t
            }

            override fun onError(errorCode: Int, errMsg: String?) {
                handleError(errorCode, errMsg)
                ToastUtil.show(errMsg)
            }
        })
    }
}
