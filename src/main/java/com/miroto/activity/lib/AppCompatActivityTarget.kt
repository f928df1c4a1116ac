/*
 * Lets StartTarget callers launch from an AppCompatActivity. startActivity2 calls the activity
 * directly. startForResult passes the intent and request code to the helper fragment obtained from
 * ActivityResultHelper for this activity.
 */
package com.miroto.activity.lib

import android.content.Context
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import com.miroto.activity.lib.result.ActivityResultHelper
import com.miroto.activity.lib.result.ActivityResultInfo
import io.reactivex.Observable

internal class AppCompatActivityTarget(private val mActivity: AppCompatActivity) : StartTarget {

    override fun getContext(): Context {
        return mActivity
    }

    override fun startActivity2(intent: Intent) {
        mActivity.startActivity(intent)
    }

    /**
     * The result arrives through the returned Observable rather than through the activity's own
     * onActivityResult.
     */
    override fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return ActivityResultHelper.getOrAddFragment(mActivity)
            .startForResult(intent, requestCode)
    }

}
