package com.zenlenix.net.bean

import com.zenlenix.net.response.PlanLessonCard

/**
 * 计划课程每日卡片信息
 */
data class PlanLessonDay(
        val cardList: List<PlanLessonCard>,//课程列表
        val day: Int,//第几天
        val isHasNextDay: String,//是否有下一天
        val isNewestDay: String,//是否新的一天，1 为是
        val isStudyFinish: String,//是否完成每日课程，1 为完成
        val lastCourseNames: List<String>,//上节课程列表
        val isAllCourseStudyFinish: String //是否完成全部课程
) {
        /**
         * Flags are strings, so only an exact "1" counts; "0", empty or anything else is false.
         */
        fun isNewest() = isNewestDay == "1"
        fun isFinish() = isStudyFinish == "1"
}
