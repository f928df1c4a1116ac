package com.dalrivan.write.write

/**
 * One history row: a date label with its score.
 */
data class WriteHistoryDate(var date: String, var score: Float)
