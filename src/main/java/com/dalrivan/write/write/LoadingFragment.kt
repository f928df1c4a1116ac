/*
 * Shows a progress bar while loading runs, moving it in steps of 20, and tells the hosting
 * WriteLibraryActivity when loading is done. setupLoading starts a 100 ms poll loop through a
 * Handler that holds the fragment weakly. Each pollProgress call moves the bar toward the progress
 * reported through setProgress, counts the poll and schedules the next one. Once progress is 200
 * and at least 11 polls have run, one more poll passes before the bar is hidden and
 * onLoadingFinished is called. onDetach stops the loop and drops both the activity and the
 * handler.
 */
package com.dalrivan.write.write

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.zenlenix.device.ToastUtil
import com.zenlenix.widgets.lazy.BaseLazyFragment
import com.dalrivan.write.R
import com.miroto.xlog.Logger
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class LoadingFragment : BaseLazyFragment() {


    companion object {
        const val MSG_PROGRESS_POLL = 100001

        fun create() = LoadingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_write_library_loading, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupLoading()
    }

    private var mActivity: WriteLibraryActivity? = null
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The fragment must be attached to a WriteLibraryActivity, because any other host makes
        // this cast throw.
        mActivity = context as WriteLibraryActivity
    }

    override fun onDetach() {
        super.onDetach()
        // Removing pending messages ends the poll loop, so pollProgress is not called after
        // detach.
        mHandler?.removeMessages(MSG_PROGRESS_POLL)
        mHandler = null
        mActivity = null
    }

    private var mProgress = 0
    private var mPollCount = 0
    private var mStartTime: Long = 0L
    private var mHandler: LoadingHandler? = null
    private fun setupLoading() {
        mStartTime = Date().time
        mHandler = LoadingHandler(this)
        view?.findViewById<ConstraintLayout>(R.id.root_view)?.setOnClickListener(EmptyClickListener)
        pollProgress()
    }


    @SuppressLint("CheckResult")
    fun setProgress(progress: Float) {
        // The value is truncated, so 199.9 becomes 199 and does not meet the completion check,
        // which needs exactly 200.
        val data = (progress).toInt()
        this.mProgress = data
    }

    /**
     * This flag makes completion take two polls: the first sets the bar to 200 and waits 100 ms,
     * and the second finishes.
     */
    private var completed = false
    private fun finishLoading() {
        view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
        mActivity?.onLoadingFinished()
    }


    fun pollProgress() {
        // 轮询超过200次（每次100ms）仍未完成，提示错误
        if (mPollCount > 200) {
            ToastUtil.show("加载失败，请稍后重试")
            // Returning without scheduling another poll ends the loop for good, and finishLoading
            // is never called.
            return
        }

        // 进度完成并且展示时间超过1s，结束加载
        if (mProgress == 200 && mPollCount >= 11) {
            view?.findViewById<ProgressBar>(R.id.progress)?.progress = 200
            if (this.completed) {
                mHandler?.removeMessages(MSG_PROGRESS_POLL)
                finishLoading()
                return
            }

            this.completed = true
            mHandler?.sendEmptyMessageDelayed(MSG_PROGRESS_POLL, 100)
            return
        }
        // 进度仍未完成，适当的调整进度
        Logger.e("mProgres.. $mProgress $mPollCount")
        // The bar is set to pollCount × 20, never to the reported value. With progress 200 at poll
        // 3 the bar goes to 60. During the first 10 polls it also runs ahead of a lagging report:
        // progress 40 at poll 5 gives 100. When progress / 20 equals the poll count, or after poll
        // 9 when progress is behind, the bar stays where it is.
        if (mProgress / 20 > mPollCount) {
            val expectProgress = mPollCount * 20
            // The bar is only ever raised, never lowered.
            if (expectProgress > (view?.findViewById<ProgressBar>(R.id.progress)?.progress ?: 0))
                view?.findViewById<ProgressBar>(R.id.progress)?.progress = mPollCount * 20
        } else if (mPollCount < 10 && mProgress / 20 < mPollCount) {
            val expectProgress = mPollCount * 20
            if (expectProgress > (view?.findViewById<ProgressBar>(R.id.progress)?.progress ?: 0))
                view?.findViewById<ProgressBar>(R.id.progress)?.progress = mPollCount * 20
        }
        mPollCount++
        mHandler?.sendEmptyMessageDelayed(MSG_PROGRESS_POLL, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pending messages reach the fragment only through a WeakReference, so a queued poll cannot
     * keep the fragment alive. Handler() binds to the looper of the thread that creates it, here
     * the one running onActivityCreated.
     */
    private class LoadingHandler(fragment: LoadingFragment) : Handler() {
        private val mFragmentRef: WeakReference<LoadingFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mFragmentRef.get()
            if (fragment != null) {
                when (msg.what) {
                    MSG_PROGRESS_POLL -> fragment.pollProgress()
                }
            }
        }
    }

}
