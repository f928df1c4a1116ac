/*
 * Shows a prompt before a practice round, telling the user which workbook to take out and which
 * page to turn to, with the book cover and a formatted page number. The Builder writes book name,
 * cover, page, level and title into the arguments Bundle, and initView reads them back by the same
 * keys to fill the views. The next button and the close icon both deliver 1 and dismiss, so the
 * caller cannot tell them apart; close() dismisses without delivering a result.
 */
package com.dalrivan.basewrite.dialog

import android.os.Bundle
import com.zenlenix.dialog.BaseDialogFragment
import com.bumptech.glide.Glide
import com.shehuan.niv.NiceImageView
import com.dalrivan.basewrite.R
import com.dalrivan.basewrite.utils.CustomUtils
import kotlinx.android.synthetic.main.layout_dialog_write_wrong_book.*

class WrongBookDialog : BaseDialogFragment<Int>() {
    private var pageNum: Int = 0
    private var coverImage: String = ""
    private var bookName: String = ""
    private var contentTitle = ""
    private var level = -1

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_write_wrong_book
    }

    // Keys read here must match those in Builder.build(). A missing level reads as 0 here, while
    // Builder's default is -1.
    override fun initView() {
        arguments?.let {
            contentTitle = it.getString("contentTitle", "")//标题名
            bookName = it.getString("bookName", "")//书的名字
            pageNum = it.getInt("pageNum", 0)//页码
            coverImage = it.getString("coverImage", "")//书籍封面
            level = it.getInt("level", 0)

            // Inserts the book name and page number into the instruction sentence.
            tv_title?.text = "书写练习要开始咯，请拿出练习册$bookName，翻到第${pageNum}页，准备开始接下来的练习吧。"
            val titleText = contentTitle
            if (level >= 0) {
                val levelTitle = "Level $level $titleText"
            }
            // Loads the cover through CustomUtils.getImageUrl with Glide, tied to this fragment's
            // lifecycle.
            iv_cover?.let { cover: NiceImageView ->
                Glide.with(this).load(CustomUtils.getImageUrl(coverImage)).into(cover)
            }

            // The page number is shown via CustomUtils.getPageNumStr rather than as the raw
            // integer.
            tv_page_num?.text = CustomUtils.getPageNumStr(pageNum)
        }

        button_next?.setOnClickListener {
            // Closing by either control reports 1.
            deliverResult(1)
            dismissDialog()
        }
        iv_close?.setOnClickListener {
            deliverResult(1)
            dismissDialog()
        }
    }

    // Lets the caller dismiss the dialog; no result is delivered.
    fun close() {
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    class Builder {
        private var pageNum: Int = 0
        private var coverImage: String = ""
        private var contentTitle: String = ""
        private var bookName: String = ""
        private var level: Int = -1

        /**
         * Parameter order differs from the Bundle order in build(), so callers must pass arguments
         * by position as declared here.
         */
        fun setParams(bookName: String, coverImage: String, pageNum: Int, level: Int, contentTitle: String): Builder {
            this.pageNum = pageNum
            this.coverImage = coverImage
            this.bookName = bookName
            this.contentTitle = contentTitle
            this.level = level
            return this
        }

        fun build(): WrongBookDialog {
            val dialog = WrongBookDialog()
            val args = Bundle()
            args.putString("bookName", bookName)
            args.putString("coverImage", coverImage)
            args.putInt("pageNum", pageNum)
            args.putInt("level", level)
            args.putString("contentTitle", contentTitle)
            dialog.arguments = args
            return dialog
        }
    }
}
