/*
 * Observer base whose subscribe, error and completion callbacks do nothing, so subclasses need
 * only implement onNext.
 */
package com.miroto.activity.lib.result

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class ResultObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
