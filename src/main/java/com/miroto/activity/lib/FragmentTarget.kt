/*
 * Lets the route builder start activities from a platform Fragment: the context is the fragment's
 * host activity, plain starts go through the fragment, and result starts go through the fragment
 * returned by ActivityResultHelper.getOrAddFragment.
 */
package com.miroto.activity.lib

import android.app.Fragment
import android.content.Context
import android.content.Intent
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ActivityResultHelper
import io.reactivex.Observable

class FragmentTarget(private val mFragment: Fragment) : StartTarget {
    override fun getContext(): Context = mFragment.activity

    override fun startActivity2(intent: Intent) {
        mFragment.startActivity(intent)
    }

    override fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return ActivityResultHelper.getOrAddFragment(mFragment).startForResult(intent, requestCode)
    }
}
