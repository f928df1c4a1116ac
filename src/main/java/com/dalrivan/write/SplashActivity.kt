/*
 * Shows the launch screen, makes sure the runtime permissions are granted, and then sends the user
 * either onward or to a login button. onCreate finishes a duplicate instance early. Otherwise it
 * creates the handler and starts checkPermissions. The splash timer is scheduled only once every
 * permission is granted, either right away or after the request result; a denial shows a dialog
 * that ends the activity instead. SplashHandler delivers two delayed messages: the window-flag
 * change comes first, then navigateNext. navigateNext publishes the stored token and device
 * identity to BaseApplication before it picks the next screen.
 */
package com.dalrivan.write

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.zenlenix.BaseApplication
import com.zenlenix.dialog.CommonDialog
import com.zenlenix.db.model.UserDbModel
import com.zenlenix.device.AppUtils
import com.zenlenix.device.DeviceUtils
import com.zenlenix.device.IntentUtils
import com.zenlenix.widgets.BaseTitleActivity
import com.dalrivan.write.login.EditBabyActivity
import com.dalrivan.write.login.LoginActivity
import com.dalrivan.write.util.CommonUtil
import com.miroto.activity.lib.RxActivityResult

import java.lang.ref.WeakReference
import java.net.URLEncoder

import kotlinx.coroutines.ExperimentalCoroutinesApi

import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class SplashActivity : BaseTitleActivity(), CustomAdapt {

    /**
     * Created only after the early-finish check in onCreate, so it stays null for an instance that
     * finishes at once; the null-safe calls in onDestroy and scheduleSplash depend on that.
     */
    private var mHandler: SplashHandler? = null

    companion object {
        private const val MSG_NAVIGATE = 0
        private const val MSG_FULLSCREEN = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance that is not the root of its task and has no data URI finishes before any
        // layout or handler exists. One opened with a data URI runs the normal splash flow.
        if (!isTaskRoot) {
            if (intent.data == null) {
                finish()
                return
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_splash)
        setFitSystemWindow(true)
        mHandler = SplashHandler(this)
        checkPermissions()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the navigation bar is hidden again after the user returns from
        // another screen or the settings page.
        hideNavigateBar()
    }

    override fun onDestroy() {
        // Drops both pending delayed messages, so neither navigation nor the window-flag change
        // runs on a destroyed activity.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun checkPermissions() {
        // Below API 23, permissions are granted at install, so the timer starts with no runtime
        // request.
        if (Build.VERSION.SDK_INT < 23) {
            scheduleSplash()
            return
        }
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
        )
        // Counts the ungranted permissions among the six. Any nonzero count requests the whole
        // array again, not just the missing ones.
        var notGranted = 0
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notGranted++
            }
        }
        if (notGranted == 0) {
            scheduleSplash()
        } else {
            // Request code 100 must match the check in onRequestPermissionsResult, or the result
            // is ignored.
            ActivityCompat.requestPermissions(this as Activity, permissions, 100)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty arrays come from an interrupted request. Returning here schedules nothing and
        // shows no dialog, so the splash just stays on screen.
        if (permissions.isEmpty() || grantResults.isEmpty()) return
        if (requestCode == 100) {
            // Every result must be granted: one denial out of six is enough to reach the dialog.
            var notGranted = 0
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    notGranted++
                }
            }
            if (notGranted == 0) {
                scheduleSplash()
                return
            }
            // The app name comes from the manifest meta-data key APP_NAME and appears twice in the
            // message.
            val appName = AppUtils.getMetaData(this, "APP_NAME")
            // The dialog cannot be cancelled, so the user has to pick a button. Both buttons
            // finish the splash; the positive one also opens this app's system settings page.
            CommonDialog.with(this)
                .setMessage("权限不足，无法启动$appName，可以在设置-应用-${appName}-权限管理中开启权限。")
                .setCancelable(false)
                .setPositiveButton("去设置",
                    object : android.content.DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            IntentUtils.openAppSettings(this@SplashActivity, packageName)
                            dialog.cancel()
                            finish()
                        }
                    })
                .setNegativeButton("退出",
                    object : android.content.DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.cancel()
                            finish()
                        }
                    })
                .build().show(this as AppCompatActivity)
        }
    }

    private fun scheduleSplash() {
        // Navigation fires at 1000 ms and the window flags at 500 ms, so the flags always apply
        // first. Both go through mHandler, so onDestroy cancels them together.
        mHandler?.sendEmptyMessageDelayed(MSG_NAVIGATE, 1000)
        mHandler?.sendEmptyMessageDelayed(MSG_FULLSCREEN, 500)
    }
    @ExperimentalCoroutinesApi
    private fun navigateNext() {
        // Any exception is printed and swallowed. The splash then stays up with neither a new
        // screen nor the login button.
        try {
            //从数据库获取用户信息，是否存在
            val userDbModel = UserDbModel.getUser()
            // The token is copied only when a user row exists; otherwise BaseApplication.token
            // keeps its earlier value.
            userDbModel?.apply {
                BaseApplication.token = userDbModel.token
            }
            var deviceNo = DeviceUtils.getMacAddress(this)
            // The single-argument URLEncoder.encode uses the platform default charset.
            var deviceInfo = URLEncoder.encode(DeviceUtils.getDeviceInfoJson(this))
            BaseApplication.deviceInfo = deviceInfo
            BaseApplication.deviceNo = deviceNo

            if (UserDbModel.isLogin()) {
                // 未录入宝宝信息，存在用户信息
                if (userDbModel!!.name.isNullOrEmpty()) {
                    RxActivityResult.forAppCompatActivity(this)
                        .setTarget(EditBabyActivity::class.java)
                        .start()
                } else {
                    RxActivityResult.forAppCompatActivity(this)
                        .setTarget(MainActivity::class.java)
                        .putExtra("launch", true)
                        .start()
                }
                // Finishing after either start keeps the splash out of the back stack.
                finish()
            } else {
                showLoginButton()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showLoginButton() {
        // The login button is made visible only on the logged-out path, after the delay and
        // permission check.
        findViewById<TextView>(R.id.tv_login)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_login)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Repeated quick taps are ignored, so LoginActivity is not started twice.
                    if (CommonUtil.isRapidTap()) {
                        return
                    }
                    RxActivityResult.forAppCompatActivity(this@SplashActivity)
                        .setTarget(LoginActivity::class.java)
                        .putExtra("launch", true)
                        .start()
                    finish()
                }
            })
        }
    }

    private fun applyWindowFlags() {
        val winParams = window.attributes
        // The flag is OR-ed into the existing flags, so the translucent flags from onCreate are
        // kept. FLAG_LAYOUT_NO_LIMITS then lets the window extend past the screen bounds.
        val bits = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
        winParams.flags = winParams.flags or bits
        window.attributes = winParams
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }


    /**
     * A nested (not inner) class holding a WeakReference, so queued messages do not keep the
     * activity alive; if it has been collected, the message is ignored. The no-argument Handler
     * binds to the looper of the thread that builds it, here the main thread in onCreate.
     */
    private class SplashHandler(activity: SplashActivity) : Handler() {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()
            when (msg.what) {
                MSG_NAVIGATE -> {
                    if (activity != null) {
                        activity.navigateNext()
                    }
                }
                MSG_FULLSCREEN -> {
                    if (activity != null) {
                        activity.applyWindowFlags()
                    }
                }
            }
        }
    }


    /**
     * Because isBaseOnWidth returns false, screen adaptation treats 375 dp as the design size
     * along the height.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
