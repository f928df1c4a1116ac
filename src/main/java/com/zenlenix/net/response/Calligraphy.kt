/*
 * Carries one word's calligraphy lesson record: video and image addresses, level, page, score and
 * table identifiers, kept Serializable so the whole object can be passed around.
 */
package com.zenlenix.net.response

import java.io.Serializable

/**
 * isStudy "0" means unfinished and "1" finished, so null, the empty default or any other value
 * makes both checks false; isWrong matches isLearned "0" only.
 */
data class Calligraphy(
        val guideVideo: String? = "",
        val guideVideoId: String? = "",
        val level: Int?,
        val pageNum: Int?,
        val score: Float?,
        val studyStatus: String? = "",
        val isStudy: String? = "",
        val isLearned: String? = "",

        val tableId: Int?,
        val teachVideo: String? = "",
        val teachVideoId: String? = "",
        val word: String = "",
        val wordAudio: String? = "",
        val tableCode: String? = "",

        var isSelected: Boolean = false,
        var guideImage: String? = "",
        var teachImage: String? = ""

) : Serializable {
        /**
         * 是否未完成
         */
        fun isUnfinished(): Boolean = isStudy == "0"

        /**
         * 是否完成
         */
        fun isFinished(): Boolean = isStudy == "1"

        /**
         * 是否错字
         */
        fun isWrong(): Boolean = isLearned == "0"

}
