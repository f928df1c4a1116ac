/*
 * Holds one card and its lessons; isLastCard and isUnlock are strings, not Booleans.
 */
package com.zenlenix.net.response

/**
 * Only courseName is var, so it alone can be reassigned after construction.
 */
data class PlanLessonCard (
    val cardId: Int,
    val courseId: Int,
    var courseName: String = "",
    val isLastCard: String,
    val isUnlock: String,
    val level: Int,
    val levelId: Int,
    val levelName: String = "",
    val courseSubject: String = "",
    val lessonList: List<PlanLessonLesson>
)
