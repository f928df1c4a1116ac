/*
 * Shows an error tip dialog with a title, a content text and a single OK button. The Builder
 * collects the two strings, and build packs them into the fragment's arguments Bundle. initView
 * later reads them back by the same keys and fills the text views, so the key names in both places
 * must match. Pressing OK delivers -1 and then dismisses the dialog.
 */
package com.dalrivan.basewrite.dialog

import android.os.Bundle
import android.widget.TextView
import com.zenlenix.dialog.BaseDialogFragment
import com.dalrivan.basewrite.R
import com.dalrivan.basewrite.utils.CustomUtils
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class ErrorTipDialog : BaseDialogFragment<Int>() {

    companion object {

        fun newBuilder() = Builder()
    }

    class Builder {
        private var title: String = ""
        private var content: String = ""

        fun withTitleAndContent(title: String, content: String) = this.apply {
            this.title = title
            this.content = content
        }

        /**
         * A missing title or content falls back to an empty string when read in initView.
         */
        fun build() = ErrorTipDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("content", content)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_error_tip


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initView() {
        arguments?.let {
            val title = it.getString("title", "")
            val content = it.getString("content", "")

            view?.findViewById<TextView>(R.id.tv_content)?.apply {
                text = content
            }

            view?.findViewById<TextView>(R.id.tv_title)?.apply {
                text = title
            }
        }

        view?.findViewById<TextView>(R.id.button_ok)?.apply {
            setOnClickListener {
                // A click that CustomUtils.isFastClick flags is dropped before any result is
                // delivered.
                if (CustomUtils.isFastClick()) return@setOnClickListener

                deliverResult(-1)
                dismissDialog()
            }
        }
    }
}
