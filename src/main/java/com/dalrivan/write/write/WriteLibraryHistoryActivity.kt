/*
 * Shows a user's past writing attempts for one table. The history is fetched through
 * WriteLibraryViewModel and turned into dated average-score rows for the list. The selected
 * attempt's scores and strokes are then drawn and replayed on the review view, and the first row
 * is shown as soon as data arrives. Tapping a component in the review starts an EssayLoadTask,
 * which fetches a model essay in the background and opens a ScoreDialog with that component's
 * score and strokes. The dialog can ask for the guide video, whose info arrives through the view
 * model and opens a VideoDialog.
 */
package com.dalrivan.write.write

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.AsyncTask
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.zenlenix.db.User
import com.zenlenix.db.model.UserDbModel
import com.zenlenix.device.TimeUtil
import com.zenlenix.device.ToastUtil
import com.zenlenix.dialog.ResultListener
import com.zenlenix.net.bean.WriteHistoryBean
import com.zenlenix.widgets.BaseTitleActivity
import com.zenlenix.widgets.BaseRecyclerAdapter.ItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrivan.basewrite.request.ModelEssayStoke
import com.dalrivan.basewrite.request.ReqFromTable.ModuleInfo
import com.dalrivan.basewrite.request.ReqFromTable.Table
import com.dalrivan.basewrite.request.ReqFromTable.TableComponent
import com.dalrivan.basewrite.request.ReqGetModelEssay
import com.dalrivan.basewrite.request.ReqWriteHistory
import com.dalrivan.basewrite.request.Socket
import com.dalrivan.basewrite.dialog.ScoreDialog
import com.dalrivan.basewrite.utils.WriteUtils
import com.dalrivan.basewrite.widget.ReviewView
import com.dalrivan.write.R
import com.dalrivan.write.dialog.VideoDialog
import com.dalrivan.write.viewmodel.ViewModelFactory
import kotlinx.android.synthetic.main.activity_write_library_history.*
import kotlinx.coroutines.ExperimentalCoroutinesApi
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Implements ReviewView.OnReviewListener to react to taps and table changes in the review view,
 * and CustomAdapt to fix its screen scaling; most listener callbacks are left empty.
 */
