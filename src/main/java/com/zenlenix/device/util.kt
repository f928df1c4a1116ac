package com.zenlenix.device

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds the screen that is in front while it lives, for helpers that need an activity. */
@Suppress("ClassName")
object util {
    private var activity: WeakReference<Activity>? = null

    @JvmStatic
    fun initActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    @JvmStatic
    fun release() {
        activity = null
    }

    @JvmStatic
    fun getActivity(): Activity? = activity?.get()
}
