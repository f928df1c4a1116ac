/*
 * Holds one write-history record; every field except gmtCreate defaults to -1 or an empty string,
 * so gmtCreate must always be passed.
 */
package com.zenlenix.net.bean

data class WriteHistoryBean(
        val hwId:Int=-1,
        val userId:Int=-1,
        val componentsId:Int=-1,
        val pageId:Int=-1,
        val tableId:Int=-1,
        val handWriting:String="",
        val createTime:String="",
        val identifyResult:String="",
        val writingScore:String="",
        val gmtCreate:Long,
        val lessonId:Int=-1,
        val contentId:Int=-1
)
