/*
 * Plays one course video in the fragment's videoView, with three clarity levels and switching
 * between them. onCreate reads the video id and orientation from the arguments. onActivityCreated
 * wires the player callbacks to the hosting course activity, looks the video up through that
 * activity and starts playback at the saved clarity. playClarity is the one place that builds the
 * data source, stores the preference and starts the player; switchClarity and onComplete both go
 * through it. Lifecycle callbacks pause, resume and release the shared Jzvd player.
 */
package com.dalrivan.write.clazz

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.zenlenix.device.PrefUtils
import com.zenlenix.device.ToastUtil
import com.zenlenix.net.bean.ContentVideo
import com.dalrivan.write.R
import com.dalrivan.write.course.BaseCourseFragment
import com.miroto.xlog.Logger
import kotlinx.android.synthetic.main.fragment_class_video.*
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class CourseVideoFragment : BaseCourseFragment() {
    /**
     * Read from the "video_id" argument; when it is missing, the lookup in onActivityCreated is
     * done with an empty string.
     */
    private var videoId: String? = null

    /**
     * Clarity index from 0 to 2, used as currentUrlIndex into the three-entry source map.
     * onActivityCreated overwrites the initial 1 before playback starts.
     */
    private var clarity: Int = 1

    /**
     * Null when the host activity has no match. playClarity then uses videoUrl instead.
     */
    private var video: ContentVideo? = null

    companion object {
        fun newInstance(videoId: String): CourseVideoFragment {
            val fragment = CourseVideoFragment()
            val bundle = Bundle()
            bundle.putString("video_id", videoId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var videoUrl: String? = null
    private var position: Int = 0
    private var isLandscape: Boolean = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoId = arguments?.getString("video_id")
        // Missing arguments give -1. A bundle without "position" gives 0, because getInt falls
        // back to 0.
        position = arguments?.getInt("position") ?: -1
        // Landscape is the default, both when the key is absent and when there are no arguments.
        isLandscape = arguments?.getBoolean("isLandscape", true) ?: true

        if (isLandscape) {
            getCourseActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            getCourseActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_class_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun loadData() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is set before the first playClarity call, so callbacks from the initial
        // playback reach the activity.
        videoView?.setOnPlayListener(object :
            OnPlayListener {
            // Pauses playback and hands the current clarity index to the activity, for example so
            // it can offer a choice that later comes back through switchClarity.
            override fun onInterceptClick(): Boolean {
                Jzvd.goOnPlayOnPause()
                getCourseActivity()?.onClarityChanged(clarity)
                return true
            }

            // JzvdStd shows its own retry button.
            override fun onPlayError() {
            }

            override fun onStateChanged(state: Boolean) {
                if (state) {
                    getCourseActivity()?.onVideoStarted()
                } else {
                    getCourseActivity()?.onVideoPaused()
                }
            }

            // After playback finishes, the player is reset and the video starts again from 0 at
            // index 0, which also saves 360 as the preference.
            override fun onComplete() {
                videoView?.reset()
                playClarity(0, 0L)
            }

            override fun onBackClick() {
                getCourseActivity()?.finish()
            }
        })

        // This must run before playClarity, because playClarity returns without playing when both
        // video and videoUrl are null.
        video = getCourseActivity()?.findVideoById(videoId ?: "")
        // A saved 360 maps to index 0 and 480 to index 1. Any other value, including the 720
        // default, maps to index 2.
        when (PrefUtils.get(context, "key_clarity", 720)) {
            360 -> {
                playClarity(0, 0L)
            }
            480 -> {
                playClarity(1, 0L)
            }
            else -> {
                playClarity(2, 0L)
            }
        }
    }

    /**
     * Takes an index (0, 1 or 2) and a start offset in milliseconds. It saves the matching
     * resolution, updates this.clarity and restarts the player at that offset. Indexes above 2 are
     * saved as 720, but they are still used unchanged as the URL index.
     */
    private fun playClarity(clarity: Int, start: Long) {
        if (videoUrl == null && video == null) {
            Logger.i("Videos is null")
            return
        }
        when (clarity) {
            0 -> {
                PrefUtils.put(context, "key_clarity", 360)
            }
            1 -> {
                PrefUtils.put(context, "key_clarity", 480)
            }
            else -> {
                PrefUtils.put(context, "key_clarity", 720)
            }
        }
        this.clarity = clarity
        val replace = videoUrl ?: ""
        // Insertion order is kept, so the three keys line up with indexes 0, 1 and 2 in the order
        // fdMp4, ldMp4, sdMp4.
        val videos = LinkedHashMap<String, String>()
        if (video != null) {
            videos["流畅"] = video!!.fdMp4
            videos["标清"] = video!!.ldMp4
            videos["高清"] = video!!.sdMp4
        } else {
            videos["流畅"] = replace
            videos["标清"] = replace
            videos["高清"] = replace
        }
        val jzDataSource = JZDataSource(videos, "")
        jzDataSource.currentUrlIndex = this.clarity
        jzDataSource.headerMap["key"] = "value"
        jzDataSource.looping = false
        videoView.setUp(jzDataSource, 1)
        // This is set after setUp, so the player seeks to the offset once startVideo begins.
        videoView.seekToInAdvance = start
        videoView.startVideo()
    }


    /**
     * Always gives the ldMp4 URL, the entry at index 1, whatever clarity is playing.
     */
    fun getVideoUrl(): String {
        return if (video != null) {
            video!!.ldMp4
        } else {
            videoUrl ?: ""
        }
    }

    /**
     * Takes a resolution, not an index. 0 only resumes playback. 360, 480 and any other value
     * select index 0, 1 or 2. If that index is already active, nothing happens. For example, 480
     * while at index 2 and 30000 ms in calls playClarity(1, 30000), which saves 480 and resumes at
     * that point.
     */
    fun switchClarity(clarity: Int) {
        Logger.e("clarity:$clarity")
        if (clarity == 0) {
            Jzvd.goOnPlayOnResume()
            return
        }
        // The position is read before playClarity resets the player. If videoView is null,
        // playback restarts from 0.
        val position = videoView?.getCurrentPositionWhenPlaying()
        when (clarity) {
            360 -> {
                if (this.clarity == 0) {
                    return
                }
                ToastUtil.show("已切换至流畅")
                this.clarity = 0
                playClarity(0, position ?: 0L)
            }
            480 -> {
                if (this.clarity == 1) {
                    return
                }
                ToastUtil.show("已切换至标清")
                this.clarity = 1
                playClarity(1, position ?: 0L)
            }
            else -> {
                if (this.clarity == 2) {
                    return
                }
                ToastUtil.show("已切换至高清")
                this.clarity = 2
                playClarity(2, position ?: 0L)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroyView() {
        Jzvd.goOnPlayOnPause()
        super.onDestroyView()
    }

    override fun onDetach() {
        Jzvd.goOnPlayOnPause()
        super.onDetach()
    }

    override fun onDestroy() {
        // Releases every Jzvd player, not just this fragment's, after the earlier pauses in
        // onDestroyView and onDetach.
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }
}
