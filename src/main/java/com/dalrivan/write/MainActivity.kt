/*
 * Sets up the home screen once in onCreate: a HomeViewModel from ViewModelFactory publishes
 * logout, app config, pen authorisation and activation events, and the observers turn these into a
 * login redirect, preference writes or a toast. The config load and, when needed, the
 * authorisation load are started only after all four observers are attached. Each home button
 * opens its screen through RxActivityResult. ActivityHelper is registered at the end of onCreate
 * and released in onDestroy.
 */
package com.dalrivan.write

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import com.dalrivan.write.course.CourseListActivity
import com.dalrivan.write.setting.SettingActivity
import com.dalrivan.write.home.HomeViewModel
import com.dalrivan.write.util.ActivityHelper
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.write.TestWriteActivity
import com.dalrivan.write.viewmodel.ViewModelFactory
import com.miroto.activity.lib.RxActivityResult
import com.zenlenix.BaseApplication
import com.zenlenix.device.PrefUtils
import com.zenlenix.device.ToastUtil
import com.zenlenix.widgets.BaseTitleActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * The home screen that the splash, login and child profile lead to: it loads the app config and,
 * for a stored pen, the pen authorisation, and leads to the practice, course and settings screens.
 */
@ExperimentalCoroutinesApi
class MainActivity : BaseTitleActivity() {
    private var viewModel: HomeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setTitleText(R.string.app_name)
        setNoBack()
        val model = ViewModelFactory.getInstance(application).create(HomeViewModel::class.java)
        viewModel = model
        model.logoutEvent.observe(this, Observer { CommonUtil.redirectToLogin(this) })
        // The limit is stored only when the config holds the key and its value parses as an Int;
        // otherwise whatever limit was stored before stays.
        model.appConfig.observe(this, Observer { config ->
            config?.get("config.pencil.auth.limit.number")?.toIntOrNull()?.let { PrefUtils.put(this, "pen_limit_count", it) }
        })
        // A null or empty authorisation is not written, so a stored one is never replaced with
        // nothing.
        model.penAuth.observe(this, Observer { if (!it.isNullOrEmpty()) PrefUtils.putString(this, "pencil_auth", it) })
        model.needActive.observe(this, Observer { ToastUtil.show("请先激活设备") })
        findViewById<View>(R.id.tv_home_practice).setOnClickListener {
            RxActivityResult.forAppCompatActivity(this).target(TestWriteActivity::class.java).start()
        }
        findViewById<View>(R.id.tv_home_course).setOnClickListener {
            RxActivityResult.forAppCompatActivity(this).target(CourseListActivity::class.java).start()
        }
        findViewById<View>(R.id.tv_home_setting).setOnClickListener {
            RxActivityResult.forAppCompatActivity(this).target(SettingActivity::class.java).start()
        }
        model.loadAppConfig()
        val penMac = PrefUtils.getString(this, "pen_mac", "")
        // The authorisation is requested only when a pen address is stored and no authorisation is
        // yet; once the penAuth observer stores one, later starts of this screen skip the request.
        // A null device number is sent as "".
        if (!penMac.isNullOrEmpty() && PrefUtils.getString(this, "pencil_auth", "").isNullOrEmpty()) {
            model.loadPencilAuth(BaseApplication.deviceNo ?: "", penMac)
        }
        // Logout and an expired session close home too.
        ActivityHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.release()
    }
}