@ExperimentalCoroutinesApi
class WriteLibraryHistoryActivity : BaseTitleActivity(), ReviewView.OnReviewListener, CustomAdapt {
    private var viewModel: WriteLibraryViewModel? = null
    /**
     * Raw history beans as received; showHistoryItem indexes into this list, so its order matches
     * the adapter rows.
     */
    private var historyList: List<WriteHistoryBean>? = null
    private var scoreItems: List<WriteHistoryDate>? = null
    private var adapter: WriteHistoryAdapter? = null
    /**
     * Scores of the entry currently shown; onTableSelected redraws them and EssayLoadTask looks up
     * a component's score here.
     */
    private var socketList: List<Socket>? = null
    private var moduleInfo: ModuleInfo? = null
    /**
     * Strokes of the entry currently shown, one inner list per group; EssayLoadTask picks a group
     * by its first stroke's componentsId.
     */
    private var handWritingList: List<List<ModelEssayStoke>>? = null
    private lateinit var user: User
    /**
     * Latest model-essay task; a finished task acts only if it is still this one.
     */
    private var essayTask: EssayLoadTask? = null
    /**
     * Defaults used when the intent omits the matching extras.
     */
    private var tableId = -1
    private var writeType = 2
    private var guideVideoId = ""
    private var guideVideo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_write_library_history)
        hideNavigateBar()
        setFitSystemWindow(true)
        // The observers are attached before getData runs at the end of onCreate, so the history
        // result has a listener when it arrives.
        viewModel = ViewModelFactory.getInstance(application).create(WriteLibraryViewModel::class.java)
        observeViewModel(viewModel!!)
        tableId = intent.getIntExtra("tableId", -1)
        writeType = intent.getIntExtra("writeType", 2)
        guideVideoId = intent.getStringExtra("guideVideoId") ?: ""
        guideVideo = intent.getStringExtra("guideVideo") ?: ""
        val word = intent.getStringExtra("word")
        // The page info arrives as a parcelable of another ModuleInfo type and is converted for
        // the review view; without it moduleInfo stays null and initReview starts no review.
        val parcelizeModuleInfo =
            intent.getParcelableExtra<com.belneno.mm.write.request.ModuleInfo>("pageInfo")
        if (parcelizeModuleInfo != null) {
            moduleInfo = WriteUtils.parcelize2Serialize(parcelizeModuleInfo)
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        adapter = WriteHistoryAdapter(this)
        recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener(object : ItemClickListener<WriteHistoryDate> {
            override fun onItemClick(data: WriteHistoryDate, index: Int) {
                showHistoryItem(index)
            }
        })
        // user is lateinit and must be set before getData and initReview, which both read user.id.
        user = UserDbModel.getUser()
        iv_back.setOnClickListener { finish() }
        tv_title_text?.text = word
        getData()
    }

    override fun onResume() {
        super.onResume()
        hideNavigateBar()
    }

    /**
     * Configures the review view for this user and write type. When the page info has a table, it
     * starts reviewing at the centre of the first table's rect, falling back to 0,0 when that rect
     * is null.
     */
    private fun initReview() {
        review?.setUserId(user.id)
        review?.setOnReviewListener(this)
        review?.setWriteType(writeType)
        moduleInfo?.let { module ->
            module.tableList?.firstOrNull()?.let {
                review?.startReview(module, arrayListOf(), it.rectF?.centerX() ?: 0F, it.rectF?.centerY() ?: 0F)
            }
        }
    }

    private fun observeViewModel(viewModel: WriteLibraryViewModel) {
        viewModel.run {
            writeHistory.observe(this@WriteLibraryHistoryActivity, Observer {
                // Hides the progress dialog that getData showed.
                dismissProgressDialog()
                showHistory(it)
            })
            // Fires after a ScoreDialog asks for the guide video through loadGuideVideo, and shows
            // the video in fl_view.
            videoInfo.observe(this@WriteLibraryHistoryActivity, Observer {
                VideoDialog.factory()
                    .setSource(guideVideo, it)
                    .build().show(R.id.fl_view, supportFragmentManager)
            })
        }
    }

    /**
     * The result comes back through the writeHistory observer, not as a return value.
     */
    override fun getData() {
        super.getData()
        showProgressDialog()
        viewModel?.loadWriteHistory(tableId, user.id)
    }

    private fun showEmptyView() {
        tv_empty?.visibility = View.VISIBLE
        iv_empty?.visibility = View.VISIBLE
        view_empty?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        tv_empty?.visibility = View.GONE
        iv_empty?.visibility = View.GONE
        view_empty?.visibility = View.GONE
    }

    /**
     * A null or empty result only shows the empty view and leaves the list rows untouched.
     * Otherwise each bean becomes a row whose score is the mean totalScore of its parsed scores:
     * two scores of 80 and 90 give 85, and no scores give 0. The first row is then shown.
     */
    private fun showHistory(list: List<WriteHistoryBean>?) {
        historyList = list
        if (list.isNullOrEmpty()) {
            showEmptyView()
        } else {
            // initReview runs again on every non-empty load.
            initReview()
            hideEmptyView()
            val historyDatas = arrayListOf<WriteHistoryDate>()
            for (bean in list) {
                val type = object : TypeToken<List<Socket>>() {}.type
                // An empty writingScore parses to null and counts as no scores.
                val mSocketList = Gson().fromJson<List<Socket>>(bean.writingScore, type) ?: listOf()
                val size = mSocketList.size
                var score = 0f
                for (socket in mSocketList) {
                    score += socket.totalScore
                }
                val finalScore = if (size == 0) 0F else score / size
                val date = TimeUtil.getDate(bean.gmtCreate * 1000, "yyyy-MM-dd")
                historyDatas.add(WriteHistoryDate(date, finalScore))
            }
            scoreItems = historyDatas.toList()
            adapter?.setData(historyDatas)
            adapter?.notifyDataSetChanged()
            showHistoryItem(0)
        }
    }

    /**
     * Shows one entry: its scores are drawn on the review view and kept in socketList, and its
     * handwriting is parsed and replayed. An index past the end shows the empty view, and nothing
     * happens before a history has loaded.
     */
    private fun showHistoryItem(index: Int) {
        if (null != historyList) {
            if (index >= historyList!!.size) {
                showEmptyView()
            } else {
                hideEmptyView()
                val bean = historyList!![index]
                val socketListTypeToken = SocketListTypeToken()
                val type = socketListTypeToken.type
                val list = Gson().fromJson<List<Socket>>(bean.writingScore, type)
                if (list != null) {
                    for (socket in list) {
                        review?.drawScore(socket)
                    }
                }
                // A null parse result leaves socketList null, so later score lookups find nothing.
                socketList = list
                val handWritingListTypeToken = HandWritingListTypeToken()
                val handType = handWritingListTypeToken.type
                handWritingList = Gson().fromJson<List<List<ModelEssayStoke>>>(bean.handWriting, handType)
                val historyStrokeData = ReqWriteHistory.Data()
                historyStrokeData.data = handWritingList
                review?.replayHistory(historyStrokeData)
            }
        }
    }

    /**
     * Named TypeToken subclasses capture the generic list type so Gson can parse into it.
     */
    private class SocketListTypeToken : TypeToken<List<Socket>>()

    private class HandWritingListTypeToken : TypeToken<List<List<ModelEssayStoke>>>()

    /**
     * Requested when the ScoreDialog reports -2; the answer arrives at the videoInfo observer.
     */
    private fun loadGuideVideo() {
        viewModel?.loadVideoInfo(guideVideoId)
    }

    /**
     * Starts a new essay task on each tap. The older task is not cancelled, but it is ignored when
     * it finishes because essayTask no longer points to it.
     */
    override fun onWriteComponentClicked(
        pageInfo: ModuleInfo,
        table: Table,
        strokeRange: TableComponent
    ) {
        essayTask = EssayLoadTask(pageInfo, table, strokeRange)
        essayTask?.execute()
    }

    override fun onStrokeStarted(strokeRange: TableComponent, strokeX: Float, strokeY: Float) {}

    override fun onStrokeUpload(uploadType: Int, spt: String?, id: Long?) {
        uploadStroke(uploadType, spt, id!!)
    }

    fun uploadStroke(type: Int, fileName: String?, id: Long) {
    }

    override fun onTableMissing() {
    }

    override fun onShowMessage(msg: String?) {
    }

    override fun onVideoClicked(url: String?) {
    }

    override fun onAudioClicked(url: String?) {
    }

    override fun onDemoRequested(pageInfo: ModuleInfo?, table: Table?) {
    }

    override fun onTableChanged(table: Table?) {
    }

    override fun onSignRequested(componentId: Int, tableId: Int, signature: String?) {
    }

    override fun onComponentMissing() {
    }

    override fun onTableSelected(table: Table?) {
        // drawScore draws nothing until the review's table lookup has finished, so the scores of
        // the entry shown are drawn again once it has.
        socketList?.forEach { review?.drawScore(it) }
    }

    /**
     * With AutoSize, isBaseOnWidth returning false makes this screen scale to a 375 dp design
     * height.
     */
    override fun getSizeInDp(): Float {
        return 375F
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * An inner class, so it reads the activity's user, socketList, handWritingList and essayTask.
     * doInBackground runs the request off the main thread, and onPostExecute hands the result to
     * onEssayLoaded on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    internal inner class EssayLoadTask constructor(
        private val moduleInfo: ModuleInfo,
        private val table: Table,
        private val tableComponent: TableComponent
    ) : AsyncTask<Any, Void, ReqGetModelEssay.Data>() {
        override fun doInBackground(vararg params: Any?): ReqGetModelEssay.Data? {
            return requestModelEssay(*params)
        }

        override fun onPostExecute(result: ReqGetModelEssay.Data?) {
            onEssayLoaded(result)
        }

        protected fun onEssayLoaded(modelEssayData: ReqGetModelEssay.Data?) {
            // Results arriving after the activity started finishing are dropped before any dialog
            // is shown.
            if (isFinishing) {
                return
            }
            // ignore results of a task that has been replaced by a newer one
            if (essayTask !== this) {
                return
            }
            if (modelEssayData?.data == null) {
                return
            }
            // Looks up the tapped component's score in the entry currently shown; without one, a
            // toast is shown and no dialog opens.
            val socket = socketList?.firstOrNull { it.componentsId == tableComponent.componentsId }
            if (socket == null) {
                ToastUtil.show("暂无分数")
                return
            }

            val modelEssay = modelEssayData.data
            // Picks the stroke group whose first stroke belongs to the tapped component. Empty
            // groups are skipped, a later match replaces an earlier one, and with no match the
            // essay gets an empty list.
            var strokes: List<ModelEssayStoke> = listOf()
            handWritingList?.forEach {
                if (it.isNotEmpty() && it[0].componentsId == tableComponent.componentsId) {
                    strokes = it
                }
            }
            modelEssay.userHwList = strokes
            ScoreDialog.newBuilder()
                .setParams(moduleInfo, WriteUtils.tableComponentSerializable(tableComponent), modelEssay, socket, 3)
                .build()
                //答题详情里，点击指导微课的tag发起的视频请求
                .setOnResultListener(object : ResultListener<Int> {
                    // Only -2 asks for the guide video; other results are ignored.
                    override fun onResult(type: Int?) {
                        if (type != null && type == -2) {
                            loadGuideVideo()
                        }
                    }
                })
                .show(R.id.fl_view, supportFragmentManager)
        }

        /**
         * Builds the request from the user id, the table and the tapped component, and returns its
         * data, which may be null.
         */
        private fun requestModelEssay(vararg voids: Any?): ReqGetModelEssay.Data? {
            val param = ReqGetModelEssay.Params(user.id.toString(), table.tableId, tableComponent.componentsId, "sign")
            return ReqGetModelEssay(param)
                .requestAsync()
        }

    }

}
