/*
 * Runs the system settings screen: clearing the cache, checking the app version, and downloading
 * and installing a newer APK. onCreate gets a SettingViewModel and attaches the version observer,
 * then getData starts a silent check. The observer shows a "new" badge for any available update,
 * but it opens the update dialog only after manualCheck has been set by a tap on the version row.
 * Accepting the dialog enqueues an OkDownload task. Its listener drives a ProgressDialog, records
 * the file path, and passes the finished APK to ApkInstaller. downloadTask is kept in a field so
 * that the progress dialog's cancel and onDestroy can stop it.
 */
package com.dalrivan.write.setting

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenlenix.db.VersionUpdate
import com.zenlenix.db.model.VersionDbModel
import com.zenlenix.device.ApkInstaller
import com.zenlenix.device.CacheUtil
import com.zenlenix.device.ConfigUtil
import com.zenlenix.device.SizeFormatter
import com.zenlenix.device.ToastUtil
import com.zenlenix.dialog.ProgressDialog
import com.zenlenix.dialog.ResultListener
import com.zenlenix.widgets.BaseTitleActivity
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.dalrivan.write.R
import com.dalrivan.write.view.VersionUpdateDialog
import com.dalrivan.write.viewmodel.ViewModelFactory
import com.miroto.xlog.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class SystemSettingActivity : BaseTitleActivity(), CustomAdapt {


    private var viewModel: SettingViewModel? = null
    private var downloadTask: DownloadTask? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Set by the first tap on the version row and never reset. After that tap, every later result,
     * including cached replays, shows the toast or the dialog.
     */
    private var manualCheck: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_setting)
        hideNavigateBar()
        setFitSystemWindow(true)
        viewModel = ViewModelFactory.getInstance(application).create(SettingViewModel::class.java)
        // The observer is attached before getData, so the result of the first check has a
        // receiver.
        observeViewModel(viewModel!!)
        initListeners()
        getData()
    }

    override fun onResume() {
        super.onResume()
        hideNavigateBar()
    }

    override fun getData() {
        super.getData()
        // Runs at startup and on each tap of the version row. After the first positive answer, the
        // view model replays its cache instead of asking the server.
        viewModel?.checkVersionUpdate(false)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, so listener callbacks that touch this activity's
        // dialogs and views stop along with the screen.
        downloadTask?.cancel()
        super.onDestroy()
    }


    private fun initListeners() {
        val llCleanCache = findViewById<RelativeLayout?>(R.id.ll_clear_cache)
        llCleanCache?.setOnClickListener { handleClick(it) }
        val llVersion = findViewById<RelativeLayout?>(R.id.ll_version)
        llVersion?.setOnClickListener { handleClick(it) }
        val llLanguage = findViewById<RelativeLayout?>(R.id.ll_language)
        llLanguage?.setOnClickListener { handleClick(it) }
        val iv_back = findViewById<ImageView?>(R.id.iv_back)
        iv_back?.setOnClickListener { handleClick(it) }
        val tvCurrentVersions = findViewById<TextView>(R.id.tv_about_version)
        tvCurrentVersions?.text = "Version 1.0.6"
        val tvCacheSize = findViewById<TextView>(R.id.tv_cache_size)
        // The size text is read once here and read again after a confirmed clear.
        val cacheSize = CacheUtil.getCacheSize(this)
        tvCacheSize?.text = cacheSize
    }

    private fun handleClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.ll_version -> {
                // The flag must be set before getData, because a cached update can reach the
                // observer synchronously inside that call.
                manualCheck = true
                getData()
            }
            R.id.ll_clear_cache -> toggleClearCache()
        }
    }

    private fun toggleClearCache() {
        // The cache is cleared only in the confirm listener. The cancel button has no listener, so
        // nothing changes when it is pressed.
        showDialog(getString(R.string.sure_to_clear_cache), getString(R.string.confirm), View.OnClickListener {
            CacheUtil.clearCache(this)
            CacheUtil.clearTemp(this)
            val cacheSize = CacheUtil.getCacheSize(this)
            val tvCacheSize = findViewById<TextView>(R.id.tv_cache_size)
            tvCacheSize?.text = cacheSize
        }, getString(R.string.cancel), null)
    }

    private fun observeViewModel(viewModel: SettingViewModel) {
        viewModel.versionUpdateResult.observe(this, Observer<VersionUpdate> {
            // Null means no update. The toast appears only for a user-started check, but the badge
            // is hidden in both cases.
            if (it == null) {
                if (manualCheck) {
                    ToastUtil.show("已经是最新版本")
                }
                val tvVersionNew = findViewById<TextView?>(R.id.tv_version_new)
                tvVersionNew?.visibility = View.GONE
                return@Observer
            }

            val tvVersionNew = findViewById<TextView?>(R.id.tv_version_new)
            tvVersionNew?.visibility = View.VISIBLE
            // Without a manual check, an available update only shows the badge and does not
            // interrupt the user.
            if (manualCheck) {
                showUpdateDialog(it)
            }
        })
    }

    private fun showUpdateDialog(versionUpdate: VersionUpdate?) {
        VersionUpdateDialog.builder(this)
                .buildDialog()
                .setOnResultListener(object : ResultListener<VersionUpdate?> {
                    override fun onResult(t: VersionUpdate?) {
                        // Only a non-null result from the dialog starts a download.
                        t?.also {
                            downloadApk(t)
                            hideNavigateBar()
                        }

                    }
                }).setVersionUpdate(versionUpdate)
                .show(this)
    }


    private fun downloadApk(versionUpdate: VersionUpdate?) {
        if (versionUpdate == null) {
            Logger.i("versionUpdate is null")
            return
        }
        // App-private storage: no other app can replace the apk before it is installed.
        val path = filesDir.absolutePath + "/apk/"
        // The name includes versionName, so each version gets its own file. A null versionName
        // appears as "null" in the Kotlin string template.
        val fileName = "app_write_${versionUpdate.versionName}.apk"
        // The task uses one connection and sends progress callbacks at most every 200 ms.
        // setPassIfAlreadyCompleted(false) makes OkDownload fetch the file again even if a
        // completed copy already exists.
        downloadTask = DownloadTask.Builder(versionUpdate.downloadUrl, path, fileName)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(false)
                .build()

        // The !! works because downloadTask was assigned just above. The field is reassigned on
        // each download, so the cancel paths only reach the latest task.
        downloadTask!!.enqueue(object : DownloadListener3() {
            override fun started(task: DownloadTask) {
                // The progress dialog is created only once the download starts. Its cancel
                // listener cancels the task, and OkDownload then reports that through canceled().
                progressDialog = ProgressDialog.newBuilder(this@SystemSettingActivity)
                        .setOnCancelListener {
                            Logger.e("download cancel")
                            downloadTask?.cancel()
                            hideNavigateBar()
                        }
                        .build() as ProgressDialog
                progressDialog?.show(this@SystemSettingActivity)
                progressDialog?.setPrefix("已下载")
            }

            override fun completed(task: DownloadTask) {
                val apkFile = task.file
                // With no file, the screen shows a toast and returns, and the progress dialog is
                // left as it is.
                if (apkFile == null) {
                    Logger.i("apkFile is null")
                    ToastUtil.show("下载失败")
                    return
                }
                val absolutePath = apkFile.absolutePath
                // 保存到数据库
                try {
                    // A failure to record the path is only printed, and installation goes ahead.
                    VersionDbModel.savePath(versionUpdate.versionName, absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (progressDialog != null) {
                    // The progress dialog is closed before the installer is launched.
                    progressDialog?.cancelUpload()
                }

                try {
                    // The provider authority passed to ApkInstaller comes from the FILE_PROVIDER
                    // config property. Any failure while installing is only printed.
                    val fileProviderName = ConfigUtil.getProperty(applicationContext, "FILE_PROVIDER")
                    Logger.e("startDownload $fileProviderName ---------- $absolutePath")
                    ApkInstaller.install(this@SystemSettingActivity, fileProviderName, absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun canceled(task: DownloadTask) {
                ToastUtil.show("已取消下载")
                if (progressDialog != null) {
                    // The partial file is deleted only when a progress dialog exists, that is,
                    // after started() has run.
                    SizeFormatter.deleteFile(task.file)
                    progressDialog?.cancelUpload()
                }
            }

            override fun error(task: DownloadTask, e: Exception) {
                val message = e.message
                // The exception message may be null, and it is passed to the toast unchanged.
                ToastUtil.show(this@SystemSettingActivity,message)
                if (progressDialog != null) {
                    progressDialog?.cancelUpload()
                }
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                if (progressDialog != null) {
                    progressDialog?.setProgressBytes(currentOffset, totalLength)
                }
            }

            // These three callbacks are abstract in DownloadListener3 and are left empty because
            // nothing here needs them.
            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {

            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

            }

            override fun warn(task: DownloadTask) {

            }
        })
    }


    // 设计图尺寸
    override fun getSizeInDp(): Float {
        return 375F
    }

    /**
     * Returning false makes AutoSize scale against screen height, so the 375 from getSizeInDp is
     * the design height in dp.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
