/*
 * Hosts one calligraphy writing exercise: it takes a Calligraphy from the launching intent, starts
 * the pen engine from a stored Base64 credential, shows a loading fragment and fetches the table
 * data through the base class. When the request succeeds, the first table's page details fill the
 * title and page number, type-2 components are gathered, and the review view starts drawing. Pen
 * strokes are mapped from pen coordinates into review-view space to auto-scroll the ScrollView and
 * to queue scoring for the previous type-2 component. Clicks load guide or teach videos through
 * WriteLibraryViewModel, open the history screen, or submit.
 */
package com.dalrivan.write.write

import android.arch.lifecycle.Observer
import android.bluetooth.BluetoothDevice
import android.graphics.Matrix
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.zenlenix.ViewModelHolder
import com.zenlenix.device.DensityUtils
import com.zenlenix.device.PrefUtils
import com.zenlenix.net.response.Calligraphy
import com.zenlenix.obtainViewModel
import com.zenlenix.db.model.UserDbModel
import com.dalrivan.basewrite.BaseWriteActivity
import com.dalrivan.basewrite.request.ReqFromTable
import com.dalrivan.basewrite.request.core.BaseRequest
import com.dalrivan.basewrite.utils.CustomUtils
import com.dalrivan.basewrite.utils.WriteUtils
import com.dalrivan.write.R
import com.dalrivan.write.databinding.ActivityWriteLibraryBinding
import com.dalrivan.write.dialog.ConnectPenDialog
import com.dalrivan.write.dialog.DisconnectDialog
import com.dalrivan.write.dialog.VideoDialog
import com.miroto.activity.lib.RxActivityResult
import com.miroto.xlog.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class WriteLibraryActivity : BaseWriteActivity(), ViewModelHolder, CustomAdapt {
    private lateinit var dataBinding: ActivityWriteLibraryBinding
    /**
     * Created by showStateError and kept so that scan and connect callbacks can feed devices to it
     * and restart its scan.
     */
    private var bluetoothFragment: ConnectPenDialog? = null
    private var teachFragment: DisconnectDialog? = null
    /**
     * Set in onCreate to 260dp in pixels; onStrokeStarted subtracts half of it so the stroke lands
     * below the top edge of the ScrollView.
     */
    private var scrollOffsetPx = 0
    /**
     * Built on the first stroke from the review view's draw and display rects, then reused for all
     * later strokes.
     */
    private var displayMatrix: Matrix? = null
    private var writeFragment: WriteCourseStartupFragment? = null
    private var toolbarFragment: LoadingFragment? = null
    /**
     * Reused on every stroke as the in-place x,y buffer for Matrix.mapPoints.
     */
    private val pointBuffer = FloatArray(2)

    override fun getViewModel(): Any {
        return requestSignTable()
    }

    override fun setViewModel(viewModel: Any?) {
        // Throws ClassCastException if the holder passes anything other than a
        // WriteLibraryViewModel.
        observeViewModel(viewModel as WriteLibraryViewModel)
    }

    override fun onResponse(request: BaseRequest<*, *>?, bean: Any?) {
        onRequestResult(request, bean as ReqFromTable.Data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before any view field is read, and batteryView,
        // frameContainer and reviewView are handed to the base class before data or pen events can
        // arrive.
        dataBinding = ActivityWriteLibraryBinding.inflate(
            layoutInflater
        )
        dataBinding.presenter = ClickHandler()
        val writeLibraryViewModel = requestSignTable()
        dataBinding.viewModel = writeLibraryViewModel
        observeViewModel(writeLibraryViewModel)
        setContentView(dataBinding.root)
        batteryView = dataBinding.batteryView
        frameContainer = dataBinding.frameContainer
        bindDialogFrame()
        bindReviewView()
        loadUser()
        hideNavigateBar()
        setFitSystemWindow(true)
        // A missing extra ends the activity here, before the pen engine starts or any request is
        // made.
        calligraphy = intent.getSerializableExtra("calligraphy") as Calligraphy?
        if (calligraphy == null) {
            showMessage("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            finish()
            return
        }
        // A null tableId becomes -1.
        tableId = calligraphy!!.tableId ?: -1
        courseName = calligraphy!!.word
        tableTitle = calligraphy!!.word
        scrollOffsetPx = DensityUtils.dpToPx(this, 260f)
        initPenEngine()
        // initPenEngine calls finish() on a missing or undecodable credential; returning here
        // stops the loading fragment and the request from starting on a closing activity.
        if (isFinishing) {
            return
        }
        submitAll()
        loadData()
    }

    override fun getData() {
        super.getData()
    }

    private fun initPenEngine() {
        // Both null and empty stored values end the activity.
        val authData = PrefUtils.getString(this, "pencil_auth", "")
        if (authData.isNullOrEmpty()) {
            showMessage("\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            finish()
            return
        }
        try {
            val deviceSerial = Base64.decode(authData, Base64.DEFAULT)
            initEngine(deviceSerial)
        } catch (e: Exception) {
            runOnUiThread { showMessage(e.message) }
            // Drops the stored credential after a decode or init failure, so the next launch stops
            // at the empty check instead of failing again.
            PrefUtils.remove(this, "pencil_auth")
            finish()
            e.printStackTrace()
        }
    }

    override fun onResponseError(request: BaseRequest<*, *>?) {
        showMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25")
        finish()
    }

    override fun onRequestResult(request: BaseRequest<*, *>?, data: ReqFromTable.Data?) {
        super.onRequestResult(request, data)
        // Any reply whose message is not exactly "success" is ignored, with no error shown.
        if (data != null && data.message == "success") {
            this.data = data
            moduleInfo = data.data
            lastPage = data.data.codeN
            pageNo = data.data.codeP
            // Only the first table is used; an empty or null list leaves table unchanged.
            if (data.data.tableList != null && data.data.tableList!!.size > 0) {
                table = data.data.tableList!![0]
                // Pen start position defaults to the centre of the table's rect, or 0 when the
                // rect is null.
                mDownX = table!!.rectF?.centerX() ?: 0f
                mDownY = table!!.rectF?.centerY() ?: 0f
            }
            if (moduleInfo != null) {
                val pageNumStr = moduleInfo?.pageNum
                val tvPageNum = findViewById<TextView>(R.id.tv_page_num)
                tvPageNum?.let {
                    it.text = CustomUtils.getPageNumStr(pageNumStr)
                }
            }
            // Cleared before refilling so a repeated response does not duplicate ids; only
            // components of type 2 are kept.
            componentIds.clear()
            table?.tableComponentsList?.forEach {
                if (it.componentsType == 2) {
                    componentIds.add(it.componentsId)
                }
            }
            toolbarFragment?.setProgress(200f)
            val titleView = findViewById<TextView>(R.id.tv_title_text)
            if (titleView != null) {
                titleView.text = calligraphy?.word
            }
            // Safe to force-unwrap because moduleInfo was just set from data.data.
            updateReviewView(moduleInfo!!)
        }
    }

    override fun onResume() {
        super.onResume()
        hideNavigateBar()
    }

    private fun loadUser() {
        val userDbModel = UserDbModel.getUser()
        user = userDbModel
    }

    private fun bindDialogFrame() {
        dialogFrameLayout = dataBinding.frameContainer
    }

    private fun bindReviewView() {
        reviewView = dataBinding.reviewView
    }

    override fun showStateError(): Boolean {
        // Only when the base class reports no error does this show the connect dialog and ask for
        // storage permission, and false is still returned.
        if (super.showStateError()) {
            return true
        }
        bluetoothFragment = ConnectPenDialog.builder().build()
        bluetoothFragment!!.show(R.id.frameContainer, supportFragmentManager)
        requestStoragePermission()
        return false
    }

    override fun onPenDisconnected() {
        teachFragment = DisconnectDialog.factory().create()
        teachFragment!!.show(R.id.frameContainer, supportFragmentManager)
    }

    override fun onDeviceScanned(device: BluetoothDevice, scanRecord: ByteArray) {
        bluetoothFragment?.addDevice(device)
    }

    override fun onPenConnected() {
        bluetoothFragment?.restartScan()
    }

    /**
     * Runs for each stroke start; it scrolls the view when the stroke moves to another component
     * and, for type-2 components, records it and decides when the previous one is ready to score.
     */
    override fun onStrokeStarted(range: ReqFromTable.TableComponent, x: Float, y: Float) {
        val componentId = range.componentsId
        Logger.e("onWriteDivComponent ---------------------")
        // Convert pen units to pixels at 300 dpi
        pointBuffer[0] = x * 1.524f / 25.4f * 300f
        // A pen value of 100 gives 100 × 1.524 / 25.4 × 300 = 1800 before the matrix maps it into
        // view space.
        pointBuffer[1] = y * 1.524f / 25.4f * 300f
        if (displayMatrix == null) {
            displayMatrix = Matrix()
            val rectF = reviewView?.getDisplayRectF()
            val rectF1 = reviewView?.getDrawRectF()
            Logger.print(rectF)
            Logger.print(rectF1)
            // FILL scales x and y separately so the draw rect exactly covers the display rect.
            displayMatrix!!.setRectToRect(
                rectF1,
                rectF,
                Matrix.ScaleToFit.FILL
            )
        }
        displayMatrix!!.mapPoints(pointBuffer)
        val scrollTarget = findViewById<ScrollView>(R.id.scrollView)
        val scrollY = pointBuffer[1].toInt()
        // The scroll runs for any component that differs from the last type-2 one, including
        // non-type-2 components, because this check comes before the type filter.
        if (lastDotComponent != componentId) {
            scrollTarget?.smoothScrollTo(0, scrollY - scrollOffsetPx / 2)
        }
        if (range.componentsType != 2) {
            return
        }
        recognizedIds.add(componentId)
        // A score of -2 marks the component as written but not yet scored.
        setComponentScore(range.componentsId, -2f)
        // A value of -1 means no type-2 component has been tracked yet: the first one is
        // remembered and nothing is queued.
        if (lastDotComponent == -1) {
            lastDotComponent = componentId
            return
        }
        if (lastDotComponent != componentId) {
            // Example: last was 5, stroke now in 7; if 5 is absent from sockets or still has
            // totalScore -2, scoring for 5 is queued, then 7 becomes the last.
            val dotIdx = sockets?.firstOrNull {
                it.componentsId == lastDotComponent
            }
            if (dotIdx == null || dotIdx.totalScore == -2f) {
                queueComponentScore(lastDotComponent)
            }
            lastDotComponent = componentId
        }
    }

    /**
     * Despite its name, this opens WriteLibraryHistoryActivity with the table id, a parcelized
     * copy of the page info, the write type and the guide video fields; it does nothing before
     * page info has loaded.
     */
    private fun keepScreenOn() {
        val moduleInfo = moduleInfo
        if (moduleInfo != null) {
            val serializeMessage =
                WriteUtils.serialize2Parcelize(moduleInfo)
            RxActivityResult.forAppCompatActivity(this)
                .setClass(WriteLibraryHistoryActivity::class.java)
                .putInt("tableId", tableId)
                .putParcelable("pageInfo", serializeMessage)
                .putInt("writeType", writeType)
                .putString("word", calligraphy?.word ?: "")
                .putString("guideVideoId", calligraphy?.guideVideoId ?: "")
                .putString("guideVideo", calligraphy?.guideVideo ?: "")
                .start()
        }
    }

    fun requestSignTable(): WriteLibraryViewModel {
        return obtainViewModel(
            this,
            WriteLibraryViewModel::class.java
        )
    }

    fun observeViewModel(viewModel: WriteLibraryViewModel) {
        // Which video source is used depends on requestCode, set by the click handler: 10001 pairs
        // the result with guideVideo, any other value with teachVideo.
        viewModel.videoInfo.observe(this, Observer { contentVideo ->
            if (contentVideo != null) {
                if (requestCode == 10001) {
                    // isRequesting stays true while the dialog is open and is cleared by its
                    // result listener.
                    isRequesting = true
                    VideoDialog.factory()
                        .setSource(calligraphy?.guideVideo ?: "", contentVideo)
                        .build()
                        .setOnResultListener { isRequesting = false }
                        .show(R.id.fl_view, supportFragmentManager)
                } else {
                    isRequesting = true
                    VideoDialog.factory()
                        .setSource(calligraphy?.teachVideo ?: "", contentVideo)
                        .build()
                        .setOnResultListener { isRequesting = false }
                        .show(R.id.fl_view, supportFragmentManager)
                }
            }
        })
    }

    override fun onAudioClicked(audioUrl: String?) {
    }

    override fun onSignRequested(
        value: Int,
        extra: Int,
        text: String?
    ) {
    }

    override fun onShowMessage(message: String?) {
    }

    override fun onVideoClicked(videoUrl: String?) {
    }

    override fun notifyTableChanged() {
    }

    /**
     * Removes the startup fragment after markResumed, and does nothing if submitBest has never
     * run.
     */
    fun goNext() {
        // commitAllowingStateLoss lets the removal run even after the activity state has been
        // saved.
        markResumed()
        if (writeFragment != null) {
            supportFragmentManager
                .beginTransaction()
                .remove(writeFragment!!)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Replaces the loading fragment in fl_view with the startup fragment.
     */
    fun onLoadingFinished() {
        submitBest()
    }

    private fun submitAll() {
        // The loading fragment goes into the same fl_view container that submitBest later
        // replaces; onRequestResult pushes its progress to 200.
        toolbarFragment = LoadingFragment.create()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_view, toolbarFragment!!)
            .commit()
    }

    private fun submitBest() {
        // Missing page info falls back to empty name and cover and page number 0.
        val newInstance = WriteCourseStartupFragment.newInstance(
            courseName, moduleInfo?.formName ?: "", moduleInfo?.formCover ?: "", moduleInfo?.pageNum ?: 0
        )
        writeFragment = newInstance
        supportFragmentManager.beginTransaction().replace(R.id.fl_view, writeFragment!!).commit()
    }

    interface Presenter {
        fun onClick(view: View)
    }

    inner class ClickHandler : Presenter {
        override fun onClick(view: View) = handleClick(view)

        fun handleClick(v: View) {
            // Rapid repeat clicks are dropped before any branch runs.
            if (CustomUtils.isFastClick()) {
                return
            }
            val viewId = v.id
            if (viewId == R.id.iv_write_video) {
                val videoId = calligraphy?.teachVideoId
                // With no video id nothing loads and requestCode keeps its previous value.
                if (videoId != null) {
                    dataBinding.viewModel?.loadVideoInfo(videoId)
                    requestCode = 10002
                }
            } else if (viewId == R.id.iv_write_example) {
                val videoId = calligraphy?.guideVideoId
                if (videoId != null) {
                    dataBinding.viewModel?.loadVideoInfo(videoId)
                    requestCode = 10001
                }
            } else if (viewId == R.id.iv_write_history) {
                keepScreenOn()
            } else if (viewId == R.id.iv_back) {
                finish()
            } else if (viewId == R.id.iv_submit) {
                submitSockets()
            }
        }
    }

    private fun updateReviewView(data: ReqFromTable.ModuleInfo) {
        reviewView?.setWriteType(writeType)
        reviewView?.startReview(data, strokeList, penX, penY)
        startHistoryLoad()
    }

    /**
     * Because isBaseOnWidth returns false, AutoSize treats 375 as the design height in dp for this
     * screen.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
