/*
 * Settings screen showing the signed-in user's profile, practice statistics and menu entries for
 * logout, system settings, guide and device pages. onCreate loads the stored User, wires the
 * ViewModel observers, requests statistics and fills the views; cached counts from preferences are
 * shown first and replaced when the statistic result arrives. Tapping the avatar asks for storage
 * and camera permissions, opens the album, and an image result handled in onActivityResult is
 * uploaded through AvatarUploadManager while UploadingDialog shows its stages. A successful upload
 * updates the avatar view and the local database, then sends the profile to the server through the
 * ViewModel.
 */
package com.dalrivan.write.setting

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenlenix.db.User
import com.zenlenix.db.model.UserDbModel
import com.zenlenix.device.PrefUtils
import com.zenlenix.device.TimeUtil
import com.zenlenix.device.ToastUtil
import com.zenlenix.dialog.CustomTextDialog
import com.zenlenix.net.bean.BabyBean
import com.zenlenix.net.bean.CustomerRes
import com.zenlenix.net.response.CalligraphyStatisticResponse
import com.zenlenix.widgets.BaseTitleActivity
import com.bumptech.glide.Glide
import com.image.select.ImageSelector
import com.shehuan.niv.NiceImageView
import com.dalrivan.write.R
import com.dalrivan.write.SplashActivity
import com.dalrivan.write.setting.guide.GuideActivity
import com.dalrivan.write.upload.AvatarUploadManager
import com.dalrivan.write.upload.BaseUpload
import com.dalrivan.write.upload.UploadingDialog
import com.dalrivan.write.util.ActivityHelper
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.viewmodel.ViewModelFactory
import com.miroto.activity.lib.RxActivityResult
import com.miroto.xlog.Logger
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import kotlinx.coroutines.ExperimentalCoroutinesApi

