/*
 * Shows the course videos as a four-column grid and opens VideoActivity for the chosen one.
 * onCreate creates WriteLibraryViewModel, subscribes to it and then asks it to load the write
 * library while a progress dialog is shown. When the list arrives, populateCourses turns every
 * calligraphy entry into up to two grid items, one guide video and one teach video. A logout event
 * from the view model redirects to login.
 */
package com.dalrivan.write.course

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.zenlenix.net.response.WriteLibraryList
import com.zenlenix.widgets.BaseTitleActivity
import com.zenlenix.widgets.BaseRecyclerAdapter.ItemClickListener
import com.dalrivan.write.R
import com.dalrivan.write.util.ActivityHelper
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.viewmodel.ViewModelFactory
import com.dalrivan.write.write.WriteLibraryViewModel
import com.miroto.activity.lib.RxActivityResult
import kotlinx.android.synthetic.main.activity_course_list.*
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class CourseListActivity : BaseTitleActivity(), CustomAdapt {

    private var viewModel: WriteLibraryViewModel? = null

    private var adapter: CourseAdapter? = null

    /**
     * This list is only ever appended to and is never cleared. A second emission of
     * writeLibraryList therefore adds its items after the existing ones.
     */
    private val courseItems = mutableListOf<CourseData>()

    /**
     * AutoSize uses this value together with isBaseOnWidth, which returns false here.
     */
    override fun getSizeInDp(): Float {
        return CommonUtil.getDesignWidth(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_list)
        hideNavigateBar()
        setFitSystemWindow(true)
        ActivityHelper.register(this)
        // The view model must exist before getData, which calls loadWriteLibrary on it through a
        // null-safe call.
        viewModel = ViewModelFactory.getInstance(application).create(WriteLibraryViewModel::class.java)
        observeViewModel(viewModel!!)
        // The adapter is created here before any data arrives. populateCourses calls it
        // null-safely and would otherwise skip the update without any error.
        setupViews()
        getData()
    }

    /**
     * The progress dialog stays up until writeLibraryList emits.
     */
    override fun getData() {
        super.getData()
        showProgressDialog()
        viewModel?.loadWriteLibrary()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        hideNavigateBar()
        // This is set again on every resume, so AutoSize ignores the system font scale while this
        // screen is shown.
        AutoSizeConfig.getInstance().isExcludeFontScale = true
    }

    private fun setupViews() {
        adapter = CourseAdapter(this)
        val gridLayoutManager = GridLayoutManager(this, 4)
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = adapter

        adapter?.setOnItemClickListener(object : ItemClickListener<CourseData> {
            override fun onItemClick(t: CourseData, position: Int) {
                // Rapid repeated taps are dropped, so one item cannot launch several VideoActivity
                // instances.
                if (CommonUtil.isRapidTap()) {
                    return
                }
                // A null videoId is passed on as an empty string.
                RxActivityResult.forAppCompatActivity(this@CourseListActivity).setClass(VideoActivity::class.java)
                    .putString("video_id", t.videoId ?: "").start()
            }

        })
        iv_back?.setOnClickListener {
            if (CommonUtil.isRapidTap()) {
                return@setOnClickListener
            }
            finish()
        }
    }


    private fun observeViewModel(viewModel: WriteLibraryViewModel) {
        viewModel.writeLibraryList.observe(this, Observer {
            dismissProgressDialog()
            populateCourses(it)
        })

        viewModel.logoutEvent.observe(this, Observer {
            CommonUtil.redirectToLogin(this);
        })
    }

    /**
     * For each calligraphy, the guide item is added before the teach item, and each only when its
     * id is not null or empty. For example, an entry with both ids and word "X" adds two items
     * titled with the word_learn and word_example strings followed by " - X". A null list returns
     * early with the dialog already dismissed.
     */
    private fun populateCourses(it: List<WriteLibraryList>?) {
        dismissProgressDialog()
        val writes = it ?: return
        for (write in writes) {
            val calligraphies = write.calligraphyList
            if (calligraphies != null) {
                for (calligraphy in calligraphies) {
                    if (!calligraphy.guideVideoId.isNullOrEmpty()) {
                        // A missing guide image becomes an empty string. The video object itself
                        // is passed as-is.
                        val courseData = CourseData(calligraphy.guideVideo, calligraphy.guideVideoId, calligraphy.guideImage ?: "", getString(R.string.word_learn) + " - " + calligraphy.word)
                        courseItems.add(courseData)
                    }
                    if (!calligraphy.teachVideoId.isNullOrEmpty()) {
                        val courseData = CourseData(calligraphy.teachVideo, calligraphy.teachVideoId, calligraphy.teachImage ?: "", getString(R.string.word_example) + " - " + calligraphy.word)
                        courseItems.add(courseData)
                    }
                }
            }
        }
        adapter?.setData(courseItems)
        adapter?.notifyDataSetChanged()
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
