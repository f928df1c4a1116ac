/*
 * Reports either a nullable success value or an error code with an optional message.
 */
package com.zenlenix.mvp

interface DataCallback<T> {
    fun onSuccess(success: T?)
    fun onError(code: Int, msg: String?)
}