import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class SettingActivity : BaseTitleActivity(), CustomAdapt {

    /**
     * Created on the first upload and reused afterwards; cancelling it also cancels the running
     * upload.
     */
    private var uploadingDialog: UploadingDialog? = null
    /**
     * Created lazily on the first upload; onDestroy cancels it and clears the reference.
     */
    private var avatarUploadManager: AvatarUploadManager? = null
    /**
     * Read in onCreate before bindViews, which uses it; reading it earlier would throw because it
     * is lateinit.
     */
    private lateinit var mUser: User

    override fun getSizeInDp(): Float {
        return CommonUtil.getDesignWidth(this)
    }

    /**
     * Observers are attached before getData triggers the statistic request, and mUser is loaded
     * before bindViews reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        hideNavigateBar()
        setFitSystemWindow(true)
        // viewModel is assigned here before observeViewModel dereferences it with !!.
        viewModel = ViewModelFactory.getInstance(application).create(SettingViewModel::class.java)
        observeViewModel(viewModel!!)
        mUser = UserDbModel.getUser()
        getData()
        bindViews()
        // Paired with ActivityHelper.release() in onDestroy.
        ActivityHelper.register(this)
    }

    private var viewModel: SettingViewModel? = null

    override fun getData() {
        super.getData()
        viewModel?.loadCalligraphyStatistic()
    }

    override fun onResume() {
        super.onResume()
        hideNavigateBar()
    }

    private fun bindViews() {
        findViewById<LinearLayout>(R.id.menu_logout)?.setOnClickListener { handleClick(it) }
        findViewById<LinearLayout>(R.id.menu_system_setting)?.setOnClickListener { handleClick(it) }
        findViewById<LinearLayout>(R.id.menu_guide)?.setOnClickListener { handleClick(it) }
        findViewById<LinearLayout>(R.id.menu_device)?.setOnClickListener { handleClick(it) }
        findViewById<NiceImageView>(R.id.iv_avatar)?.setOnClickListener { handleClick(it) }
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { handleClick(it) }
        // Cached values from the last statistic response; both default to 0 on first launch, and
        // showStatistic overwrites them when the server answers.
        val learnedCount = PrefUtils.get<Int>(this, "learn_count", 0)
        val practiceCount = PrefUtils.get<Int>(this, "study_count", 0)
        findViewById<TextView>(R.id.tv_practice_count)?.text = practiceCount.toString()
        findViewById<TextView>(R.id.tv_learn_count)?.text = learnedCount.toString()
        // Only the exact string "1" picks the boy placeholder; any other value, including null,
        // falls to the girl placeholder.
        if (mUser.gender == "1") {
            Glide.with(this)
                .load(CommonUtil.toAbsoluteUrl(mUser.headimg))
                .placeholder(R.drawable.icon_default_boy)
                .into(findViewById<NiceImageView>(R.id.iv_avatar))
        } else {
            Glide.with(this)
                .load(CommonUtil.toAbsoluteUrl(mUser.headimg))
                .placeholder(R.drawable.icon_default_girl)
                .into(findViewById<NiceImageView>(R.id.iv_avatar))
        }
        findViewById<TextView>(R.id.tv_age)?.text = TimeUtil.format(mUser.birthday)
        findViewById<TextView>(R.id.tv_customer)?.text = mUser.name
    }

    private fun handleClick(view: View) {
        // Taps that CommonUtil.isRapidTap() flags are dropped, so a double tap cannot open a
        // screen or dialog twice.
        if (CommonUtil.isRapidTap()) {
            return
        }
        when (view.id) {
            R.id.iv_avatar -> {
                pickAvatar()
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.menu_system_setting -> {
                RxActivityResult.forAppCompatActivity(this).target(SystemSettingActivity::class.java)
                    .start()
            }
            R.id.menu_logout -> {
                val tip = getString(R.string.exit_title)
                val exitBtn = getString(R.string.exit_cancel)
                val confirmBtn = getString(R.string.exit_confirm)
                CustomTextDialog.newBuilder().setParams(tip, "", exitBtn, confirmBtn)
                    .build().setOnResultListener {
                        it?.let {
                            // Only a result of -1 logs out; null is skipped by let, and any other
                            // value leaves the dialog's choice without effect.
                            if (it == -1) {
                                CommonUtil.clearSession()
                                // The session is cleared and every registered activity finished
                                // before the splash screen starts.
                                ActivityHelper.finishAll()
                                RxActivityResult.forAppCompatActivity(this@SettingActivity)
                                    .target(SplashActivity::class.java).start()
                            }
                        }
                    }
                    .show(R.id.dialogContainer, supportFragmentManager)
            }
            R.id.menu_guide -> {
                RxActivityResult.forAppCompatActivity(this).target(GuideActivity::class.java)
                    .start()
            }
            R.id.menu_device -> {
                RxActivityResult.forAppCompatActivity(this).target(MyDeviceActivity::class.java)
                    .start()
            }
        }
    }

    /**
     * Both permissions must be granted for openAlbum to run; any denial only shows a toast.
     */
    private fun pickAvatar() {
        AndPermission.with(this).runtime()
            .permission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA))
            .onDenied(PermissionDeniedAction)
            .onGranted {
                openAlbum(it as List<String>)
            }
            .start()
    }

    /**
     * A single shared object, so it needs no reference to the activity.
     */
    private object PermissionDeniedAction : Action<List<String>> {
        override fun onAction(data: List<String>) {
            onDenied(data)
        }

        private fun onDenied(permissions: List<String>) {
            ToastUtil.show("权限拒绝")
        }
    }

    private fun openAlbum(permissions: List<String>) {
        ImageSelector
            .withSpanCount(0)
            .withPreview(true)
            .startAlbum(this)
    }

    /**
     * Only request code 4132 with RESULT_OK is handled; the "cropResult" byte array may be null
     * and uploadAvatar logs and stops in that case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of cropping the picked image
        if (requestCode == 4132) {
            if (resultCode == RESULT_OK) {
                val bytes = data?.getByteArrayExtra("cropResult")
                uploadAvatar(bytes)
            }
        }
    }

    private fun uploadAvatar(bytes: ByteArray?) {

        if (bytes == null) {
            Logger.e("bytes is null")
            return
        }

        // The dialog is built only once; later uploads reuse the same instance and its cancel
        // listener.
        if (uploadingDialog == null) {
            uploadingDialog = UploadingDialog.with(this)
                .setOnCancelListener {
                    avatarUploadManager?.cancel()
                }.build() as UploadingDialog
        }

        uploadingDialog!!.show(this)

        if(avatarUploadManager == null){
            avatarUploadManager = AvatarUploadManager(this)
        }

        // The listener is set again on each upload, replacing the previous one on the reused
        // manager.
        avatarUploadManager?.setResultListener(object : BaseUpload.OnUploadResultListener<String>{
            override fun onUploadSuccess(url: String?) {
                handleUploadSuccess(url)
            }

            override fun onPreStart() {
                uploadingDialog?.setMessage("图片等待上传")
            }

            override fun onUploadStart() {
                uploadingDialog?.setMessage("正在上传")
            }

            override fun onUploadProgress(currentProgress: Int) {
                uploadingDialog?.setProgress(currentProgress)
            }

            // The dialog closes even when url is null, but the avatar view, database and server
            // are updated only for a non-null url.
            private fun handleUploadSuccess(url: String?) {
                uploadingDialog?.cancel()
                url?.let { avatarPath ->
                    this@SettingActivity.avatarPath = avatarPath
                    // The uploaded path is turned into a URL resized to 300 before loading into
                    // the avatar view.
                    Glide.with(this@SettingActivity)
                        .load(CommonUtil.toResizedImageUrl(this@SettingActivity.avatarPath, 300))
                        .placeholder(R.drawable.baselib_default_gray_place_holder)
                        .into(findViewById<NiceImageView>(R.id.iv_avatar))
                    // The local database is updated before the server call, so it holds the new
                    // avatar even if saveBabyInfo fails.
                    UserDbModel.updateAvatar(this@SettingActivity.avatarPath)
                    submitBabyInfo(this@SettingActivity.avatarPath)
                }
            }

            // A null error falls back to the default message.
            override fun onUploadFail(error: String?) {
                Logger.i(error)
                ToastUtil.show(error?:"上传失败")
                uploadingDialog?.cancel()
            }
        })
        avatarUploadManager?.uploadAvatar(bytes)
    }

    // default avatar path is app/img/img_baby.png
    private var avatarPath = "app/img/img_baby.png"

    /**
     * Null user fields become empty strings; birthday is converted with toString, so an absent
     * birthday is sent as "".
     */
    private fun submitBabyInfo(url: String) {
        val babyBean = BabyBean()
        babyBean.birthday = mUser.birthday?.toString()?: ""
        babyBean.gender = mUser.gender?:""
        babyBean.customerId = mUser.id
        babyBean.name = mUser.name?:""
        babyBean.province = mUser.province?:""
        babyBean.headimg = url
        viewModel?.saveBabyInfo(babyBean)
    }

    fun observeViewModel(viewModel: SettingViewModel) {
        // AvatarUpdateObserver toasts on every change, including a null result, without reading
        // it.
        viewModel.customerResult.observe(this, AvatarUpdateObserver)
        // A logout event sends the user to the login screen.
        viewModel.logoutEvent.observe(this, Observer {
            CommonUtil.redirectToLogin(this@SettingActivity)
        })
        viewModel.statisticResult.observe(this, Observer {
            showStatistic(it)
        })
    }

    /**
     * A single shared object; the same instance is registered on each call to observeViewModel.
     */
    private object AvatarUpdateObserver : Observer<CustomerRes> {
        override fun onChanged(t: CustomerRes?) {
            onCustomerUpdated(t)
        }

        private fun onCustomerUpdated(t: CustomerRes?) {
            ToastUtil.show("头像更新成功")
        }
    }


    /**
     * Example: graspNum 12 and writeNum 30 show 30 in tv_practice_count and 12 in tv_learn_count,
     * then are stored under "learn_count" and "study_count" so bindViews shows them on the next
     * launch.
     */
    private fun showStatistic(response: CalligraphyStatisticResponse?) {
        if (response == null) {
            return
        }
        findViewById<TextView>(R.id.tv_practice_count)?.text = response.writeNum.toString()
        findViewById<TextView>(R.id.tv_learn_count)?.text = response.graspNum.toString()
        // save into preference
        PrefUtils.put(this, "learn_count", response.graspNum)
        PrefUtils.put(this, "study_count", response.writeNum)
    }


    /**
     * Cancelling the upload and dialog here stops callbacks from touching views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.release()
        avatarUploadManager?.cancel()
        avatarUploadManager = null
        uploadingDialog?.cancel()
        uploadingDialog = null
    }

    /**
     * With false, AndroidAutoSize adapts by screen height, using getSizeInDp as the design size.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
