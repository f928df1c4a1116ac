package com.dalrivan.write.util

import android.app.Activity
import java.lang.ref.WeakReference

/** The screens to close together on logout: each registers itself and releases when it goes. */
object ActivityHelper {
    private val activities = ArrayList<WeakReference<Activity>>()

    fun register(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    /** Called from onDestroy: drops the destroyed screens, the releasing one among them. */
    fun release() {
        activities.removeAll { it.get()?.isDestroyed ?: true }
    }

    fun finishAll() {
        for (ref in activities) {
            ref.get()?.finish()
        }
        activities.clear()
    }
}
