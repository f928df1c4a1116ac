/*
 * Works like FragmentTarget but for the support-library Fragment. The context is taken from the
 * fragment itself, and result starts are routed through the fragment returned by
 * ActivityResultHelper.getOrAddFragment.
 */
package com.miroto.activity.lib

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ActivityResultHelper
import io.reactivex.Observable

class SupportFragmentTarget(private val mFragment: Fragment) : StartTarget {
    /**
     * The !! throws a NullPointerException when the fragment is not attached and has no context.
     */
    override fun getContext(): Context = mFragment.context!!

    override fun startActivity2(intent: Intent) {
        mFragment.startActivity(intent)
    }

    override fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return ActivityResultHelper.getOrAddFragment(mFragment).startForResult(intent, requestCode)
    }
}
