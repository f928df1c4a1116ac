/*
 * Wraps any Context as a StartTarget. Plain starts always go through the context, but results can
 * be awaited only when that context is an Activity.
 */
package com.miroto.activity.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.miroto.activity.lib.result.ActivityResultHelper
import com.miroto.activity.lib.result.ActivityResultInfo
import io.reactivex.Observable

internal class ContextTarget(private val context: Context) : StartTarget {

    override fun getContext(): Context {
        return context
    }

    override fun startActivity2(intent: Intent) {
        getContext().startActivity(intent)
    }

    override fun startForResult(intent: Intent, code: Int): Observable<ActivityResultInfo> {
        // For a non-Activity context this returns Observable.empty(), which completes without
        // emitting, so subscribers get no result and no error.
        return if (getContext() is Activity) {
            ActivityResultHelper.getOrAddFragment(getContext() as Activity)
                .startForResult(intent, code)
        } else Observable.empty()
    }

}
