/*
 * Groups a week number with its list of PlanLessonDay entries.
 */
package com.zenlenix.net.response

import com.zenlenix.net.bean.PlanLessonDay

data class PlanLessonResponse (
    val week:Int,
    val dayList:List<PlanLessonDay>
)
