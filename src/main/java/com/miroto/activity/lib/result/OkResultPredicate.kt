package com.miroto.activity.lib.result

import android.app.Activity
import io.reactivex.functions.Predicate

/**
 * Meant for filter: passes only results whose resultCode is RESULT_OK, so cancelled results and
 * custom codes are dropped.
 */
class OkResultPredicate : Predicate<ActivityResultInfo> {

    @Throws(Exception::class)
    override fun test(activityResultInfo: ActivityResultInfo): Boolean {
        return isOk(activityResultInfo)
    }


    /**
     * Is ok boolean.
     *
     * @param activityResultInfo the activity result info
     * @return the boolean
     */
    open fun isOk(activityResultInfo: ActivityResultInfo): Boolean {
        return activityResultInfo.resultCode == Activity.RESULT_OK
    }
}
