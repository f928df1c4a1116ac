/*
 * Shows a dialog that plays back a model essay in a ModelView over a background image chosen by
 * subject. The Builder passes only the essay and a background type through the arguments Bundle.
 * initView reads them back, picks the background drawable, hands the essay to the ModelView and
 * registers this dialog as its finish listener. The dialog delivers 1 and dismisses either when
 * playback finishes or when the close button is pressed.
 */
package com.dalrivan.basewrite.dialog

import android.os.Bundle
import android.widget.ImageView
import com.zenlenix.dialog.BaseDialogFragment
import com.dalrivan.basewrite.R
import com.dalrivan.basewrite.request.ReqFromTable
import com.dalrivan.basewrite.request.ReqGetModelEssay
import com.dalrivan.basewrite.utils.CustomUtils
import com.dalrivan.basewrite.widget.ModelView
import com.miroto.xlog.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class PlayModelDialog : BaseDialogFragment<Int>(), ModelView.OnFinishedListener {

    companion object {

        fun newBuilder() = Builder()
    }

    class Builder {
        private var table: ReqFromTable.Table? = null
        private var moduleInfo: ReqFromTable.ModuleInfo? = null
        /**
         * The default type 3 matches no case in initView, so it selects the Chinese background.
         */
        private var bgType = 3
        private var compare: ReqGetModelEssay.ModelEssay? = null

        fun configure(moduleInfo: ReqFromTable.ModuleInfo, table: ReqFromTable.Table?, compare: ReqGetModelEssay.ModelEssay,
                      bgType: Int) = this.apply {
            this.moduleInfo = moduleInfo
            this.compare = compare
            this.bgType = bgType
        }

        fun build() = PlayModelDialog().apply {
            arguments = Bundle().apply {
                // The keys "compare" and "write_bg_type" must match the ones read in initView.
                putSerializable("compare", this@Builder.compare)
                putInt("write_bg_type", bgType)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_write_play_model

    private var compare: ReqGetModelEssay.ModelEssay? = null


    override fun initView() {
        arguments?.let {
            compare = it.getSerializable("compare") as ReqGetModelEssay.ModelEssay
            // Width and height come from the essay's component bounds, defaulting to 1 and 0 when
            // a bound is absent; for x0=10 and x1=110 the width is 100.
            val w = (compare?.components?.x1 ?: 1) - (compare?.components?.x0 ?: 0)
            val h = (compare?.components?.y1 ?: 1) - (compare?.components?.y0 ?: 0)

            val modelView = view?.findViewById<ModelView>(R.id.modelView)
            val layoutParams = modelView?.layoutParams
            Logger.printObject("WritePlayMode w..... $w  h... $h  ww: ${layoutParams?.width}  hh: ${layoutParams?.height}")

            view?.findViewById<ModelView>(R.id.modelView)?.apply {
                this.layoutParams = layoutParams
            }
            view?.findViewById<ImageView>(R.id.bg_image)?.apply {
                this.layoutParams = layoutParams
            }

            // Types 1, 2 and 4 select the math, English and pinyin backgrounds. Any other value,
            // including a missing key read as 0, falls through to the Chinese one.
            when (it.getInt("write_bg_type")) {
                1 -> {
                    view?.findViewById<ImageView>(R.id.bg_image)?.apply {
                        this.setImageResource(R.drawable.bg_image_write_math_block)
                    }
                }
                2 -> {
                    view?.findViewById<ImageView>(R.id.bg_image)?.apply {
                        this.setImageResource(R.drawable.bg_image_write_english_block)
                    }
                }
                4 -> {
                    view?.findViewById<ImageView>(R.id.bg_image)?.apply {
                        this.setImageResource(R.drawable.bg_image_write_pinyin_block)
                    }
                }
                else -> {
                    view?.findViewById<ImageView>(R.id.bg_image)?.apply {
                        this.setImageResource(R.drawable.bg_image_write_chinese_block)
                    }
                }
            }

            // The ModelView receives only the essay; its first two arguments are passed as null.
            view?.findViewById<ModelView>(R.id.modelView)!!.setData(null, null,
                compare)
        }

        view?.findViewById<ModelView>(R.id.modelView)?.apply {
            // Registering here routes the end of playback to onFinished below.
            setOnFinishedListener(this@PlayModelDialog)
        }

        view?.findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener {
                if (CustomUtils.isFastClick()) return@setOnClickListener
                deliverResult(1)
                dismissDialog()
            }
        }
    }

    /**
     * Called by ModelView when playback ends. It does the same as the close button, but without
     * the fast-click check.
     */
    override fun onFinished() {
        deliverResult(1)
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
