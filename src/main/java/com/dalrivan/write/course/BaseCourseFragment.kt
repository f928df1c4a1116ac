/*
 * Holds the hosting BaseCourseActivity from attach to detach so subclasses can reach it. onAttach
 * requires the host context to be a BaseCourseActivity, and outside that window the reference is
 * null.
 */
package com.dalrivan.write.course

import android.content.Context
import com.zenlenix.widgets.lazy.LazyFragment

/**
 * 里面实现了对应activity和fragment对应的关系
 */
abstract class BaseCourseFragment : LazyFragment(){

    private var activity: BaseCourseActivity? = null

    protected fun setCourseActivity(baseCourseActivity: BaseCourseActivity?) {
        activity = baseCourseActivity
    }

    protected fun getCourseActivity(): BaseCourseActivity? {
        return activity
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.activity = context as BaseCourseActivity
    }

    override fun onDetach() {
        super.onDetach()
        this.activity = null
    }
}
