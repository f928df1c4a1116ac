/*
 * Shows a dialog with an optional title, message and up to two buttons, whose texts reach the
 * fragment only through its arguments Bundle. Builder collects the four strings, and build()
 * stores them under keys that initView reads back with empty defaults. An empty text hides its
 * view. The left button passes RESULT_CANCELED and the right one passes RESULT_OK to
 * deliverResult, then dismissDialog is called. findView caches lookups in a map that onDestroyView
 * clears.
 */
package com.zenlenix.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zenlenix.R
import com.miroto.xlog.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.HashMap

@ExperimentalCoroutinesApi
class CustomTextDialog : CustomDialogFragment<Int>() {

    private var title = ""
    private var content = ""
    private var leftText = ""
    private var rightText = ""
    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_base_custom_text
    }

    override fun initView() {

        // Without arguments all four texts stay empty, so the title, the message and both buttons
        // are hidden.
        arguments?.run {
            title = getString("title", "")
            leftText = getString("left", "")
            rightText = getString("right", "")
            content = getString("content", "")
        }
        Logger.e("mTitle $title")
        Logger.e("mLeftText $leftText")
        Logger.e("mRightText $rightText")
        Logger.e("mContent $content")

        if (title.isEmpty()) {
            findView<TextView>(R.id.tv_title)?.visibility = View.GONE
        } else {
            findView<TextView>(R.id.tv_title)?.visibility = View.VISIBLE
            findView<TextView>(R.id.tv_title)?.text = title
        }

        if (content.isEmpty()) {
            findView<TextView>(R.id.tv_dialog_message)?.visibility = View.GONE
        } else {
            findView<TextView>(R.id.tv_dialog_message)?.visibility = View.VISIBLE
            findView<TextView>(R.id.tv_dialog_message)?.text = content
        }
        if (rightText == "") {
            findView<Button>(R.id.btn_right)?.visibility = View.GONE
        } else {
            findView<Button>(R.id.btn_right)?.visibility = View.VISIBLE
            findView<Button>(R.id.btn_right)?.text = rightText
        }

        if (leftText == "") {
            findView<TextView>(R.id.btn_left)?.visibility = View.GONE
        } else {
            findView<TextView>(R.id.btn_left)?.visibility = View.VISIBLE
            findView<TextView>(R.id.btn_left)?.text = leftText
        }

        // Each button passes its code to deliverResult before calling dismissDialog.
        findView<TextView>(R.id.btn_left)?.setOnClickListener {
            deliverResult(Activity.RESULT_CANCELED)
            dismissDialog()
        }
        findView<Button>(R.id.btn_right)?.setOnClickListener {
            deliverResult(Activity.RESULT_OK)
            dismissDialog()
        }
    }

    private var views = HashMap<Int, View?>()

    /**
     * Returns the cached view for id, otherwise looks it up under the fragment's root view and
     * caches it. Before the root exists it returns null and caches nothing. Null entries count as
     * misses, so they are retried on the next call. The cast is unchecked, so callers must ask for
     * a type the view really has.
     */
    fun <T : View> findView(id: Int): T? {
        var view: T? = views[id] as T?
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            views[id] = view
        }
        return view
    }

    fun clearViews() {
        views.clear()
    }

    /**
     * Clearing here stops findView from returning views of a destroyed layout once the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }


    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    class Builder {
        private var title = ""
        private var leftText = ""
        private var rightText = ""
        private var content = ""

        /**
         * The parameter order is title, content, left, right, which differs from the field order.
         */
        fun setParams(
            title: String,
            content: String,
            left: String,
            right: String
        ): Builder {
            this.title = title
            this.leftText = left
            this.rightText = right
            this.content = content
            return this
        }

        fun build(): CustomTextDialog {
            val customTowButtonDialog = CustomTextDialog()
            val bundle = Bundle()
            // These keys must match the ones read in initView, or the texts fall back to empty.
            bundle.putString("title", title)
            bundle.putString("left", leftText)
            bundle.putString("right", rightText)
            bundle.putString("content", content)
            customTowButtonDialog.arguments = bundle
            return customTowButtonDialog
        }
    }


}
