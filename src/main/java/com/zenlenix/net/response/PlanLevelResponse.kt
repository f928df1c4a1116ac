/*
 * Holds a course with its levels; the selection flag is true only when it equals "1".
 */
package com.zenlenix.net.response

data class PlanLevelResponse(
    val courseId: Int,
    val courseName: String,
    var isSelect: String,
    val levelList: List<PlanLevelLevel>
){
    fun isSelected():Boolean{
        return isSelect=="1"
    }
}
