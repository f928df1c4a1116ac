/*
 * Shows the handwriting score for one written character and explains which stroke checks passed.
 * The Builder packs range, model essay, score, average score and background type into the
 * arguments Bundle, and initView reads them back by the same keys. initView then sizes the
 * CompareView to the range's aspect ratio, picks a background, hands the data to CompareView and
 * fills four result rows: stroke count, length, structure and order. A total above 90 shows every
 * row's real result. Lower scores go through a gate: a failed recognition score or a wrong stroke
 * count replaces the other rows with a "not evaluated" message.
 */
package com.dalrivan.basewrite.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.zenlenix.dialog.BaseDialogFragment
import com.dalrivan.basewrite.R
import com.dalrivan.basewrite.request.ReqFromTable
import com.dalrivan.basewrite.request.ReqGetModelEssay
import com.dalrivan.basewrite.request.Socket
import com.dalrivan.basewrite.utils.CustomUtils
import com.dalrivan.basewrite.widget.CompareView
import kotlinx.android.synthetic.main.layout_dialog_base_write_score.*
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Dialog fragment whose result is an Int; closing it delivers -1. It listens for CompareView's
 * finish callback but does nothing in it.
 */
@ExperimentalCoroutinesApi
class BaseWriteScoreDialog : BaseDialogFragment<Int>(), CompareView.OnFinishedListener {

