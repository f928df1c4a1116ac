/*
 * Holds one activity result as a mutable triple: request code, result code and the optional
 * returned Intent.
 */
package com.miroto.activity.lib.result

import android.content.Intent

class ActivityResultInfo{
    var requestCode: Int
    var resultCode: Int
    var data: Intent?

    constructor(requestCode: Int, resultCode: Int, data: Intent?) {
        this.requestCode = requestCode
        this.resultCode = resultCode
        this.data = data
    }
}
