/*
 * Lets StartTarget callers launch from a plain Activity. Ordinary starts call the activity
 * directly. startForResult hands the intent and code to the helper fragment that
 * ActivityResultHelper finds or adds on this activity, and returns that fragment's result
 * Observable.
 */
package com.miroto.activity.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.miroto.activity.lib.result.ActivityResultHelper
import com.miroto.activity.lib.result.ActivityResultInfo
import io.reactivex.Observable

internal class ActivityTarget(private val mActivity: Activity) : StartTarget {

    override fun getContext(): Context {
        return mActivity
    }

    override fun startActivity2(intent: Intent) {
        mActivity.startActivity(intent)
    }

    override fun startForResult(intent: Intent, code: Int): Observable<ActivityResultInfo> {
        return ActivityResultHelper.getOrAddFragment(mActivity)
            .startForResult(intent, code)
    }

}
