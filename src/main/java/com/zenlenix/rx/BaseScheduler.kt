/*
 * Applies one subscribeOn/observeOn pair to all five RxJava stream types, so a single instance can
 * be passed to compose on any of them. Subclasses supply the two schedulers. subscribeOn decides
 * where the upstream subscription and its work run, and observeOn decides where downstream
 * receives results.
 */
package com.zenlenix.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * 调度封装
 */
abstract class BaseScheduler<T>(private val subscriberOnScheduler: Scheduler, private val observableOnScheduler: Scheduler) : CompletableTransformer, FlowableTransformer<T, T>, MaybeTransformer<T, T>, ObservableTransformer<T, T>,
        SingleTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(subscriberOnScheduler).observeOn(observableOnScheduler)
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream.subscribeOn(subscriberOnScheduler).observeOn(observableOnScheduler)
    }

    override fun apply(upstream: Maybe<T>): MaybeSource<T> {
        return upstream.subscribeOn(subscriberOnScheduler).observeOn(observableOnScheduler)
    }

    /**
     * Completable carries no items, so only completion and error signals are moved to
     * observableOnScheduler.
     */
    override fun apply(upstream: Completable): CompletableSource {
        return upstream.subscribeOn(subscriberOnScheduler).observeOn(observableOnScheduler)
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.subscribeOn(subscriberOnScheduler).observeOn(observableOnScheduler)
    }
}
