/*
 * Base activity that adjusts the status bar whenever a content view is set, wires a back button to
 * finish and manages a submit button's label and enabled state. On API 21–22 the status bar is
 * made translucent and the content root gets top padding equal to its height, unless a subclass
 * overrides isStatusBarPaddingEnabled to true. From API 23 the bar is set to white through
 * StatusBarCompat. View lookups go through findCachedView, which memoises findViewById by id.
 */
package com.image.select

import android.graphics.Color
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zenlenix.device.DensityUtils
import com.githang.statusbar.StatusBarCompat

open class BaseActivity : AppCompatActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            if (!isStatusBarPaddingEnabled) {
                //获取状态栏的高度
                val statusBarHeight1 = DensityUtils.getStatusBarHeight(resources)
                //将状态栏的高度加载根布局的内间距
                (window.findViewById<ViewGroup>(android.R.id.content)).setPadding(0, statusBarHeight1, 0, 0)
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            StatusBarCompat.setStatusBarColor(this, Color.WHITE, true)
        }

        // Both optional views are looked up through the cache, so layouts without iv_back or
        // tv_submit are tolerated here.
        val back = findCachedView(R.id.iv_back) as ImageView?
        back?.setOnClickListener { finish() }

        val btnSubmit = findCachedView(R.id.tv_submit) as TextView?
        btnSubmit?.isEnabled = false
    }

    /**
     * Requires tv_submit to exist in the layout, because the non-null casts throw otherwise. For
     * example, 3 of 9 shows 完成(3/9) and enables the button, while 0 restores the default text and
     * disables it.
     */
    fun updateSubmitButton(selectedImageCount: Int, maxSelectCount: Int) {
        if (selectedImageCount > 0) {
            (findCachedView(R.id.tv_submit) as TextView).text = "完成($selectedImageCount/$maxSelectCount)"
        } else {
            (findCachedView(R.id.tv_submit) as TextView).text = getText(R.string.btn_submit_text)
        }
        (findCachedView(R.id.tv_submit) as TextView).isEnabled = selectedImageCount > 0
    }

    open fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resId]
        // A null result is stored but looked up again on the next call. Call clearViewCache after
        // replacing the content view, or stale views are returned.
        if (null == view) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    /** 为true时不给根布局设置状态栏高度的内间距 */
    open val isStatusBarPaddingEnabled: Boolean
        get() = false

    open fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }
}
