package com.dalrivan.write.clazz

/**
 * What ClassJzvdStd reports to its host.
 */
interface OnPlayListener {
    /**
     * The clarity button was tapped; true means the host shows its own clarity panel.
     */
    fun onInterceptClick(): Boolean

    fun onBackClick()

    fun onPlayError()

    /**
     * True when playback starts or resumes, false when it pauses.
     */
    fun onStateChanged(state: Boolean)

    fun onComplete()
}
