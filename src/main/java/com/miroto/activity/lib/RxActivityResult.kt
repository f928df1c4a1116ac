/*
 * Entry point that picks the StartTarget matching the caller's host type and wraps it in a
 * RouteBuilderImpl. The chosen target decides how intents are started and how results are
 * collected.
 */
package com.miroto.activity.lib

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.support.v7.app.AppCompatActivity

object RxActivityResult {

    fun forActivity(activity: Activity): RouteBuilderImpl {
        return RouteBuilderImpl(ActivityTarget(activity))
    }

    fun forAppCompatActivity(activity: AppCompatActivity): RouteBuilderImpl {
        return RouteBuilderImpl(AppCompatActivityTarget(activity))
    }

    /**
     * Results come back only if the context passed in is an Activity. Otherwise the result stream
     * is empty.
     */
    fun forContext(context: Context): RouteBuilderImpl {
        return RouteBuilderImpl(ContextTarget(context))
    }

    /**
     * This overload takes the framework android.app.Fragment, while forSupportFragment takes the
     * support-library Fragment.
     */
    fun forFragment(fragment: Fragment): RouteBuilderImpl {
        return RouteBuilderImpl(FragmentTarget(fragment))
    }

    fun forSupportFragment(fragment: android.support.v4.app.Fragment): RouteBuilderImpl {
        return RouteBuilderImpl(SupportFragmentTarget(fragment))
    }

}
