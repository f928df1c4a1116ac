package com.dalrivan.write.write

/**
 * Pairs a difficulty level number with display text, empty by default.
 */
data class WriteLibraryDifficulty(var level: Int, var text: String = "")
