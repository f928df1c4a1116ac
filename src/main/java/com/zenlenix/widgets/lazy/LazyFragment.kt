/*
 * The fragment calls loadData once, when it is prepared, visible, not destroyed and not yet
 * loaded. Either setUserVisibleHint(true) or setPrepared(true) can be the last condition met, and
 * each one re-checks shouldLoad. Subclasses call setPrepared after their view is ready and
 * markLoaded(true) after loading, or every later visibility change loads again. onDestroyView
 * clears loaded and prepared so a recreated view loads once more.
 */
package com.zenlenix.widgets.lazy

import android.view.View
import com.miroto.xlog.Logger
import com.zenlenix.widgets.fragment.BaseFragment

/**
 * 懒加载Fragment. 继承自BaseFragment
 */
@Suppress("unused")
abstract class LazyFragment : BaseFragment() {

    /**
     * Memoised views of the current root view, emptied in onDestroyView so views from a destroyed
     * layout are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Fragment当前状态是否可见.
     */
    private var visible: Boolean = false

    /**
     * 是否已经加载过.
     */
    private var loaded: Boolean = false

    /**
     * 是否已准备好加载.
     */
    private var prepared: Boolean = false

    /**
     * Fragment当前状态是否已经销毁.
     */
    private var destroyed: Boolean = false

    /**
     * Debug TAG
     */
    private var logTag: String? = null

    /**
     * Fragment当前状态是否可见.
     */
    protected var isFragmentVisible: Boolean
        get() = visible
        set(visible) {
            this.visible = visible
        }

    /**
     * 是否已经加载过.
     */

    protected var isLoaded: Boolean
        get() = loaded
        set(loaded) {
            this.loaded = loaded
        }

    /**
     * Fragment当前状态是否已经销毁.
     */
    protected val isDestroyed: Boolean
        get() = destroyed

    protected fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    /**
     * Debug TAG
     */
    protected fun setDebugTag(tag: String) {
        this.logTag = tag
    }

    /**
     * Debug TAG
     */

    protected fun getDebugTag(): String {
        return logTag ?: ""
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // After super, userVisibleHint equals isVisibleToUser.
        if (userVisibleHint) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    /**
     * setUserVisibleHint(true)时调用.
     */
    protected open fun onVisible() {
        logTag?.let { Logger.e(it) }
        visible = true
        lazyLoad()
    }

    /**
     * setUserVisibleHint(false)时调用.
     */
    protected open fun onInvisible() {
        logTag?.let { Logger.e(it) }
        // Does not cancel a load that has already started.
        visible = false
    }

    /**
     * 懒加载，仅当用户可见并且Fragment初始化（prepared）的时候才去真正的加载数据[loadData].
     */
    protected fun lazyLoad() {
        if (shouldLoad()) {
            loadData()
        }
    }

    /**
     * Called when fragment is visible, prepared and not yet loaded.
     */
    protected abstract fun loadData()

    protected fun setPrepared(prepared: Boolean) {
        this.prepared = prepared
        // Lets a fragment that was already visible load as soon as it becomes prepared.
        if (this.shouldLoad()) {
            loadData()
        }
    }

    /**
     * 避免重复加载：子类加载数据后必须调用.<br></br>
     */
    protected fun markLoaded(isLoaded: Boolean) {
        // Once loaded is true further calls do nothing, including markLoaded(false). resetLoaded
        // is the way to clear the flag.
        if (loaded) return
        // The destroyed flag is also cleared here.
        destroyed = false
        loaded = isLoaded
    }

    protected fun shouldLoad(): Boolean {
        // 已准备、可见、未销毁且没有加载过
        return prepared && visible && !destroyed && !loaded
    }

    fun resetLoaded() {
        this.loaded = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing loaded and prepared lets the next view load again once it is prepared. visible keeps its value.
        loaded = false
        prepared = false
        destroyed = false
        clearViewCache()
    }

    open fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resId]
        if (null == view) {
            // Returns null without caching when there is no view yet or it is gone.
            val root = getView() ?: return null
            view = root.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    open fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }
}
