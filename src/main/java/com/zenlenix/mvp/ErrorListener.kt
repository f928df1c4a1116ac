/*
 * Receives a cancellation, a plain message, or an error code with its text.
 */
package com.zenlenix.mvp

interface ErrorListener {
    fun onCancel()
    fun onMessage(content: String)
    fun onError(code: Int, msg: String)
}
