/*
 * Abstracts the launch origin, giving builders a Context, plain starts, and result starts returned
 * as an Observable.
 */
package com.miroto.activity.lib

import android.content.Context
import android.content.Intent
import com.miroto.activity.lib.result.ActivityResultInfo
import io.reactivex.Observable

interface StartTarget {
    fun getContext(): Context
    fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo>
    fun startActivity2(intent: Intent)
}
