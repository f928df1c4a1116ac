/*
 * Turns startActivityForResult into an RxJava Observable by keeping one PublishSubject per request
 * code inside a framework fragment. startForResult registers the subject and launches the activity
 * only once someone subscribes. onActivityResult then emits the single result, completes the
 * subject and forgets the code.
 */
package com.miroto.activity.lib.result

import android.app.Fragment
import android.content.Intent
import android.util.SparseArray
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 利用一个fragment来管理startActivityForResult的使用的Fragment
 */
class OnResultFragment : Fragment() {
    /**
     * requestCode对应一个发射器
     */
    private val subjects = SparseArray<PublishSubject<ActivityResultInfo>>()
    /**
     * 开始startActivityForResult
     *
     * @param intent the intent
     * @param requestCode the request code
     * @return the observable
     */
    fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        val subject = PublishSubject.create<ActivityResultInfo>()
        // Reusing a request code that is still pending replaces the old subject, and the old one
        // never receives a result.
        subjects.put(requestCode, subject)
        // A PublishSubject only delivers to current subscribers, so launching on subscribe keeps
        // the result from arriving before anyone listens; each further subscription launches the
        // activity again.
        return subject.doOnSubscribe { startActivityForResult(intent, requestCode) }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val subject = subjects.get(requestCode)
        if (subject != null) {
            subject.onNext(ActivityResultInfo(requestCode, resultCode, data))
            subject.onComplete()
        }
        // The code is removed whether or not it was known, so each registration delivers at most
        // one result.
        subjects.remove(requestCode)
    }
}
