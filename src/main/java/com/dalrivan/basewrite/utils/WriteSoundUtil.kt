/*
 * Plays short prompt sounds through one shared SoundPool. get() hands out a lazily created
 * instance, and init(context) builds the pool if needed and loads each raw clip, storing the
 * returned sound ID in its own field. The play methods map a scene code to one of those IDs and
 * remember the returned stream ID, so stop() or the next play() can halt it. release() frees and
 * clears the pool, so init must run again before sounds play; until then a play call plays nothing
 * and records 0.
 */
package com.dalrivan.basewrite.utils

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import com.dalrivan.basewrite.R
import com.dalrivan.basewrite.WriteConfig
import com.miroto.xlog.Logger

class WriteSoundUtil private constructor() {
    /**
     * Null until init() and again after release(); every use goes through ?., so a null pool turns
     * play and stop into no-ops.
     */
    private var mSoundPool: SoundPool? = null

    private fun initSoundPool() {
        // On API 21 and above the builder is used without audio attributes set, and older versions
        // use the deprecated constructor on the music stream; both allow up to 10 simultaneous
        // streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val mAudioAttributes = SoundPool.Builder()
            mAudioAttributes.setMaxStreams(10)
            mSoundPool = mAudioAttributes.build()
        } else {
            //如果SDK版本<21，就用以前的旧方法
            mSoundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 0)
        }
    }


    /**
     * Each of these holds the sound ID that SoundPool.load returned in init() and stays 0 until
     * then.
     */
    private var write_start_1: Int = 0
    private var write_start_2: Int = 0
    private var write_start_3: Int = 0
    private var write_unfinish: Int = 0
    private var write_not_int_area: Int = 0
    private var dictate_wrong: Int = 0
    private var dictate_finish: Int = 0
    private var dictate_used: Int = 0
    private var dictate_unfinished: Int = 0
    private var wrong_book: Int = 0
    private var wrong_page: Int = 0
    private var wrong_content: Int = 0
    private var pen_connect_failed: Int = 0
    private var write_library_finished: Int = 0
    private var write_count_less: Int = 0
    private var write_count_more: Int = 0
    private var write_length_less: Int = 0
    private var write_length_more: Int = 0
    private var write_order_diff: Int = 0
    private var write_stroke_diff: Int = 0
    private var dictate_already: Int = 0


    //StreamID
    private var mCurrentPlayId: Int = -1

    /**
     * SoundPool loads clips asynchronously, so a play call right after init may find its clip not
     * ready yet.
     */
    fun init(context: Context) {
        if (mSoundPool == null) {
            initSoundPool()
        }

        mSoundPool?.apply {

            write_start_1 = load(context, R.raw.write_start_1, 1)

            write_start_2 = load(context, R.raw.write_start_2, 1)

            write_start_3 = load(context, R.raw.write_start_3, 1)

            write_unfinish = load(context, R.raw.write_unfinish, 1)

            dictate_already = load(context, R.raw.dictate_finish, 1)

            dictate_wrong = load(context, R.raw.dictate_wrong, 1)

            dictate_finish = load(context, R.raw.dictate_finish, 1)

            dictate_used = load(context, R.raw.dictate_used, 1)

            dictate_unfinished = load(context, R.raw.write_dictate_unfinish, 1)

            wrong_book = load(context, R.raw.write_wrong_book, 1)

            wrong_page = load(context, R.raw.write_wrong_page, 1)

            wrong_content = load(context, R.raw.write_wrong_content, 1)

            pen_connect_failed = load(context, R.raw.pen_connect_failed, 1)

            write_library_finished = load(context, R.raw.write_library_finished, 1)

            write_count_less = load(context, R.raw.write_count_less, 1)

            write_count_more = load(context, R.raw.write_count_more, 1)

            write_length_less = load(context, R.raw.write_length_less, 1)

            write_length_more = load(context, R.raw.write_length_more, 1)

            write_order_diff = load(context, R.raw.write_order_diff, 1)

            write_stroke_diff = load(context, R.raw.write_stroke_diff, 1)

            write_not_int_area = load(context, R.raw.write_not_int_area, 1)
        }
    }


    /**
     * Scene codes other than the two start scenes fall back to write_start_3. Unlike play(), this
     * does not stop the previous stream first, so it can overlap a sound that is already playing.
     */
    fun playStartUp(scenes: Int) {
        val src: Int
        src = when (scenes) {
            WriteConfig.Scene.Companion.sceneStart1() -> write_start_1
            WriteConfig.Scene.Companion.sceneStart2() -> write_start_2
            else -> write_start_3
        }

        // 第一个参数id：声音资源。
        // 第二个参数leftVolume：左声道音量。
        // 第三个参数rightVolume：右声道声音。
        // 第四个参数priority：优先级，数字越大优先级越高。
        // 第五个参数loop：循环次数，0为不循环，-1为永远循环。
        // 第六个参数rate:播放速率，范围为0.5-2。1为正常速率。
        mCurrentPlayId = (mSoundPool?.play(src, 1f, 1f, 0, 0, 1f) ?: 0)
    }


    /**
     * Stops the previous stream, then picks the clip for the scene. An unmatched scene leaves src
     * at 0, which is not a loaded sound ID, so SoundPool.play returns 0 and nothing sounds.
     */
    fun play(scenes: Int) {
        Logger.e("scenes..."+scenes)
        var src = 0

            // Uses the last stored stream ID; stopping a stream that has already finished has no
            // effect.
            mSoundPool?.stop(mCurrentPlayId)
        if (scenes == WriteConfig.Scene.Companion.sceneWriteUnfinish()) {
            src = write_unfinish
        } else if (scenes == WriteConfig.Scene.Companion.sceneDictateWrong()) {//默写错误
            src = dictate_wrong
        } else if (scenes == WriteConfig.Scene.Companion.sceneDictateFinish()) {//默写完成
            src = dictate_finish
        } else if (scenes == WriteConfig.Scene.Companion.sceneDictateUsed()) {
            src = dictate_used
        } else if (scenes == WriteConfig.Scene.Companion.sceneWrongBook()) {//点书错误
           src = wrong_book
        } else if (scenes == WriteConfig.Scene.Companion.sceneWrongPage()) {//点页错误
            src = wrong_page

        } else if (scenes == WriteConfig.Scene.Companion.sceneWrongContent()) {//点内容错误
            src = wrong_content
        } else if (scenes == WriteConfig.Scene.Companion.scenePenConnectFailed()) {//笔连接失败
            src = pen_connect_failed
        } else if (scenes == WriteConfig.Scene.Companion.sceneLibraryFinished()) {
            src = write_library_finished
        } else if (scenes == WriteConfig.Scene.Companion.sceneDictateUnfinished()) {
            src = dictate_unfinished
        } else if (scenes == WriteConfig.Scene.Companion.sceneCountLess()) {
            src = write_count_less
        } else if (scenes == WriteConfig.Scene.Companion.sceneCountMore()) {
            src = write_count_more
        } else if (scenes == WriteConfig.Scene.Companion.sceneLengthLess()) {
            src = write_length_less
        } else if (scenes == WriteConfig.Scene.Companion.sceneLengthMore()) {
            src = write_length_more
        } else if (scenes == WriteConfig.Scene.Companion.sceneOrderDiff()) {
            src = write_order_diff
        } else if (scenes == WriteConfig.Scene.Companion.sceneStrokeDiff()) {

            src = write_stroke_diff
        } else if (scenes == WriteConfig.Scene.Companion.sceneNotInArea()) {

            src = write_not_int_area
        }

        Logger.e("dictate_used... "+src)
        // The stored stream ID becomes 0 when the pool is null or when play fails.
        mCurrentPlayId = (mSoundPool?.play(src, 1f, 1f, 0, 0, 1f) ?: 0)

    }

    /**
     * This does not stop the current stream, so it can overlap it; penConnectFailed behaves the
     * same way.
     */
    fun playDictateFinished() {
        mCurrentPlayId = (mSoundPool?.play(dictate_finish, 1f, 1f, 0, 0, 1f) ?: 0)
    }

    fun penConnectFailed() {
        mCurrentPlayId = (mSoundPool?.play(pen_connect_failed, 1f, 1f, 0, 0, 1f) ?: 0)
    }

    fun stop() {

        mSoundPool?.stop(mCurrentPlayId)

    }

    fun release() {
        // Because the pool is nulled, the next init() builds a fresh pool and reloads all the
        // clips.
        mSoundPool?.release()
        mSoundPool = null

    }


    /**
     * get() and the instance getter both create the instance on first access, so both return the
     * same object once it exists. The public setter means that assigning null makes the next
     * access build a new, uninitialized instance.
     */
    companion object {
        fun get(): WriteSoundUtil {
            if (null == instance) {
                instance = WriteSoundUtil()
            }

            // The getter never yields null, so !! cannot throw here.
            return instance!!
        }

        var instance: WriteSoundUtil?=null
            get() {
                if (field==null) {
                    field= WriteSoundUtil()
                }
                return field
            }
    }

}
