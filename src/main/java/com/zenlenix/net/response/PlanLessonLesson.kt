package com.zenlenix.net.response

/**
 * 学习地图Lesson
 */
data class PlanLessonLesson(
    val cardId: Int,
    val courseId: Int,
    val isStudyFinish: String,
    val lessonId: Int,
    val lessonImage: String = "",
    val lessonName: String = "",
    val levelId: Int,
    val level: Int,
    val star: Int = 0,
    val isUnlock: Boolean = false,
){
    /**
     * 是否学习完成
     */
    fun isFinish() = isStudyFinish == "1"

}
