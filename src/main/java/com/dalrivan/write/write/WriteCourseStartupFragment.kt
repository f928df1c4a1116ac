/*
 * Shows the intro screen before a writing exercise: a prompt built from the workbook name and
 * page, the lesson title, a cover image and a page number, while a start sound plays. newInstance
 * packs the four values into arguments and onCreate reads them back, defaulting to empty strings
 * and 0. onActivityCreated then wires the next button to the host activity, starts the sound and
 * binds the views. The player is stopped in onStop and released in onDestroyView.
 */
package com.dalrivan.write.write

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.widgets.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.shehuan.niv.NiceImageView
import com.dalrivan.write.R
import com.dalrivan.write.util.CommonUtil
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class WriteCourseStartupFragment : BaseFragment() {

    companion object {
        /**
         * Argument keys here must match the ones read in onCreate.
         */
        fun newInstance(title: String,
                        bookName: String,
                        coverImage: String,
                        pageNum: Int): WriteCourseStartupFragment {
            val f = WriteCourseStartupFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("bookName", bookName)
            args.putString("coverImage", coverImage)
            args.putInt("pageNum", pageNum)
            f.arguments = args
            return f
        }
    }

    private var libraryActivity: WriteLibraryActivity? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast means this fragment can only be hosted by WriteLibraryActivity; the reference
        // is cleared in onDetach.
        libraryActivity = context as WriteLibraryActivity
    }

    override fun onDetach() {
        super.onDetach()
        libraryActivity = null
    }

    private var title: String = ""
    private var bookName: String = ""
    private var coverImage: String = ""
    private var pageNum: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title", "")
            bookName = it.getString("bookName", "")
            coverImage = it.getString("coverImage", "")
            pageNum = it.getInt("pageNum", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_write_course_startup, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists here because onCreateView always returns an inflated layout.
        view!!.findViewById<TextView>(R.id.button_next).setOnClickListener {
            libraryActivity?.goNext()
        }
        // Giving the root a listener makes it clickable, so taps on empty areas are consumed by
        // it.
        view?.findViewById<ConstraintLayout>(R.id.rootView)?.setOnClickListener(
            EmptyClickListener
        )
        preparePlayer()
        // With no book name the views keep their layout defaults.
        if (bookName.isNotEmpty()) bindViews(bookName, coverImage, pageNum)
    }

    private fun bindViews(bookName: String, coverImage: String, pageNum: Int) {
        view?.findViewById<TextView>(R.id.tv_title)?.let {
            // The prompt embeds bookName and pageNum into fixed text.
            it.text = "书写练习要开始咯，请拿出练习册"+bookName+"，翻到第"+pageNum+"页，准备开始接下来的练习吧。"
        }
        var lessonText: TextView? = view?.findViewById<TextView>(R.id.tv_lesson)
        lessonText?.apply {
            text = title
        }
        val coverImageView: NiceImageView? = view?.findViewById<NiceImageView>(R.id.iv_cover)
        coverImageView?.apply {
            // The cover path is turned into an absolute URL before Glide loads it, and the load is
            // tied to this fragment's lifecycle.
            Glide.with(this@WriteCourseStartupFragment).load(
                CommonUtil.toAbsoluteUrl(coverImage)
            ).into(this)
        }
        var pageNumText: TextView? = view?.findViewById<TextView>(R.id.tv_page_num)
        pageNumText?.apply {
            text = CommonUtil.formatThreeDigits(pageNum)
        }
    }

    private var player: MediaPlayer? = null

    /**
     * A failure is only printed; player may then stay null, which every later call tolerates
     * through safe calls.
     */
    private fun preparePlayer() {
        try {
            player = MediaPlayer.create(context, R.raw.write_start_3)
            player?.setOnPreparedListener { player?.start() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stopping in onStop keeps the sound from playing on after the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        try {
            player?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Release frees the native player; it happens together with the view teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            player?.stop()
            player?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
