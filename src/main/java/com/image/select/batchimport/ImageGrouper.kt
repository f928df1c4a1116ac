/*
 * Splits a list of images into day groups on an IO thread and reports the groups and the summed
 * image sizes on the main thread. Each image is compared only with the last group, so the input
 * order decides the grouping: days A, A, B, A give three groups, not two. On error the callback
 * gets null and 0.
 */
package com.image.select.batchimport

import com.zenlenix.device.TimeUtil
import com.image.select.bean.ImageInfo
import com.miroto.xlog.Logger
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 按照天分组
 */
class ImageGrouper {
    /**
     * Kept as a field and reset at the start of each groupByDate call.
     */
    private var totalLength = 0L
    /**
     * length is the sum of image.size over every image that was processed.
     */
    interface BatchCallback{
        fun onGrouped(batchImages : ArrayList<BatchImageInfo>?, length:Long)
    }

    fun groupByDate(srcImageList: ArrayList<ImageInfo>, callback: BatchCallback) {
        // Shared by the Consumer, which fills it on the IO thread, and the Observer, which reads
        // it only in onComplete after every image is added.
        var batchImages = ArrayList<BatchImageInfo>()
        totalLength = 0L
        Observable.fromIterable(srcImageList)
            .doOnNext(object : Consumer<ImageInfo> {
                override fun accept(t: ImageInfo){
                    group(t)
                }
                fun group(image: ImageInfo){
                    totalLength += image.size
                    // The first image always opens the first group, and its addTime becomes that
                    // group's timestamp.
                    if (batchImages.size == 0) {
                        var batchImage = BatchImageInfo()
                        //初始化第一个
                        batchImage.timestamp = image.addTime
                        batchImage.addImage(image)
                        batchImages.add(batchImage)
                    } else {
                        val lastBatchImage = batchImages[batchImages.size - 1]
                        // addTime is multiplied by 1000 before formatting, and two images share a
                        // group only when TimeUtil gives the same date string for both.
                        if (TimeUtil.formatDate(lastBatchImage.timestamp*1000) != TimeUtil.formatDate(image.addTime*1000)) {
                            val newBatch = BatchImageInfo()
                            newBatch.timestamp = image.addTime
                            newBatch.addImage(image)
                            //与最后一个分组日期不同，需要添加一个新的分组
                            batchImages.add(newBatch)
                        } else {
                            //同一天，加入最后一个分组
                            lastBatchImage.addImage(image)
                        }
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ImageInfo> {
                override fun onComplete() {
                    Logger.e("size:"+batchImages.size + ",totalLength:"+totalLength)
                    // Runs on the main thread once every image has passed through group.
                    callback.onGrouped(batchImages, totalLength)
                }
                override fun onSubscribe(d: Disposable){}
                // Each image is delivered here as well, but onImage does nothing with it.
                override fun onNext(t: ImageInfo) {
                    onImage(t)
                }
                fun onImage(imageInfo: ImageInfo){
                }

                override fun onError(e: Throwable) {
                    Logger.logException(e)
                    // After an error, part of the grouping may already be built, but the callback
                    // gets null and a length of 0.
                    callback.onGrouped(null,0)
                }

            })
    }
}
