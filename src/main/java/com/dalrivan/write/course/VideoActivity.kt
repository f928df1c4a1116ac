/*
 * Plays one course video chosen by the "video_id" intent extra. onCreate builds a CourseViewModel,
 * observes its video LiveData, then asks it to load the id behind a progress dialog. Each emission
 * caches the video, which findVideoById returns, and swaps in a new CourseVideoFragment. Playback
 * callbacks toggle the back button, and onClarityChanged opens a quality picker that relays the
 * choice to the fragment.
 */
package com.dalrivan.write.course

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenlenix.net.bean.ContentVideo
import com.dalrivan.write.R
import com.dalrivan.write.clazz.CourseVideoFragment
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.viewmodel.ViewModelFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class VideoActivity : BaseCourseActivity(), CustomAdapt {
    private var viewModel: CourseViewModel? = null
    private var video: ContentVideo? = null
    private var fragment: CourseVideoFragment? = null
    private var videoId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_video)
        hideNavigateBar()
        setFitSystemWindow(true)
        // A missing extra leaves the id empty rather than null, and it is still passed to
        // loadVideo.
        videoId = intent.getStringExtra("video_id") ?: ""
        viewModel = ViewModelFactory.getInstance(getApplication()).create(
            CourseViewModel::class.java
        )
        observeViewModel(viewModel!!)
        getData()
        setupBackButton()
    }

    override fun onResume() {
        super.onResume()
        hideNavigateBar()
    }

    override fun getData() {
        super.getData()
        showProgressDialog()
        viewModel?.loadVideo(videoId)
    }
    override fun onVideoStarted() {
        super.onVideoStarted()
        // View changes are posted to the UI thread. The back button shows while playing and hides
        // when paused.
        runOnUiThread {
            findViewById<ImageView>(R.id.iv_back)?.visibility = View.VISIBLE
        }
    }

    override fun onVideoPaused() {
        super.onVideoPaused()
        runOnUiThread {
            findViewById<ImageView>(R.id.iv_back)?.visibility = View.GONE
        }
    }

    override fun findVideoById(videoId: String): ContentVideo? {
        // Only one video is held here, so the argument is not consulted.
        return this.video
    }

    private fun observeViewModel(viewModel: CourseViewModel) {
        viewModel.videoLiveData.observe(this, Observer {
            dismissProgressDialog()
            // The video is cached before loadFragment, since findVideoById serves this cached
            // value.
            this.video = it
            loadFragment()
        })
    }

    private fun loadFragment() {
        fragment = CourseVideoFragment.newInstance(videoId)
        // commitAllowingStateLoss lets the replace go through even if the emission arrives after
        // state was saved, though the transaction may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.frameContainer, fragment!!)
            .commitAllowingStateLoss()
    }

    private fun setupBackButton() {
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            // Ignore rapid repeated taps
            if (CommonUtil.isRapidTap()) {
                return@setOnClickListener
            }
            finish()
        }
    }

    override fun onClarityChanged(clarity: Int) {
        // clarity is an index: 0, 1 and 2 select the 360, 480 and 720 labels, so clarity 1
        // highlights only 480. Each option below passes its height to switchClarity and hides the
        // overlay, while tapping the overlay itself passes 0.
        findViewById< FrameLayout>(R.id.fl_clarity_root).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_clarity_360)?.isSelected = clarity == 0
        findViewById<TextView>(R.id.tv_clarity_480)?.isSelected = clarity == 1
        findViewById<TextView>(R.id.tv_clarity_720)?.isSelected = clarity == 2
        findViewById<FrameLayout>(R.id.fl_clarity_root)?.setOnClickListener { view: View? ->
            fragment?.switchClarity(0)
            findViewById<FrameLayout>(R.id.fl_clarity_root)?.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_clarity_360)?.setOnClickListener { view: View? ->
            fragment?.switchClarity(360)
            findViewById<FrameLayout>(R.id.fl_clarity_root)?.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_clarity_480)?.setOnClickListener { view: View? ->
            fragment?.switchClarity(480)
            findViewById<FrameLayout>(R.id.fl_clarity_root)?.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_clarity_720)?.setOnClickListener { view: View? ->
            fragment?.switchClarity(720)
            findViewById<FrameLayout>(R.id.fl_clarity_root)?.visibility = View.GONE
        }
    }

    override fun getSizeInDp(): Float {
        // Because isBaseOnWidth is false, layouts are scaled so that the screen height equals 375
        // dp.
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
