/*
 * Declares view-side calls for toasts, messages and showing or dismissing loading.
 */
package com.zenlenix.mvp

interface BaseView {
    /**
     * 显示toast
     */
    fun showToast(toastContent: String?)


    fun showMessage(message: String)

    fun dismissLoading()
    /**
     * 展示进度对话框
     */
    fun showLoading()

}
