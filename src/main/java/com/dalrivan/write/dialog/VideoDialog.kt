/*
 * Plays a video in a dialog. The source is either a single URL or a ContentVideo with three
 * renditions, both read from the arguments that VideoDialogBuilder sets. The chosen rendition
 * index (0, 1 or 2) is held in currentClarity and mirrored to the "key_clarity" preference as 360,
 * 480 or 720, so the next dialog opens at the last quality. Every start or switch goes through
 * playVideo, which rebuilds the player's data source. switchClarity restarts at the current
 * position, while a play error falls back to index 1 from the start.
 */
package com.dalrivan.write.dialog

import android.os.Bundle
import android.widget.ImageView
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.zenlenix.device.PrefUtils
import com.zenlenix.device.ToastUtil
import com.zenlenix.dialog.BaseDialogFragment
import com.zenlenix.net.bean.ContentVideo
import com.dalrivan.write.R
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.clazz.ClassJzvdStd
import com.dalrivan.write.clazz.OnClaritySelectedListener
import com.dalrivan.write.clazz.OnPlayListener
import com.miroto.xlog.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * 播放视频
 */
@ExperimentalCoroutinesApi
class VideoDialog : BaseDialogFragment<Int>() {

    private var videoUrl: String? = null;
    private var video: ContentVideo? = null;

    /**
     * Holds -1 until the first playVideo call; after that it is the index into the ordered
     * rendition map.
     */
    private var currentClarity = -1

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_write_video
    }


    override fun initView() {
        arguments?.let {
            videoUrl = it.getString("video", "");
            video = it.getSerializable("videoInfo") as ContentVideo?
            view?.findViewById<ClassJzvdStd>(R.id.videoView)?.setOnPlayListener(object : OnPlayListener {
                override fun onInterceptClick(): Boolean {
                    return false
                }

                override fun onBackClick() {
                    deliverResult(-1)
                    dismissDialog()
                }

                override fun onPlayError() {
                    // A failure at index 1 itself stays on the player's retry button.
                    if (currentClarity == 1) {
                        return
                    }
                    // The player is reset and index 1 is started from position 0; playVideo then
                    // stores 480, so later dialogs also open at that quality.
                    view?.findViewById<ClassJzvdStd>(R.id.videoView)?.reset()
                    playVideo(1, 0)
                }

                override fun onStateChanged(state: Boolean) {

                }

                override fun onComplete() {

                }


            })

            view?.findViewById<ClassJzvdStd>(R.id.videoView)?.setOnClaritySelected(object : OnClaritySelectedListener {
                override fun onClaritySelected(clarity: Int) {
                    switchClarity(clarity)
                }
            })

            // Maps the stored height to an index: 360 → 0, 480 → 1, and anything else, including
            // the 720 default, → 2.
            val savedClarity = PrefUtils.get(context, "key_clarity", 720)
            when (savedClarity) {
                360 -> playVideo(0, 0)
                480 -> playVideo(1, 0)
                else -> playVideo(2, 0)
            }
        }

        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            deliverResult(-1)
            dismissDialog()
        }

    }

    private fun playVideo(determine: Int, seekTo: Long) {
        if (videoUrl == null && video == null) {
            Logger.i("Videos is null")
            return
        }
        // Saved before playback starts, so the preference follows the last requested quality
        // whether or not it plays.
        when (determine) {
            0 -> PrefUtils.put(context, "key_clarity", 360)
            1 -> PrefUtils.put(context, "key_clarity", 480)
            else -> PrefUtils.put(context, "key_clarity", 720)
        }
        currentClarity = determine

        // replace swaps every occurrence of "https" in the string, not only the scheme.
        val videoUrlHttp = videoUrl.orEmpty().replace("https", "http")
        // LinkedHashMap keeps insertion order, so positions 0, 1 and 2 match the keys 流畅, 标清 and
        // 高清, and currentUrlIndex picks the rendition. Without a ContentVideo all three keys point
        // at the same URL, so switching only restarts it.
        val map = LinkedHashMap<String, String>()
        if (video != null) {
            map["流畅"] = video!!.fdMp4.replace("https", "http")
            map["标清"] = video!!.ldMp4.replace("https", "http")// 标清
            map["高清"] = video!!.sdMp4.replace("https", "http")// 高清
        } else {
            map["流畅"] = videoUrlHttp// 流畅
            map["标清"] = videoUrlHttp// 标清
            map["高清"] = videoUrlHttp// 高清
        }
        val jzDataSource = JZDataSource(map, "")
        jzDataSource.currentUrlIndex = currentClarity
        jzDataSource.headerMap.put("key", "value")
        jzDataSource.looping = false
        view!!.findViewById<ClassJzvdStd>(R.id.videoView).setUp(jzDataSource, 1)
        // seekToInAdvance is set after setUp and before startVideo, so the rebuilt stream begins
        // at seekTo.
        view!!.findViewById<ClassJzvdStd>(R.id.videoView).seekToInAdvance = seekTo
        view!!.findViewById<ClassJzvdStd>(R.id.videoView)?.startVideo()

    }

    /**
     * 切换清晰度
     */
    private fun switchClarity(type: Int) {
        if (CommonUtil.isRapidTap()) {
            return
        }
        try {
            // The position is read before the player is rebuilt; it is 0 if the view or player is
            // missing.
            val position: Long = view?.findViewById<ClassJzvdStd>(R.id.videoView)?.getCurrentPositionWhenPlaying() ?: 0
            // Re-selecting the active index returns with no toast and no restart. For example,
            // with currentClarity 2, choosing 1 shows the toast, sets 1 and replays from position.
            when (type) {
                0 -> {
                    if (currentClarity == 0) {
                        return
                    }
                    ToastUtil.show("已切换至流畅")
                }
                1 -> {
                    if (currentClarity == 1) {
                        return
                    }
                    ToastUtil.show("已切换至标清")
                }
                else -> {
                    if (currentClarity == 2) {
                        return
                    }
                    ToastUtil.show("已切换至高清")
                }
            }
            // Any type besides 0 and 1 counts as 2, matching the else branch above.
            currentClarity = if (type == 0 || type == 1) type else 2
            playVideo(currentClarity, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Passes the URL and ContentVideo through the arguments bundle under "video" and "videoInfo",
     * the keys initView reads.
     */
    class VideoDialogBuilder {

        private var url: String = ""

        private var video: ContentVideo? = null

        fun setSource(url: String, video: ContentVideo?): VideoDialogBuilder {
            this.url = url
            this.video = video
            return this
        }


        fun build(): VideoDialog {

            val dialog = VideoDialog()
            val bundle = Bundle()
            bundle.putString("video", this.url)
            bundle.putSerializable("videoInfo", this.video)
            dialog.arguments = bundle
            return dialog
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

    override fun onDestroy() {
        super.onDestroy()
        // Releases every Jzvd player through the library's static call when the dialog is
        // destroyed.
        Jzvd.releaseAllVideos()
    }


    fun closePlayer() {
        dismissDialog()
    }

    companion object {

        fun factory(): VideoDialogBuilder {
            return VideoDialogBuilder()
        }
    }

}
