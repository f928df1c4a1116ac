/*
 * Callback whose start and finish hooks surround either a success value or an error code.
 */
package com.zenlenix.mvp

interface ResultListener<T> {
    fun onStart()
    fun onSuccess(data: T)
    fun onError(code: Int, error: String)
    fun onFinish()
}
