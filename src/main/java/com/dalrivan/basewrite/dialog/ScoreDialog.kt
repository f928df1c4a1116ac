/*
 * Shows the score for one handwritten character. It reads the writing area, the model essay and
 * the score from the fragment arguments, then sizes and feeds a CompareView. It fills four verdict
 * rows (stroke count, order, structure and length) and a headline from the score fields. The same
 * checks build an ordered queue of asset audio clips in audioPaths, which playAudio plays one
 * after another through one MediaPlayer, moving audioIndex on each completion. Playback reads
 * assets through the activity captured in onAttach, and onStop and onDestroyView stop the player.
 */
package com.dalrivan.basewrite.dialog

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenlenix.dialog.BaseDialogFragment
import com.dalrivan.basewrite.R
import com.dalrivan.basewrite.request.ReqFromTable.ModuleInfo
import com.dalrivan.basewrite.request.ReqFromTable.TableComponentWithSerializable
import com.dalrivan.basewrite.request.ReqGetModelEssay.ModelEssay
import com.dalrivan.basewrite.request.Socket
import com.dalrivan.basewrite.utils.CustomUtils
import com.dalrivan.basewrite.widget.CompareView
import com.miroto.xlog.Logger

import kotlin.math.abs

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class ScoreDialog : BaseDialogFragment<Int>(), CompareView.OnFinishedListener {
    private var moduleInfo: ModuleInfo? = null
    private var range: TableComponentWithSerializable? = null
    private var compare: ModelEssay? = null
    private var score: Socket? = null
    /**
     * Clip names are paths inside the app's assets, queued by initView in the order they must be
     * heard; playAudio reads them by audioIndex.
     */
    private val audioPaths: MutableList<String> = ArrayList()
    /**
     * Points at the next clip to play. Only the completion listener increments it, so it equals
     * the number of clips that have finished.
     */
    private var audioIndex = 0
    /**
     * Created once in initView and reused for every clip through reset. onDestroyView sets it to
     * null after release, so later ?. calls do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set in onStop so the completion listener stops moving on to the next clip.
     */
    private var stopped = false

    override fun getLayoutId() = R.layout.layout_dialog_single_score_new

    /**
     * Without arguments, only the two click listeners are set: no rows are filled, no player is
     * created and nothing plays.
     */
    override fun initView() {
        arguments?.let { bundle ->
            moduleInfo = bundle.getSerializable("modelInfo") as ModuleInfo?
            range = bundle.getSerializable("range") as TableComponentWithSerializable?
            compare = bundle.getSerializable("compare") as ModelEssay?
            score = bundle.getSerializable("score") as Socket?

            val bgType: Int = bundle.getInt("write_bg_type")

            // The CompareView's width comes from its layout params, and only the height is
            // recomputed below. A missing params object counts as width 1.
            val layoutParams = view?.findViewById<CompareView?>(R.id.compare)?.layoutParams

            // Keeps the writing area's aspect ratio at the view's width. For example, an area 200
            // wide and 100 high with a view width of 400 gives a height of 100 * 400 / 200 = 200.
            range?.let {
                val realWidth: Int = it.x1 - it.x0
                val realHeight: Int = it.y1 - it.y0
                val newWidth: Int = layoutParams?.width ?: 1
                val scale: Float = newWidth * 1.0f / realWidth
                val newHeight: Int = (realHeight * newWidth * 1.0f / realWidth).toInt()

                Logger.e("新的区域 $newWidth $newHeight 原来的 $realWidth $realHeight onDraw: scale= $scale")
                layoutParams?.height = newHeight

                view?.findViewById<CompareView?>(R.id.compare)?.layoutParams = layoutParams
            }

            // Values other than 1, 2 and 4 use the last background. These include the Builder
            // default 3 and the 0 that getInt returns when the key is absent.
            when (bgType) {
                1 -> {
                    // 数学
                    view?.findViewById<ImageView?>(R.id.bg_image)?.setImageResource(R.drawable.bg_image_write_math_block)
                }
                2 -> {
                    // 英文
                    view?.findViewById<ImageView?>(R.id.bg_image)?.setImageResource(R.drawable.bg_image_write_english_block)
                }
                4 -> {
                    view?.findViewById<ImageView?>(R.id.bg_image)?.setImageResource(R.drawable.bg_image_write_pinyin_block)
                }
                else -> {
                    // 语文
                    view?.findViewById<ImageView?>(R.id.bg_image)?.setImageResource(R.drawable.bg_image_write_chinese_block)
                }
            }

            // The listener is registered before setData, so it is in place when the view receives
            // its data.
            view?.findViewById<CompareView?>(R.id.compare)?.setOnFinishedListener(this@ScoreDialog)
            view?.findViewById<CompareView?>(R.id.compare)?.setData(range, compare, score)

            // With no score, no row is updated and no clip is queued, so playAudio below returns
            // at once.
            score?.let {
                // sc stays 0 if converting totalScore throws, which sends the flow into the
                // below-90 branch with an unchanged score text.
                var sc: Int = 0
                try {
                    sc = it.totalScore.toInt()
                    view?.findViewById<TextView?>(R.id.tv_score)?.text = it.totalScore.toInt().toString()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                when {
                    // At 90 or above, one clip is queued whatever the checks say. The rows still
                    // show each check, but the character check is not consulted.
                    sc >= 90 -> {
                        audioPaths.add("write_dialog_great.mp3")
                        showScoreResult(sc)
                        updateCountItem(isStrokeCountCorrect(it), buildScoreText(it))
                        updateLengthItem(isStrokeLengthCorrect(it), "红色的笔画，笔画长短没有控制好")
                        updateStructureItem(isStrokeOffsetCorrect(it), "间架结构偏差过大")
                        updateOrderItem(isStrokeOrderCorrect(it), "笔顺书写不规范，请仔细对比回放的笔画顺序")
                    }
                    else -> {
                        // Below 90 the character check decides first; only a correct character
                        // goes on to the stroke-count gate.
                        showScoreResult(sc)
                        val orderCorrect = isStrokeOrderCorrect(it)
                        val offsetCorrect = isStrokeOffsetCorrect(it)
                        val lengthCorrect = isStrokeLengthCorrect(it)
                        val countCorrect = isStrokeCountCorrect(it)
                        val characterCorrect = isCharacterCorrect(it)

                        Logger.e("字符 $characterCorrect 笔画 $countCorrect 笔顺 $orderCorrect 间架 $offsetCorrect 长短 $lengthCorrect")

                        when {
                            // The rows are filled here, but showErrorState then hides them, so
                            // only the headline, the error images and the error clip remain.
                            !characterCorrect -> {
                                audioPaths.add("write_dialog_error.mp3")
                                updateCountItem(false, buildScoreText(it))
                                updateLengthItem(false, "写错字咯，暂不评价")
                                updateOrderItem(false, "写错字咯，暂不评价")
                                updateStructureItem(false, "写错字咯，暂不评价")
                                showErrorState()
                            }
                            else -> {
                                // The queue starts with this clip, then adds one clip per failed
                                // check in the order order, offset, length. The good clip is added
                                // only when all three pass. For example, a wrong order and wrong
                                // lengths give current, order_error, length_error.
                                audioPaths.add("write_dialog_current.mp3")
                                if (countCorrect == true) {
                                    updateCountItem(countCorrect, buildScoreText(it))
                                    updateOrderItem(orderCorrect, "笔顺书写不规范，请仔细对比回放")
                                    updateStructureItem(offsetCorrect, "间架结构偏差较大")
                                    updateLengthItem(lengthCorrect, "红色的笔画，笔画长短没控制好")

                                    if (orderCorrect == false) {
                                        audioPaths.add("write_dialog_order_error.mp3")
                                    }
                                    if (offsetCorrect == false) {
                                        audioPaths.add("write_dialog_offset_error.mp3")
                                    }
                                    if (lengthCorrect == false) {
                                        audioPaths.add("write_dialog_length_error.mp3")
                                    }

                                    if (orderCorrect == true &&
                                            offsetCorrect == true &&
                                            lengthCorrect == true) {
                                        audioPaths.add("write_dialog_good.mp3")
                                    }
                                } else {
                                    // countCorrect is false only when strokeCountDiff is nonzero,
                                    // so exactly one of these two clips is queued. The other three
                                    // rows are not judged.
                                    if (it.strokeCountDiff > 0) {
                                        audioPaths.add("write_dialog_count_more.mp3")
                                    } else if (it.strokeCountDiff < 0) {
                                        audioPaths.add("write_dialog_count_less.mp3")
                                    }

                                    updateCountItem(false, buildScoreText(it))
                                    updateLengthItem(false, "笔画数量有误，暂不评价")
                                    updateOrderItem(false, "笔画数量有误，暂不评价")
                                    updateStructureItem(false, "笔画数量有误，暂不评价")
                                }
                            }
                        }
                    }
                }
            }

            // The player is created only after the queue is complete, and playAudio starts at
            // index 0.
            mediaPlayer = MediaPlayer()
            playAudio()
        }

        // The video button reports -2 and the close button reports -1; both then dismiss.
        // isFastClick drops repeated taps before any result is delivered.
        view?.findViewById<View?>(R.id.view_video)?.setOnClickListener { _ ->
            if (CustomUtils.isFastClick()) return@setOnClickListener

            deliverResult(-2)

            dismissDialog()
        }

        view?.findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener { _ ->
            if (CustomUtils.isFastClick()) return@setOnClickListener

            deliverResult(-1)

            dismissDialog()
        }
    }

    /**
     * isSelected is the inverse of the result, so a selected row marks a failed check. A failure
     * shows the orange circle and errorText, with null shown as empty.
     */
    private fun updateOrderItem(result: Boolean, errorText: String?) {
        view?.findViewById<View?>(R.id.view_order)?.isSelected = !result

        if (result) {
            view?.findViewById<TextView?>(R.id.tv_order_content)?.text = "正确"
            view?.findViewById<TextView?>(R.id.tv_order_tit)?.setBackgroundResource(R.drawable.bg_write_score_circle_green)
        } else {
            view?.findViewById<TextView?>(R.id.tv_order_content)?.text = errorText ?: ""
            view?.findViewById<TextView?>(R.id.tv_order_tit)?.setBackgroundResource(R.drawable.bg_write_score_circle_orange)
        }
    }

    /**
     * Unlike the other rows, the text is set in both cases and a failure uses the red circle.
     */
    private fun updateCountItem(result: Boolean, text: String) {
        view?.findViewById<View?>(R.id.view_count)?.isSelected = !result

        if (result) {
            view?.findViewById<TextView?>(R.id.tv_count_tit)?.setBackgroundResource(R.drawable.bg_write_score_circle_green)
        } else {
            view?.findViewById<TextView?>(R.id.tv_count_tit)?.setBackgroundResource(R.drawable.bg_write_score_circle_red)
        }

        view?.findViewById<TextView?>(R.id.tv_count_content)?.text = text
    }

    private fun updateStructureItem(result: Boolean, errorText: String?) {
        view?.findViewById<View?>(R.id.view_structure)?.isSelected = !result

        if (result) {
            view?.findViewById<TextView?>(R.id.tv_structure_tit)?.setBackgroundResource(R.drawable.bg_write_score_circle_green)
            view?.findViewById<TextView?>(R.id.tv_structure_content)?.text = "正确"
        } else {
            view?.findViewById<TextView?>(R.id.tv_structure_tit)?.setBackgroundResource(R.drawable.bg_write_score_circle_orange)
            view?.findViewById<TextView?>(R.id.tv_structure_content)?.text = errorText ?: ""
        }
    }

    private fun updateLengthItem(result: Boolean, errorText: String?) {
        view?.findViewById<View?>(R.id.view_length)?.isSelected = !result

        if (result) {
            view?.findViewById<TextView?>(R.id.tv_length_tit)?.setBackgroundResource(R.drawable.bg_write_score_circle_green)
            view?.findViewById<TextView?>(R.id.tv_length_content)?.text = "正确"
        } else {
            view?.findViewById<TextView?>(R.id.tv_length_tit)?.setBackgroundResource(R.drawable.bg_write_score_circle_orange)
            view?.findViewById<TextView?>(R.id.tv_length_content)?.text = errorText ?: ""
        }
    }

    /**
     * A regScore of 1 or more counts as the right character, and a null score counts as wrong.
     */
    private fun isCharacterCorrect(score: Socket?): Boolean {
        return when {
            score == null -> false
            else -> score.regScore >= 1
        }
    }

    /**
     * A null score or a missing or empty list counts as correct here, while the offset check
     * treats the same cases as failures. Any true entry fails the check: [false, true] gives
     * false.
     */
    private fun isStrokeLengthCorrect(score: Socket?): Boolean {
        return when {
            score == null -> true
            score.strokeLengthDiffResult == null || score.strokeLengthDiffResult.isEmpty() -> true
            else -> {
                score.strokeLengthDiffResult.all { !it }
            }
        }
    }

    /**
     * Passes only when the list exists, is not empty and holds no true entry. For example, [false,
     * false] passes.
     */
    private fun isStrokeOffsetCorrect(score: Socket?): Boolean {
        return when {
            score == null -> false
            score.strokeOffsetResult == null || score.strokeOffsetResult.isEmpty() -> false
            else -> {
                score.strokeOffsetResult.all { !it }
            }
        }
    }

    /**
     * Passes only when strokeOrderDiff equals false.
     */
    private fun isStrokeOrderCorrect(score: Socket?): Boolean {
        return when {
            score == null -> false
            else -> score.strokeOrderDiff == false
        }
    }

    /**
     * Passes only when the user's stroke count matches exactly, that is, when the difference is 0.
     */
    private fun isStrokeCountCorrect(score: Socket?): Boolean {
        return when {
            score == null -> false
            else -> score.strokeCountDiff == 0
        }
    }

    /**
     * The expected count is the user's count minus the difference. For example, 7 strokes with a
     * difference of 2 gives 5 expected and "2 extra strokes". 4 strokes with a difference of -1
     * gives 5 expected, and abs turns the -1 into "1 missing stroke".
     */
    private fun buildScoreText(score: Socket?): String {
        if (score == null) return ""
        var text = "正确数量：${score.strokeUserCount - score.strokeCountDiff} 笔\n本次书写：${score.strokeUserCount} 笔"

        if (score.strokeCountDiff == 0) text += "，正确！"
        else if (score.strokeCountDiff > 0) text += "，多写了${score.strokeCountDiff}笔"
        else text += "，少写了${abs(score.strokeCountDiff)}笔"
        return text
    }

    /**
     * Hides all four rows and the tip background and shows the error images and text. It must run
     * after showScoreResult, which makes those views visible again.
     */
    private fun showErrorState() {
        view?.findViewById<ImageView?>(R.id.iv_state)?.setImageResource(R.drawable.bg_image_write_single_score_error)
        view?.findViewById<ImageView?>(R.id.iv_bg_score)?.setImageResource(R.drawable.bg_image_write_score_score_error)
        view?.findViewById<TextView?>(R.id.tv_content)?.text = "写错字咯，请仔细观察笔迹回放"
        view?.findViewById<TextView?>(R.id.tv_content)?.setBackgroundResource(R.drawable.bg_write_error_tip)

        view?.findViewById<View?>(R.id.view_count)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_count_tit)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_count_content)?.visibility = View.GONE

        view?.findViewById<View?>(R.id.view_order)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_order_tit)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_order_content)?.visibility = View.GONE

        view?.findViewById<View?>(R.id.view_structure)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_structure_tit)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_structure_content)?.visibility = View.GONE

        view?.findViewById<View?>(R.id.view_length)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_length_tit)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_length_content)?.visibility = View.GONE

        view?.findViewById<View?>(R.id.view_bg_tip)?.visibility = View.GONE
    }

    /**
     * Undoes every change showErrorState makes, so the two can be called in either order and the
     * later call wins. The 90 threshold matches the one in initView.
     */
    private fun showScoreResult(score: Int) {
        view?.findViewById<View?>(R.id.view_count)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_count_tit)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_count_content)?.visibility = View.VISIBLE
        // A resource id of 0 removes the tip background that showErrorState sets.
        view?.findViewById<TextView?>(R.id.tv_content)?.setBackgroundResource(0)

        view?.findViewById<View?>(R.id.view_order)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_order_tit)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_order_content)?.visibility = View.VISIBLE

        view?.findViewById<View?>(R.id.view_structure)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_structure_tit)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_structure_content)?.visibility = View.VISIBLE

        view?.findViewById<View?>(R.id.view_length)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_length_tit)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_length_content)?.visibility = View.VISIBLE

        view?.findViewById<View?>(R.id.view_bg_tip)?.visibility = View.VISIBLE

        if (score >= 90) {
            view?.findViewById<ImageView?>(R.id.iv_state)?.setImageResource(R.drawable.bg_image_write_single_score_great)
            view?.findViewById<ImageView?>(R.id.iv_bg_score)?.setImageResource(R.drawable.bg_image_write_score_score_great)
            view?.findViewById<TextView?>(R.id.tv_content)?.text = "写得很好哦，继续保持！"
        } else {
            view?.findViewById<ImageView?>(R.id.iv_state)?.setImageResource(R.drawable.bg_image_write_single_score_good)
            view?.findViewById<ImageView?>(R.id.iv_bg_score)?.setImageResource(R.drawable.bg_image_write_score_score_good)
            view?.findViewById<TextView?>(R.id.tv_content)?.text = "还有提升的空间哦，继续加油！"
        }
    }

    /**
     * Set in onAttach and cleared in onDetach. playAudio reads assets through it, so no clip plays
     * while it is null.
     */
    private var hostActivity: AppCompatActivity? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast requires the hosting context to be an AppCompatActivity; any other context
        // throws here.
        hostActivity = (context as AppCompatActivity)
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }


    /**
     * Returns when the queue is empty or fully played. Otherwise it loads audioPaths[audioIndex]
     * into the shared player and starts it once it is prepared, and each completion calls this
     * method again for the next clip.
     */
    private fun playAudio() {
        if (audioPaths.size == 0) return
        if (audioIndex >= audioPaths.size) return

        val audioPath: String = audioPaths[audioIndex]

        try {
            hostActivity?.assets?.let { assetManager ->
                val afd: AssetFileDescriptor = assetManager.openFd(audioPath)
                try {
                    this@ScoreDialog.mediaPlayer?.reset()
                    this@ScoreDialog.mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                } finally {
                    afd.close()
                }
                // Preparation is asynchronous, so start happens in the prepared listener rather
                // than after this call.
                this@ScoreDialog.mediaPlayer?.prepareAsync()
                // The index moves on even after onStop, but stopped then prevents the next clip
                // from being loaded.
                this@ScoreDialog.mediaPlayer?.setOnCompletionListener {
                    audioIndex++
                    if (stopped) return@setOnCompletionListener
                    playAudio()
                }
                this@ScoreDialog.mediaPlayer?.setOnPreparedListener { this@ScoreDialog.mediaPlayer?.start() }
            }

        } catch (e: Exception) {
            // A missing asset or a player error ends the chain here, because no completion follows
            // to start the next clip.
            e.printStackTrace()
        }
    }

    fun closeDialog() {
        dismissDialog()
    }

    /**
     * Sets the flag before stopping, so no completion callback queues the next clip after the
     * dialog leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        stopped = true

        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        try {
            // stop runs before release, and both are inside the same try, so a failed stop also
            // skips release and leaves the field set.
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinished() {
    }

    /**
     * Packs the dialog inputs into a new ScoreDialog's arguments. writeBgType defaults to 3, which
     * initView shows with the last background.
     */
    class Builder {
        private var range: TableComponentWithSerializable? = null
        private var compare: ModelEssay? = null
        private var score: Socket? = null
        private var writeBgType: Int = 3

        /**
         * Stores range, compare, score and writeBgType for build and returns the same builder, so
         * calls can be chained.
         */
        fun setParams(modelInfo: ModuleInfo, range: TableComponentWithSerializable, compare: ModelEssay, score: Socket?, writeBgType: Int): Builder {
            this.range = range
            this.compare = compare
            this.score = score
            this.writeBgType = writeBgType
            return this
        }

        /**
         * Each call creates a new dialog with a fresh bundle, using the keys initView reads.
         * Values left unset are stored as null.
         */
        fun build() = ScoreDialog().apply {
            arguments = Bundle().apply {
                putSerializable("range", this@Builder.range)
                putSerializable("compare", this@Builder.compare)
                putSerializable("score", this@Builder.score)
                putInt("write_bg_type", writeBgType)
            }
        }
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
