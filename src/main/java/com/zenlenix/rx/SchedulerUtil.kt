package com.zenlenix.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerUtil {
    /**
     * Work on the io scheduler, results on the main thread.
     */
    fun <T> ioToMain(): BaseScheduler<T> = object : BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread()) {}
}
