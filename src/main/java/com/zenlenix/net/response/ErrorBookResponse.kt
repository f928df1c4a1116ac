/*
 * Describes the mistakes made in one lesson for the error book, and is Serializable so that a
 * whole entry can pass through Java serialization.
 */
package com.zenlenix.net.response

import com.zenlenix.net.bean.LessonBean

import java.io.Serializable

/**
 * Only relatedLessonList may be null; the three defaulted fields fall back to empty text or zero
 * when the constructor is called without them.
 */
data class ErrorBookResponse(
    val lessonId: Int//课成id
    , val gmtModify: Long//最后错误修改时间
    , val levelName: String = ""//阶段名称
    , val lessonName: String = ""//当前课程的lessonName
    , val lessonImg: String = ""//课程图片链接
    , val misCount: Int = 0//该课错误题目数量
    , val accuracy: Float//正确率
    , val mistakenContentId: MutableList<Int>//错题contentId集合
    , val relatedLessonList:List<LessonBean>?
):Serializable
