/*
 * Screen where the user enters a baby's name, gender and birthday and submits them with
 * LoginViewModel.updateCustomer2. The gender field is shared state: selectBoy and selectGirl write
 * it along with the highlight colours, and submitBaby reads it. The birthday is picked in a
 * dialog, written as text into et_baby_birthday, and parsed back from that text on submit. When
 * customerResult emits a customer, the basic user data is saved locally, MainActivity is started
 * and this screen finishes. Clicks are throttled in handleClick before they are dispatched.
 */
package com.dalrivan.write.login

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlenix.db.model.UserDbModel
import com.zenlenix.device.KeyboardUtils
import com.zenlenix.device.TimeUtil
import com.zenlenix.device.ToastUtil
import com.zenlenix.net.bean.BabyBean
import com.zenlenix.net.bean.CustomerRes
import com.zenlenix.net.response.LoginBasicResponse
import com.zenlenix.widgets.BaseTitleActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.shehuan.niv.NiceImageView
import com.dalrivan.write.MainActivity
import com.dalrivan.write.R
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.viewmodel.ViewModelFactory
import com.miroto.activity.lib.RxActivityResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class EditBabyActivity : BaseTitleActivity(), CustomAdapt {

    /**
     * Assigned in onCreate before the observer and the click listeners are set up, so later uses
     * can rely on it.
     */
    private var loginViewModel: LoginViewModel? = null

    /**
     * "1" means boy and "2" means girl. submitBaby sends it unchanged and uses it to pick the
     * default avatar.
     */
    private var gender = "1"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_baby)
        hideNavigateBar()
        setFitSystemWindow(true)

        loginViewModel = ViewModelFactory.getInstance(application).create(LoginViewModel::class.java)

        // The observer is registered before any click can trigger submitBaby, so the update result
        // is not missed.
        observeCustomer(loginViewModel!!)

        bindClickListeners()

    }

    override fun onResume() {
        super.onResume()
        hideNavigateBar()
    }

    private fun observeCustomer(model: LoginViewModel) {

        model.customerResult.observe(this, Observer<CustomerRes> {

            // Null emissions are ignored, so the progress dialog opened in submitBaby stays up
            // until a real customer arrives.
            it?.let { customer ->
                dismissProgressDialog()
                val loginBasicResponse = LoginBasicResponse()
                loginBasicResponse.birthday = customer.birthday
                loginBasicResponse.headimg = customer.headimg
                loginBasicResponse.name = customer.name
                loginBasicResponse.id = customer.id
                loginBasicResponse.gender = customer.gender
                loginBasicResponse.mobile = customer.mobile
                // Six customer fields are copied into a LoginBasicResponse so that UserDbModel can
                // save them as the local basic data.
                UserDbModel.saveBasicData(loginBasicResponse)

                RxActivityResult.forAppCompatActivity(this)
                    .target(MainActivity::class.java)
                    .start()
                // Finishing removes this screen, so going back from MainActivity does not return
                // here.
                finish()
            }

        })

    }


    private fun bindClickListeners() {

        findViewById<TextView>(R.id.et_baby_birthday)?.setOnClickListener { handleClick(it) }
        findViewById<LinearLayout>(R.id.baby_boy_wrap)?.setOnClickListener { handleClick(it) }
        findViewById<LinearLayout>(R.id.baby_girl_wrap)?.setOnClickListener { handleClick(it) }
        findViewById<Button>(R.id.btn_baby_next)?.setOnClickListener { handleClick(it) }

        // Runs after the listeners are bound and applies the default boy selection to both the
        // state and the UI.
        selectBoy()

    }

    private fun handleClick(view: View) {

        // Taps that come too quickly after the previous one are dropped completely.
        if (CommonUtil.isRapidTap()) {
            return
        }

        when (view.id) {

            R.id.baby_boy_wrap -> selectBoy()
            R.id.baby_girl_wrap -> selectGirl()
            R.id.et_baby_birthday -> {
                // The name field's keyboard is closed before the picker dialog opens.
                KeyboardUtils.hideKeyboard(findViewById<EditText>(R.id.et_baby_name))
                showBirthdayPicker()

            }
            R.id.btn_baby_next -> submitBaby()
            else -> {
            }
        }

    }

    private fun submitBaby() {
        val baby = BabyBean()
        val name = findViewById<EditText>(R.id.et_baby_name)?.text.toString()

        // An empty name stops here, so the birthday is not checked until a name has been entered.
        if (name.isEmpty()) {
            ToastUtil.show(getString(R.string.tip_need_input_name))
            return
        }

        baby.name = name
        baby.gender = gender
        baby.customerId = UserDbModel.getUserId()
        val birthday = findViewById<TextView>(R.id.et_baby_birthday).text.toString()
        // Without a birthday no request is sent and only a toast is shown.
        if (birthday.isNotEmpty()) {

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The text is parsed as yyyy-MM-dd and stored as epoch milliseconds in decimal, at
            // local midnight of that day. The picker's formatted text therefore has to match this
            // pattern.
            baby.birthday = sdf.parse(birthday).time.toString()

            //按性别选择默认头像
            baby.headimg =
                if (gender == "1") "image/avatar/QEiPadDefaultBoyIcon.png" else "image/avatar/QEiPadDefaultGirlIcon.png"

            // The dialog is dismissed only in the customerResult observer.
            showProgressDialog()
            loginViewModel?.updateCustomer2(baby)

        } else {
            ToastUtil.show(getString(R.string.tip_need_input_birthday))

        }

    }

    private fun selectBoy() {
        // Gender state and the highlight colours are updated together, so what is shown always
        // matches what submitBaby will send.
        gender = "1"
        val boyImage = findViewById<NiceImageView>(R.id.image_baby_boy)
        boyImage.setBorderColor(resources.getColor(R.color.text_baby_boy))
        findViewById<NiceImageView>(R.id.image_baby_girl).setBorderColor(Color.WHITE)
        findViewById<TextView>(R.id.text_baby_boy)?.setTextColor(resources.getColor(R.color.text_baby_boy))
        findViewById<TextView>(R.id.text_baby_girl)?.setTextColor(resources.getColor(R.color.text_baby_default))

    }

    private fun selectGirl() {
        gender = "2"
        findViewById<NiceImageView>(R.id.image_baby_girl)?.setBorderColor(resources.getColor(R.color.text_baby_girl))
        findViewById<NiceImageView>(R.id.image_baby_boy)?.setBorderColor(Color.WHITE)
        findViewById<TextView>(R.id.text_baby_boy)?.setTextColor(resources.getColor(R.color.text_baby_default))
        findViewById<TextView>(R.id.text_baby_girl)?.setTextColor(resources.getColor(R.color.text_baby_girl))
    }


    /**
     * With false, AutoSize scales this screen by height instead of width.
     */
    override fun isBaseOnWidth(): Boolean {

        return false
    }

    override fun getSizeInDp(): Float {

        // Design size in dp along the dimension chosen by isBaseOnWidth.
        return 375f
    }

    private fun showBirthdayPicker() {
        val selectedDate = Calendar.getInstance()
        // On a lenient Calendar, day 0 rolls back to the last day of the previous year. That day
        // becomes the latest date the picker allows.
        selectedDate.set(Calendar.DAY_OF_YEAR, 0)

        val startDate = Calendar.getInstance()
        // Together with the next line this gives January 1 twelve years back. If the current year
        // is Y, the range runs from Jan 1 of Y-12 to Dec 31 of Y-1.
        startDate.add(Calendar.YEAR, -12)
        startDate.set(Calendar.DAY_OF_YEAR, 1)
        //初始化时间选择弹框
        TimePickerBuilder(this, OnTimeSelectListener { date, _ ->

            val view = findViewById<TextView>(R.id.et_baby_birthday)
            view?.apply {
                // Fills the same field that submitBaby reads and parses.
                text = (TimeUtil.formatDate(date.time)).toString()
            }


        })
            //设置起始日期
            .setRangDate(startDate, selectedDate)
            .setCancelText("取消")
            .setSubmitText("确定")
            .build().apply {
                // The picker is built fresh and shown on each birthday tap.
                show()
            }

    }
}
