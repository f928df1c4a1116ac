/*
 * Runs phone-number sign-in: the user enters a mobile number, requests a verification code, then
 * submits the number and code together with the selected country code to LoginViewModel. Results
 * come back through the view model's LiveData, observed in observeViewModel. A sent code starts a
 * countdown that blocks further requests. A successful login resets stored per-phone data when the
 * number changed, then routes to profile entry or the main screen. The loaded app config fills the
 * country-code picker, and text watchers plus the agreement checkbox enable the sign-in button
 * only when both fields are filled and the agreement is checked.
 */
package com.dalrivan.write.login

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenlenix.bean.CountryCode
import com.zenlenix.device.CountdownTicker
import com.zenlenix.device.KeyboardUtils
import com.zenlenix.device.PrefUtils
import com.zenlenix.device.ToastUtil
import com.zenlenix.widgets.BaseTitleActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.dalrivan.write.MainActivity
import com.dalrivan.write.R
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.view.MyWebActivity
import com.dalrivan.write.viewmodel.ViewModelFactory
import com.miroto.activity.lib.RxActivityResult

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.ExperimentalCoroutinesApi

import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class LoginActivity : BaseTitleActivity(), CustomAdapt {
    /**
     * Set in onCreate before observers are registered and before getData runs.
     */
    private var viewModel: LoginViewModel? = null
    /**
     * Subscription of the running countdown; non-null means a countdown is in progress, which the
     * phone watcher checks before re-arming the get-code label.
     */
    private var disposable: Disposable? = null
    /**
     * Agreement checkbox state, starting checked; toggled in handleClick and required by
     * updateSignInButton.
     */
    private var agreementChecked = true
    /**
     * Filled from app config by parseCountryCodes; stays empty if the config lacks the entry or
     * fails to parse, which leaves the picker with no options.
     */
    private var countryCodes: List<CountryCode> = ArrayList()
    /**
     * Dialling code sent with sendVerifyCode and login; starts as "86" and is replaced when the
     * user picks a country.
     */
    private var countryCode = "86"
    /**
     * Number of the last submitted login, compared against the stored latest_phone when the login
     * result arrives.
     */
    private var phone = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        hideNavigateBar()
        setFitSystemWindow(true)
        viewModel = ViewModelFactory.getInstance(application).create(LoginViewModel::class.java)
        // Observers are attached before getData triggers the config fetch, so the appConfig result
        // reaches parseCountryCodes.
        observeViewModel(viewModel!!)
        bindListeners()
        getData()
    }

    override fun onResume() {
        super.onResume()
        // Re-hides the navigation bar each time the activity returns to the foreground, for
        // example after coming back from an agreement page.
        hideNavigateBar()
    }

    override fun getData() {
        super.getData()
        viewModel?.fetchAppConfig()
    }

    /**
     * Validates the phone field, moves focus to the code field and asks the view model to send a
     * code; the progress dialog opened here is closed by the verifyResult observer.
     */
    private fun requestVerificationCode() {
        val mobile = findViewById<EditText>(R.id.et_login_phone).text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机号码")
            findViewById<EditText>(R.id.et_login_phone).requestFocus()
            return
        }
        findViewById<EditText>(R.id.et_login_code)?.requestFocus()
        showProgressDialog("获取验证码...")
        viewModel?.sendVerifyCode(mobile, countryCode)
    }

    /**
     * Trims and checks both fields, focusing the first empty one; with both present it hides the
     * keyboard and starts login, whose dialog is closed by loginError or ended by finish on
     * success.
     */
    private fun submitLogin() {
        val mobile = findViewById<EditText>(R.id.et_login_phone).text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机号码")
            findViewById<EditText>(R.id.et_login_phone).requestFocus()
            return
        }
        val code = findViewById<EditText>(R.id.et_login_code).text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码")
            findViewById<EditText>(R.id.et_login_code).requestFocus()
            return
        }
        KeyboardUtils.hideKeyboard(findViewById<EditText>(R.id.et_login_code))
        showProgressDialog("登录中...")
        viewModel?.login(mobile, code, countryCode)
        // Recorded for the loginResult observer, which compares it with the previously stored
        // number.
        phone = mobile
    }

    /**
     * 注册View模型观察者订阅事件
     */
    private fun observeViewModel(viewModel: LoginViewModel) {
        viewModel.verifyResult.observe(this, Observer {
            dismissProgressDialog()
            // Comparing with true treats both false and null as failure, which restores the
            // get-code label to its selectable idle text.
            if (it == true) {
                ToastUtil.show("验证码发送成功，请注意查收")
                startCountdownTimer()
            } else {
                dismissProgressDialog()
                findViewById<TextView>(R.id.tv_get_code)?.isSelected = true
                findViewById<TextView>(R.id.tv_get_code)?.text = "获取验证码"
            }
        })
        viewModel.loginResult.observe(this, Observer {
            // Stored per-phone data survives only while the same number signs in again;
            // latest_phone is overwritten after every result so the next login compares against
            // this one.
            val localPhone = PrefUtils.get(this, "latest_phone", "")
            val changed = localPhone != phone
            if (changed) { // 换了手机号登录，清空本地记录
                PrefUtils.put(this, "pen_mac", "")
                PrefUtils.put(this, "study_count", 0)
                PrefUtils.put(this, "learn_count", 0)
            }
            PrefUtils.put(this, "latest_phone", phone)
            // A null result also has a null name, so it takes the profile-entry path; either way
            // this activity finishes so Back does not return to login.
            if (it?.name.isNullOrEmpty()) { // 没有填写信息
                RxActivityResult.forAppCompatActivity(this)
                        .target(EditBabyActivity::class.java).start()
            } else {
                RxActivityResult.forAppCompatActivity(this)
                        .target(MainActivity::class.java).start()
            }
            finish()

        })
        // Failures only close the progress dialog; both fields keep their content for another
        // attempt.
        viewModel.loginError.observe(this, Observer {
            dismissProgressDialog()
        })
        viewModel.appConfig.observe(this, Observer {
            parseCountryCodes(it)
        })
    }

    /**
     * Reads the JSON array under the config.mobile.country key into countryCodes; a null or empty
     * map, a missing key, or a parse exception leaves the previous list in place.
     */
    private fun parseCountryCodes(appConfig: Map<String, String>?) {
        if (appConfig.isNullOrEmpty()) return
        try {
            val jsonData = appConfig?.get("config.mobile.country") ?: return
            // A TypeToken subclass keeps the generic element type, so Gson builds CountryCode
            // objects rather than raw maps.
            val type = CountryCodeListType().type
            countryCodes = Gson().fromJson(jsonData, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The get-code label's isSelected acts as the "may request" flag: it is cleared when the
     * countdown subscribes and set again on completion or error.
     */
    private fun startCountdownTimer() {
        // Disposing any earlier ticker first keeps two countdowns from writing to the same label.
        disposable?.dispose()
        CountdownTicker.countdown(60).subscribe(object : io.reactivex.Observer<Any> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
                findViewById<TextView>(R.id.tv_get_code)?.isSelected = false
            }

            override fun onNext(t: Any) {
                // Each emitted value is shown as the seconds remaining; the cast assumes the
                // ticker emits numbers.
                showCountdown((t as Number).toInt())
            }

            override fun onError(e: Throwable) {
                disposable = null
                findViewById<TextView>(R.id.tv_get_code)?.isSelected = true
                findViewById<TextView>(R.id.tv_get_code)?.text = "获取验证码"
            }

            @SuppressLint("SetTextI18n")
            private fun showCountdown(i: Int) {
                findViewById<TextView>(R.id.tv_get_code)?.text = "${i}秒后可重新获取"
            }

            override fun onComplete() {
                disposable = null
                findViewById<TextView>(R.id.tv_get_code)?.isSelected = true
                findViewById<TextView>(R.id.tv_get_code)?.text = "重新获取验证码"
            }
        })
    }

    /**
     * Elvis binds tighter than &&, so this reads (code non-empty) && (phone non-empty) &&
     * agreementChecked, and a missing EditText counts as empty. Example: phone filled, code empty
     * gives false, so the button stays disabled.
     */
    private fun updateSignInButton() {
        findViewById<Button>(R.id.button_sign_in)?.let {
            it.isEnabled = findViewById<EditText>(R.id.et_login_code)?.run { text.length > 0 }
                    ?: false && findViewById<EditText>(R.id.et_login_phone)?.run { text.length > 0 }
                    ?: false && agreementChecked
        }
    }

    /**
     * 绑定监听事件
     */
    private fun bindListeners() {
        // The get-code label starts disabled and is enabled by the phone watcher once the number
        // is non-empty.
        findViewById<TextView>(R.id.tv_get_code)?.isEnabled = false
        findViewById<EditText>(R.id.et_login_phone)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_get_code)?.isEnabled = !s.isNullOrEmpty()

                // Re-arms the request flag only when no countdown is running, so typing during a
                // countdown cannot re-enable requesting.
                if (disposable == null) findViewById<TextView>(R.id.tv_get_code)?.isSelected = true
                updateSignInButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<EditText>(R.id.et_login_code)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSignInButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // A single listener routes every click to handleClick, which dispatches on the view id.
        val clickListener = View.OnClickListener { handleClick(it) }
        findViewById<Button>(R.id.button_sign_in)?.setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_check_box)?.setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tv_privacy)?.setOnClickListener(clickListener)
        findViewById<View>(R.id.root_layout)?.setOnClickListener(clickListener)
        findViewById<Button>(R.id.button_sign_in)?.setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tv_get_code)?.setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tv_agreement)?.setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(clickListener)
        findViewById<RelativeLayout>(R.id.ll_country_code)?.setOnClickListener(clickListener)
    }

    private fun handleClick(view: View) {
        if (CommonUtil.isRapidTap()) return// 快速多次点击
        when (view.id) {
            // Requests a code only while the label is selected or absent, meaning not during a
            // countdown.
            R.id.tv_get_code -> if (findViewById<TextView>(R.id.tv_get_code)?.isSelected != false)
                requestVerificationCode()
            R.id.iv_check_box -> {
                // Flips the flag and swaps the icon to match, then re-checks whether sign-in may
                // be enabled.
                agreementChecked = if (agreementChecked) {
                    findViewById<ImageView>(R.id.iv_check_box)?.setImageResource(R.drawable.icon_check_box_circle)
                    false
                } else {
                    findViewById<ImageView>(R.id.iv_check_box)?.setImageResource(R.drawable.icon_done_small)
                    true
                }
                updateSignInButton()
            }
            R.id.button_sign_in -> submitLogin()
            R.id.iv_back -> finish()
            // Tapping the background hides the keyboard and re-hides the navigation bar.
            R.id.root_layout -> {
                KeyboardUtils.hideKeyboard(findViewById<EditText>(R.id.et_login_phone))
                hideNavigateBar()
            }
            // Both agreement links open MyWebActivity with a title and a url extra.
            R.id.tv_agreement -> {
                RxActivityResult.forAppCompatActivity(this)
                        .target(MyWebActivity::class.java)
                        .putExtra("title", "用户服务协议")
                        .putExtra("url", "https://merchant.app.example/calli-protocol.html").start()
            }
            R.id.tv_privacy -> RxActivityResult.forAppCompatActivity(this)
                    .target(MyWebActivity::class.java)
                    .putExtra("title", "用户隐私协议")
                    .putExtra("url", "https://merchant.app.example/calli-privacy-protocol.html").start()
            R.id.ll_country_code -> showCountryPicker()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update views of the destroyed activity.
        disposable?.dispose()
        disposable = null
    }

    private fun showCountryPicker() {
        // Labels are built in countryCodes order, so the picker's first-column index maps straight
        // back into countryCodes.
        val countryList: MutableList<String> = ArrayList()
        countryCodes.forEach {
            countryList.add("${it.name} - ${it.code}")
        }
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            val countryCode = countryCodes.getOrNull(options1)
            // getOrNull guards an index outside the list, such as when no codes were loaded; in
            // that case nothing changes.
            if (countryCode != null) {
                findViewById<TextView>(R.id.tv_country_code)?.text = "+${countryCode.code}"
                // The chosen code replaces the default and is sent with the next code request and
                // login.
                this.countryCode = countryCode.code
            }
        }).setTitleText("").setCancelText("").setSubmitText("").build<String>()

        // 设置选项数据
        pvOptions.setPicker(countryList as MutableList<String>?)
        // 显示选择器
        pvOptions.show()
    }

    /**
     * Design size in dp for the AutoSize adapter; because isBaseOnWidth returns false, scaling
     * follows screen height.
     */
    override fun getSizeInDp(): Float {
        return 375F
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
