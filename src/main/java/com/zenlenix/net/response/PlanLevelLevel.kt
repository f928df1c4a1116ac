/*
 * Holds one plan level whose string status flags are read as booleans.
 */
package com.zenlenix.net.response

data class PlanLevelLevel(
    val firstLessonImage: String,
    val firstLessonName: String,
    var isCurrentLevel: String,
    val isStudyFinish: String,
    val level: Int,
    val levelId: Int,
    val levelName: String
){
    /**
     * Only the exact string "1" counts as true, so "0", an empty string or any other value gives
     * false.
     */
    fun isFinish():Boolean{
        return isStudyFinish=="1"
    }

    fun isCurrent():Boolean{
        return isCurrentLevel=="1"
    }
}
