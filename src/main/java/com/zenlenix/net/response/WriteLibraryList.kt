/*
 * Groups calligraphy entries under one level; the list may be null, and the count defaults to
 * zero.
 */
package com.zenlenix.net.response

data class WriteLibraryList(
    val level: Int,
    val levelName:String,
    val calligraphyNum: Int=0,
    val calligraphyList: List<Calligraphy>?
)
