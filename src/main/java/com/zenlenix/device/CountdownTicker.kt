package com.zenlenix.device

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object CountdownTicker {
    /** Emits n, n-1, ... 0, one a second, on the main thread, then completes. */
    @JvmStatic
    fun countdown(n: Int): Observable<Int> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take((n + 1).toLong())
            .map { n - it.toInt() }
            .observeOn(AndroidSchedulers.mainThread())
}