    private var acticity: AppCompatActivity? = null
    private var score: Socket? = null
    private var compareModel: ReqGetModelEssay.ModelEssay? = null
    private var range: ReqFromTable.TableComponentWithSerializable? = null
    private var avgScore = 0

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Requires the host to be an AppCompatActivity; the cast throws otherwise.
        acticity = context as AppCompatActivity
    }

    override fun onDetach() {
        super.onDetach()
        acticity = null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_base_write_score

    }

    /**
     * Reads the arguments under the keys written by Builder.build(), so the key strings in both
     * places must match.
     */
    override fun initView() {
        iv_close?.setOnClickListener {
            if (CustomUtils.isFastClick())
                return@setOnClickListener
            // -1 tells the caller the dialog was closed by the user.
            deliverResult(-1)
            dismissDialog()
        }
        val args = arguments
        if (args != null) {
            this.range = (args.getSerializable("range") as ReqFromTable.TableComponentWithSerializable?)
            this.compareModel = args.getSerializable("compare") as ReqGetModelEssay.ModelEssay?
            this.score = args.getSerializable("score") as Socket?
            this.avgScore = args.getInt("avgScore", 0)
            val bgType = args.getInt("write_bg_type") //1数学 2英语 4拼音 其他汉字

            val compareViewLp = compare?.layoutParams
            // 为 CompareView 调整比例
            range?.let { r ->
                val width = r.x1 - r.x0
                val height = r.y1 - r.y0
                // Falls back to 1 when CompareView or its layout params are absent.
                val scWidth = compareViewLp?.width ?: 1
                val scHeight = (scWidth * height) / width
                compareViewLp?.height = scHeight
                compare?.layoutParams = compareViewLp
            }

            // Builder defaults the type to 3, which lands in the else branch and uses the
            // Chinese-character background.
            when (bgType) {
                1 -> bg_image?.setImageResource(R.drawable.bg_image_write_math_block)
                2 -> bg_image?.setImageResource(R.drawable.bg_image_write_english_block)
                4 -> bg_image?.setImageResource(R.drawable.bg_image_write_pinyin_block)
                else -> bg_image?.setImageResource(R.drawable.bg_image_write_chinese_block)
            }

            // 开始比较
            compare?.setOnFinishedListener(this)
            // range, compareModel and score may each be null here; CompareView receives them as
            // they are.
            compare?.setData(range, compareModel, score)
            tv_avg_score.text = "本次平均得分：$avgScore"

            score?.let {
                var totalScore = 0
                // If toInt() throws, totalScore stays 0 and tv_score keeps its layout text, so the
                // lower-score branch below is used.
                try {
                    totalScore = it.totalScore.toInt()
                    tv_score?.text = it.totalScore.toInt().toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The cut is strict: a total of exactly 90 takes the else branch.
                if (totalScore > 90) {
                    iv_state?.setImageResource(R.drawable.bg_image_write_single_score_great)
                    iv_bg_score?.setImageResource(R.drawable.bg_image_write_score_score_great)
                    // 完美的书写
                    showCountResult(isStrokeCountCorrect(it), buildCountDescription(it))
                    showLengthResult(isStrokeLengthCorrect(it), "红色的笔画，笔画长短没有控制好")
                    showStructureResult(isStrokeOffsetCorrect(it), "间架结构偏差过大")
                    showOrderResult(isStrokeOrderCorrect(it), "笔顺书写不规范，请仔细对比回放的笔画顺序")
                } else {
                    iv_state?.setImageResource(R.drawable.bg_image_write_single_score_good)
                    iv_bg_score?.setImageResource(R.drawable.bg_image_write_score_score_good)

                    // All four checks are computed up front, but the branches below use them only
                    // when recognition passed.
                    val strokeOrder = isStrokeOrderCorrect(it)
                    val strokeOffset = isStrokeOffsetCorrect(it)
                    val strokeLength = isStrokeLengthCorrect(it)
                    val countResult = isStrokeCountCorrect(it)
                    //1 负反馈机制。  如果写的差，所有功能都没有
                    //2 笔画数判断错误。 其他东西都没有。
                    //3 笔画数对。 顺序、结构、长短
                    //笔画数量
                    if (!isRegScorePassed(it)) {
                        showCountResult(false, buildCountDescription(it))

                        //笔画长度
                        showLengthResult(false, "写错字咯，暂不评价")
                        //上下左右结构
                        showStructureResult(false, "写错字咯，暂不评价")
                        //笔画顺序
                        showOrderResult(false, "写错字咯，暂不评价")

                    } else if (countResult) {
                        showCountResult(countResult, buildCountDescription(it))

                        showOrderResult(strokeOrder, "笔顺书写不规范，请仔细对比回放")

                        showStructureResult(strokeOffset, "间架结构偏差较大")

                        showLengthResult(strokeLength, "红色的笔画，笔画长短没控制好")
                    } else {
                        //笔画数量
                        showCountResult(false, buildCountDescription(it))
                        //笔画长度
                        showLengthResult(false, "笔画数量有误，暂不评价")
                        //笔画顺序
                        showOrderResult(false, "笔画数量有误，暂不评价")
                        //上下左右结构
                        showStructureResult(false, "笔画数量有误，暂不评价")
                    }
                }
            }
        }

        // Sets the same close handler again, replacing the listener set at the top of initView.
        iv_close?.setOnClickListener {
            if (CustomUtils.isFastClick())
                return@setOnClickListener
            deliverResult(-1)
            dismissDialog()
        }
    }

    /**
     * The selected state of the row's view marks a failed check. A passing row shows the text for
     * "correct" with a green badge; a failing row shows msg, or an empty string when msg is null,
     * with an orange badge.
     */
    private fun showOrderResult(correct: Boolean, msg: String?) {
        view_order?.isSelected = !correct
        if (correct) {
            tv_order_content?.text = "正确"
            tv_order_tit?.setBackgroundResource(R.drawable.bg_write_score_circle_green)
        } else {
            tv_order_content?.text = msg ?: ""
            tv_order_tit?.setBackgroundResource(R.drawable.bg_write_score_circle_orange)
        }
    }

    /**
     * Unlike the other rows, count always shows msg, the numeric description, and uses a red badge
     * on failure.
     */
    private fun showCountResult(correct: Boolean, msg: String) {
        view_count?.isSelected = !correct
        if (correct) {
            tv_count_tit?.setBackgroundResource(R.drawable.bg_write_score_circle_green)
        } else {
            tv_count_tit?.setBackgroundResource(R.drawable.bg_write_score_circle_red)
        }
        tv_count_content?.text = msg
    }

    private fun showStructureResult(correct: Boolean, msg: String?) {
        view_structure?.isSelected = !correct
        if (correct) {
            tv_structure_tit?.setBackgroundResource(R.drawable.bg_write_score_circle_green)
            tv_structure_content?.text = "正确"
        } else {
            tv_structure_tit?.setBackgroundResource(R.drawable.bg_write_score_circle_orange)
            tv_structure_content?.text = msg ?: ""
        }
    }

    private fun showLengthResult(correct: Boolean, msg: String?) {
        view_length?.isSelected = !correct
        if (correct) {
            tv_length_tit?.setBackgroundResource(R.drawable.bg_write_score_circle_green)
            tv_length_content?.text = "正确"
        } else {
            tv_length_tit?.setBackgroundResource(R.drawable.bg_write_score_circle_orange)
            tv_length_content?.text = msg ?: ""
        }
    }


    /**
     * Passes only for a non-null score with regScore of at least 1.
     */
    private fun isRegScorePassed(score: Socket?): Boolean {
        return if (score == null) {
            false
        } else score.regScore >= 1f
    }

    /**
     * Each list entry flags an error on one stroke. Example: [false, false] passes and [false,
     * true] fails. A null or empty list also fails, so a missing result never shows as correct.
     */
    private fun isStrokeLengthCorrect(score: Socket?): Boolean {
        if (score == null) return false
        if (score.strokeLengthDiffResult == null ||
                score.strokeLengthDiffResult.isEmpty()) return false

        for (errorm in score.strokeLengthDiffResult) {
            if (errorm) return false
        }
        return true
    }

    /**
     * Same rule as the length check: any true entry, or a null or empty list, means failure.
     */
    private fun isStrokeOffsetCorrect(score: Socket?): Boolean {
        if (score == null) return false
        if (score.strokeOffsetResult == null ||
                score.strokeOffsetResult.isEmpty()) return false

        for (result in score.strokeOffsetResult) {
            if (result) return false
        }
        return true
    }

    private fun isStrokeOrderCorrect(score: Socket?): Boolean {
        // True only when strokeOrderDiff compares equal to false.
        return if (score == null) false else score.strokeOrderDiff == false
    }

    private fun isStrokeCountCorrect(score: Socket?): Boolean {
        // A zero strokeCountDiff means the user wrote the expected number of strokes; a null score
        // counts as wrong.
        return score?.let { it.strokeCountDiff == 0 } ?: false
    }


    /**
     * strokeCountDiff is user count minus expected count, so the expected count is derived as user
     * minus diff. Example: 7 written with diff 2 gives 5 expected and "wrote 2 extra"; 4 written
     * with diff -1 gives 5 expected and "missed 1".
     */
    private fun buildCountDescription(score: Socket?): String {
        return if (score == null) {
            ""
        } else {
            var description = "正确数量：${score.strokeUserCount - score.strokeCountDiff} 笔\n" +
                    "本次书写：${score.strokeUserCount} 笔"
            description += when {
                score.strokeCountDiff == 0 -> "，正确！"
                score.strokeCountDiff > 0 -> "，多写了" + score.strokeCountDiff + "笔"
                else -> "，少写了" + Math.abs(score.strokeCountDiff) + "笔"
            }
            description
        }
    }

    override fun onFinished() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    /**
     * Collects the dialog inputs and writes them into a Bundle so they survive fragment
     * re-creation. moduleInfo is stored but not placed in the Bundle.
     */
    class Builder {
        private var moduleInfo: ReqFromTable.ModuleInfo? = null
        private var score: Socket? = null
        private var compareModel: ReqGetModelEssay.ModelEssay? = null
        private var range: ReqFromTable.TableComponentWithSerializable? = null
        private var avgScore = 0
        private var writeBgType = 3

        fun setParams(modelInfo: ReqFromTable.ModuleInfo,
                      range: ReqFromTable.TableComponentWithSerializable,
                      compare: ReqGetModelEssay.ModelEssay,
                      score: Socket?, avgScore: Int,  writeBgType: Int): Builder {
            this.moduleInfo = modelInfo
            this.range = range
            this.compareModel = compare
            this.score = score
            this.avgScore = avgScore
            this.writeBgType = writeBgType
            return this
        }

        fun build(): BaseWriteScoreDialog {
            val dialog = BaseWriteScoreDialog()
            val args = Bundle()
            // Keys here must match the ones read in initView.
            args.putSerializable("range", this.range)
            args.putSerializable("compare", this.compareModel)
            args.putSerializable("score", this.score)
            args.putInt("avgScore", this.avgScore)
            args.putInt("write_bg_type", this.writeBgType)
            dialog.arguments = args
            return dialog
        }
    }
}
