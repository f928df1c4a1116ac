/*
 * Bridges startActivityForResult to an Observable through a support-library fragment. Each request
 * code maps to a PublishSubject that emits one ActivityResultInfo and then completes. The activity
 * is started only when the returned Observable is subscribed to.
 */
package com.miroto.activity.lib.result

import android.content.Intent
import android.support.v4.app.Fragment
import android.util.SparseArray
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 利用一个fragment来管理startActivityForResult的使用的Fragment
 */
class OnResultSupportFragment : Fragment() {
    /**
     * An entry lives from startForResult until the matching onActivityResult arrives.
     */
    private val subjects = SparseArray<PublishSubject<ActivityResultInfo>>()

    /**
     * 开始startActivityForResult
     * @param intent
     * @param requestCode
     * @return
     */
    fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        //创建与requestCode对应的返回信号
        val subject = PublishSubject.create<ActivityResultInfo>()
        subjects.put(requestCode, subject)
        // The launch waits for subscription so the listener is already attached when the result
        // comes back.
        return subject.doOnSubscribe { startActivityForResult(intent, requestCode) }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A code that was never registered here, or was already answered, finds no subject and its
        // result is dropped.
        val subject = subjects.get(requestCode)
        if (subject != null) {
            subject.onNext(ActivityResultInfo(requestCode, resultCode, data))
            subject.onComplete()
        }
        subjects.remove(requestCode)
    }
}
