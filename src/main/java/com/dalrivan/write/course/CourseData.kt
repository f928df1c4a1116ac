package com.dalrivan.write.course

/**
 * 构建item的数据结构
 */
data class CourseData(
    val video: String?,
    val videoId: String?,
    val image: String,
    val title: String,
)
