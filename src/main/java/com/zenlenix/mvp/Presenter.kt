/*
 * Presenter contract that attaches to and detaches from a view of type V, and also implements
 * BaseView.
 */
package com.zenlenix.mvp

interface Presenter<V : BaseView> : BaseView {
    /**
     * 关联view
     */
    fun attachView(view: V)

    /**
     * 释放view
     */
    fun detachView()
}
