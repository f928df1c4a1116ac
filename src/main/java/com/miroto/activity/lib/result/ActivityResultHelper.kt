package com.miroto.activity.lib.result

import android.app.Activity
import android.app.Fragment
import android.support.v7.app.AppCompatActivity

/**
 * The targets' way in to the result fragment of an activity or fragment: it finds or adds the
 * headless fragment through RxActivityResult and returns what starts activities for a result.
 */
internal object ActivityResultHelper {
    fun getOrAddFragment(activity: Activity): RxActivityResult = RxActivityResult.from(activity)

    fun getOrAddFragment(activity: AppCompatActivity): RxActivityResult = RxActivityResult.from(activity)

    fun getOrAddFragment(fragment: Fragment): RxActivityResult = RxActivityResult.from(fragment)

    fun getOrAddFragment(fragment: android.support.v4.app.Fragment): RxActivityResult = RxActivityResult.from(fragment)
}
