package com.dalrivan.write.clazz

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.jzvd.JzvdStd
import cn.jzvd.R

/**
 * JzvdStd that reports its state to an [OnPlayListener]. Back and shrink close the player through
 * the listener. A clarity chosen in the player's own panel goes to the [OnClaritySelectedListener],
 * which sets the player up again; without one the player switches by itself.
 */
class ClassJzvdStd : JzvdStd {
    private var onPlayListener: OnPlayListener? = null
    private var onClaritySelectedListener: OnClaritySelectedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setOnPlayListener(listener: OnPlayListener?) {
        onPlayListener = listener
    }

    fun setOnClaritySelected(listener: OnClaritySelectedListener?) {
        onClaritySelectedListener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.clarity -> if (onPlayListener?.onInterceptClick() == true) return
            R.id.back, R.id.fullscreen -> {
                onPlayListener?.onBackClick()
                return
            }
        }
        super.onClick(v)
    }

    override fun changeUrl(urlMapIndex: Int, seekToInAdvance: Long) {
        val listener = onClaritySelectedListener
        if (listener == null) {
            super.changeUrl(urlMapIndex, seekToInAdvance)
        } else {
            listener.onClaritySelected(urlMapIndex)
        }
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        onPlayListener?.onStateChanged(true)
    }

    override fun onStatePause() {
        super.onStatePause()
        onPlayListener?.onStateChanged(false)
    }

    /**
     * Error and completion reach the listener posted: Jzvd releases the media player after these
     * return, which would release the one a listener had just started.
     */
    override fun onStateError() {
        super.onStateError()
        post { onPlayListener?.onPlayError() }
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        post { onPlayListener?.onComplete() }
    }
}
