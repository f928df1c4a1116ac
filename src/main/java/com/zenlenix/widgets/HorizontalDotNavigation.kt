/*
 * A centred horizontal row of dot ImageViews in which the dot at selectedIndex uses the selected
 * drawable and the others use the plain one. Three dots are built on construction. setLength
 * replaces them with a new count, and setSelected restyles the existing dots.
 */
package com.zenlenix.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zenlenix.R
import com.miroto.xlog.Logger

class HorizontalDotNavigation : LinearLayout {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Zero or a negative value gives an empty range in createDots, so no dots are shown.
     */
    private var dotCount: Int = 3

    /**
     * Kept across setLength, so rebuilt dots mark the same index as selected.
     */
    private var selectedIndex: Int = 0

    private lateinit var mContext: Context

    private var dots: MutableList<ImageView> = ArrayList()

    constructor(context: Context) : super(context) {
        this.mContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView(context)
    }

    private fun initView(context: Context) {
        this.mContext = context
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Dots are built here from the default count of 3; setLength rebuilds them.
        createDots()
    }

    fun setLength(sum: Int) {
        dotCount = sum
        removeAllViews()
        dots.clear()
        createDots()
    }

    /**
     * selected is a 0-based index. A value outside that range leaves every dot unselected.
     */
    fun setSelected(selected: Int) {
        Logger.e("setSelected.. $selected")
        selectedIndex = selected
        for ((index, view) in dots.withIndex()) {
            if (index == selected) {
                view.setImageResource(R.drawable.shape_dot_navigation_step_bg_p)
            } else {
                view.setImageDrawable(resources.getDrawable(R.drawable.shape_dot_navigation_step_bg))
            }
        }
    }

    /**
     * Appends without clearing, so a direct second call doubles the dots. setLength clears the
     * views and the list first.
     */
    fun createDots() {
        for (content in 0 until dotCount) {
            val dot = ImageView(mContext)
            val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dot.layoutParams = params
            dot.setPadding(dpToPx(5), 0, dpToPx(5), 0)
            if (content == selectedIndex) {
                dot.setImageDrawable(resources.getDrawable(R.drawable.shape_dot_navigation_step_bg_p))
            } else {
                dot.setImageDrawable(resources.getDrawable(R.drawable.shape_dot_navigation_step_bg))
            }

            dots.add(dot)

            addView(dot)
        }
    }

    private fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        // Integer maths truncates. For example, 5 dp at 480 dpi gives 5*480/160 = 15 px.
        return dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }


    /**
     * Searches this layout's own subtree and memoises each result by id. A null result is
     * re-queried on the next call.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    /**
     * 清除View缓存.
     */
    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }
}
