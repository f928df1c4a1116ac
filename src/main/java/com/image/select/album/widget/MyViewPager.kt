/*
 * Wraps ViewPager so that paging by touch can be turned off through swipeLocked: while it is true,
 * both touch hooks return false, so the pager neither takes gestures from its children nor
 * scrolls.
 */
package com.image.select.album.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class MyViewPager : ViewPager {

    private var swipeLocked: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!this.swipeLocked) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                false
            }

        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return !this.swipeLocked && super.onTouchEvent(event)
    }
}
