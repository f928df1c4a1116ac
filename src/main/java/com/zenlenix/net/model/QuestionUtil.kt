/*
 * Writes a list of section content items to local storage, choosing a model by each item's
 * contentRes.type string and passing it either the id as a Long plus the detail, or the whole
 * resource for ContentDbModel. Another thread can call setBreak to stop the loop before the next
 * item. saveData clears that flag when it starts, so a stop only affects a run already in
 * progress. Errors end the run and are not rethrown.
 */
package com.zenlenix.net.model

import com.zenlenix.db.study.model.AudioDbModel
import com.zenlenix.db.study.model.ContentDbModel
import com.zenlenix.db.study.model.ConversationDbModel
import com.zenlenix.db.study.model.MixDbModel
import com.zenlenix.db.study.model.PictureVoiceDbModel
import com.zenlenix.db.study.model.PictureWordDbModel
import com.zenlenix.db.study.model.ReadingComprehensionDbModel
import com.zenlenix.db.study.model.SentenceBlankDbModel
import com.zenlenix.db.study.model.SentenceDbModel
import com.zenlenix.db.study.model.SentenceReadingDbModel
import com.zenlenix.db.study.model.VideoDbModel
import com.zenlenix.db.study.model.VoicePictureDbModel
import com.zenlenix.db.study.model.VoiceWordDbModel
import com.zenlenix.db.study.model.WordBlankDbModel
import com.zenlenix.db.study.model.WordDbModel
import com.zenlenix.db.study.model.WordReadingDbModel
import com.zenlenix.net.bean.SectionContentItem
import com.miroto.xlog.Logger

object QuestionUtil {
    /**
     * Volatile so that a setBreak call made on another thread is seen by the loop in saveData
     * without any other locking.
     */
    @Volatile
    private var shouldBreak = false

    fun saveData(list: List<SectionContentItem>?) {
        // Cleared first so that a stop requested during an earlier run does not cancel this one; a
        // setBreak that lands before this line is lost.
        shouldBreak = false
        // A null list writes nothing, but the flag has still been reset.
        if (list == null) return

        try {
            for (item in list) {
                // Checked only between items, so a save already under way finishes before the loop
                // returns, and items saved so far stay written.
                if (shouldBreak) {
                    Logger.e("停止写入")
                    return
                }

                val resType = item.contentRes.type
                val db = item.contentRes
                // Several codes share one model. A code not listed here matches no branch and is
                // skipped without a log entry.
                when (resType) {
                    "1101" -> VideoDbModel.save(db.id.toLong(),db.detail)
                    "1102" -> AudioDbModel.save(db.id.toLong(),db.detail)
                    "1103" -> MixDbModel.save(db.id.toLong(),db.detail)
                    "1105" -> WordDbModel.save(db.id.toLong(),db.detail)
                    "1106" -> SentenceDbModel.save(db.id.toLong(),db.detail)
                    "1107" -> SentenceDbModel.save(db.id.toLong(),db.detail)

                    "2101" -> PictureVoiceDbModel.save(db.id.toLong(),db.detail)
                    "2102" -> WordBlankDbModel.save(db.id.toLong(),db.detail)
                    "2103" -> SentenceBlankDbModel.save(db.id.toLong(),db.detail)
                    "2104" -> VoicePictureDbModel.save(db.id.toLong(),db.detail)
                    "2105" -> WordReadingDbModel.save(db.id.toLong(),db.detail)
                    "2106" -> ConversationDbModel.save(db.id.toLong(),db.detail)
                    "2107" -> SentenceReadingDbModel.save(db.id.toLong(),db.detail)
                    "2108" -> VoiceWordDbModel.save(db.id.toLong(),db.detail)
                    "2109" -> ReadingComprehensionDbModel.save(db.id.toLong(),db.detail)
                    "2110" -> PictureWordDbModel.save(db.id.toLong(),db.detail)
                    "2111" -> WordReadingDbModel.save(db.id.toLong(),db.detail)
                    "2112" -> SentenceReadingDbModel.save(db.id.toLong(),db.detail)
                    "2113" -> VoiceWordDbModel.save(db.id.toLong(),db.detail)
                    "2114" -> SentenceReadingDbModel.save(db.id.toLong(),db.detail)
                    "2115" -> PictureWordDbModel.save(db.id.toLong(),db.detail)
                    "2116" -> VoicePictureDbModel.save(db.id.toLong(),db.detail)

                    "2201" -> ContentDbModel.saveEditor(db)
                    "2202" -> ContentDbModel.saveEditor(db)
                    "2203" -> ContentDbModel.saveEditor(db)
                    "2204" -> ContentDbModel.saveEditor(db)
                    "2205" -> ContentDbModel.saveEditor(db)
                    "2206" -> ContentDbModel.saveEditor(db)
                    "2207" -> ContentDbModel.saveColouring(db)
                    "2208" -> ContentDbModel.saveEditor(db)
                    "2209" -> ContentDbModel.saveEditor(db)

                    // known types that are not written to the database
                    "3302", "3303", "3304", "3305", "3306", "3307", "3308", "3309",
                    "3310", "3311", "3312", "3313", "3314", "3315" -> {}
                }
            }
        } catch (e: Exception) {
            // Any exception from a save ends the whole loop, so items after the failing one are
            // not written.
            Logger.i("db error")
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error rather than an Exception, so it needs its own catch; it
            // is printed and swallowed as well.
            e.printStackTrace()
        }

    }



    /**
     * Takes effect only while saveData is looping, because the next saveData call resets it.
     */
    fun setBreak() {
        shouldBreak = true
    }
}
