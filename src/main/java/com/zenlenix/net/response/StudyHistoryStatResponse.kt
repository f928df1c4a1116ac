/*
 * Carries two study-history totals, days and duration, each defaulting to zero.
 */
package com.zenlenix.net.response

data class StudyHistoryStatResponse (
    val totalDays: Int=0,
    val totalDuration: Int=0
)
