/*
 * Entry point that turns starting an activity for a result into an Observable of
 * ActivityResultInfo. A from factory picks a private constructor by host type, and that
 * constructor finds or adds a headless result fragment under a fixed tag. Support-library hosts
 * get the support fragment and framework hosts the framework one. startForResult builds an Intent
 * when given a class, then delegates to whichever fragment is set, falling back to an empty
 * Observable.
 */
package com.miroto.activity.lib.result

import android.annotation.TargetApi
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import io.reactivex.Observable

class RxActivityResult {
    private var fragment: OnResultFragment? = null
    private var supportFragment: OnResultSupportFragment? = null

    /**
     * Each constructor fills just one of the two fields: support hosts set supportFragment and
     * framework hosts set fragment.
     */
    private constructor(activity: AppCompatActivity) {
        supportFragment = getOrAddFragment(activity)
    }

    private constructor(fragment: android.support.v4.app.Fragment) {
        supportFragment = getOrAddFragment(fragment)
    }

    private constructor(activity: Activity) {
        fragment = getOrAddFragment(activity)
    }

    private constructor(fragment: Fragment) {
        this.fragment = getOrAddFragment(fragment)
    }

    private fun getOrAddFragment(activity: AppCompatActivity): OnResultSupportFragment {
        var fragment = findFragment(activity)
        if (fragment == null) {
            fragment = OnResultSupportFragment()
            val manager = activity.supportFragmentManager
            // commitAllowingStateLoss avoids throwing once the host has saved its state.
            // executePendingTransactions performs the add at once, so the fragment is attached
            // before startActivityForResult is called on it and a later findFragment sees it
            // instead of adding a duplicate.
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            manager.executePendingTransactions()
        }
        return fragment
    }

    private fun getOrAddFragment(activity: Activity): OnResultFragment {
        var fragment = findFragment(activity)
        if (fragment == null) {
            fragment = OnResultFragment()
            val manager = activity.fragmentManager
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            manager.executePendingTransactions()
        }
        return fragment
    }

    private fun getOrAddFragment(fragment: android.support.v4.app.Fragment): OnResultSupportFragment {
        var supportFragment = findFragment(fragment)
        if (supportFragment == null) {
            supportFragment = OnResultSupportFragment()
            // Inside a fragment, the result fragment goes into that fragment's child manager
            // rather than the activity's.
            val childFragmentManager = fragment.childFragmentManager
            childFragmentManager.beginTransaction().add(supportFragment, TAG).commitAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }
        return supportFragment
    }

    /**
     * Child fragment managers on framework fragments exist from API 17, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun getOrAddFragment(fragment: Fragment): OnResultFragment? {
        var onResultFragment = findFragment(fragment)
        if (onResultFragment == null) {
            onResultFragment = OnResultFragment()
            val childFragmentManager = fragment.childFragmentManager
            childFragmentManager.beginTransaction().add(onResultFragment, TAG).commitAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }
        return onResultFragment
    }

    private fun findFragment(activity: AppCompatActivity): OnResultSupportFragment? {
        // With no fragment under the tag the result is null; a fragment of another type under the
        // same tag throws ClassCastException.
        return activity.supportFragmentManager.findFragmentByTag(TAG) as OnResultSupportFragment?
    }

    private fun findFragment(activity: Activity): OnResultFragment? {
        return activity.fragmentManager.findFragmentByTag(TAG) as OnResultFragment?
    }

    private fun findFragment(activity: android.support.v4.app.Fragment): OnResultSupportFragment? {
        return activity.childFragmentManager.findFragmentByTag(TAG) as OnResultSupportFragment?
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun findFragment(fragment: Fragment): OnResultFragment? {
        return fragment.childFragmentManager.findFragmentByTag(TAG) as OnResultFragment?
    }

    fun startForResult(clz: Class<*>, requestCode: Int): Observable<ActivityResultInfo> {
        return startForResult(clz, null, requestCode)
    }

    fun startForResult(clz: Class<*>, bundle: Bundle?, requestCode: Int): Observable<ActivityResultInfo> {
        // The Context comes from whichever result fragment is set. If that fragment is not
        // attached, context stays null and the call returns an empty Observable that completes
        // without launching anything.
        var context: Context? = null
        if (fragment != null) {
            context = fragment!!.activity
        } else if (supportFragment != null) {
            context = supportFragment!!.context
        }
        if (context != null) {
            val intent = Intent(context, clz)
            if (bundle != null)
                // Extras are copied only when a bundle is given; a null bundle yields a bare
                // explicit Intent.
                intent.putExtras(bundle)
            return startForResult(intent, requestCode)
        } else
            return Observable.empty()
    }

    fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        // The framework fragment is checked first; the support fragment is used only when it is
        // absent.
        if (fragment != null) {
            return fragment!!.startForResult(intent, requestCode)
        }
        fragment?.let { return it.startForResult(intent, requestCode) }
        supportFragment?.let { return it.startForResult(intent, requestCode) }
        // With neither fragment set, subscribers get immediate completion and no result.
        return Observable.empty()
    }

    companion object Factory {
        /**
         * Every host uses this one tag, so each fragment manager holds at most one result
         * fragment, and all calls through it share its request-code map.
         */
        private const val TAG = "ActivityOnResult"

        /**
         * 从activity创建.
         * @param activity the activity
         * @return the rx activity
         */
        fun from(activity: Activity): RxActivityResult {
            return RxActivityResult(activity)
        }

        /**
         * The overload is chosen by static type, so an AppCompatActivity held as an Activity takes
         * the framework path.
         */
        fun from(activity: AppCompatActivity): RxActivityResult {
            return RxActivityResult(activity)
        }

        /**
         * 从fragment创建.
         * @param fragment the fragment
         * @return the rx activity
         */
        fun from(fragment: android.support.v4.app.Fragment): RxActivityResult {
            return RxActivityResult(fragment)
        }

        fun from(fragment: Fragment): RxActivityResult {
            return RxActivityResult(fragment)
        }
    }
}
