package com.dalrivan.write.course

import android.os.Bundle
import com.zenlenix.net.bean.ContentVideo
import com.zenlenix.widgets.BaseTitleActivity

/**
 * 基础的课程播放 Activity
 */
abstract class BaseCourseActivity : BaseTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 通过 ID 获取视频资源
     * @return 视频资源，默认返回 null
     */
    open fun findVideoById(videoId: String): ContentVideo? {
        // With this default, CourseVideoFragment plays only when it has a videoUrl.
        return null
    }

    /**
     * 当前的视频开始播放时回调
     */
    open fun onVideoStarted() {

    }

    /**
     * 清晰度回调
     * @param clarity:清晰度 0-流畅，1 标清，2 高清
     */
    open fun onClarityChanged(clarity: Int) {

    }

    /**
     * 当前的视频已暂停
     */
    open fun onVideoPaused() {

    }
}
