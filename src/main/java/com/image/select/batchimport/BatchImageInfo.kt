/*
 * Holds one day's group of images as a Parcelable, so a group can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must keep the same order: the long timestamp first,
 * then the typed ImageInfo list.
 */
package com.image.select.batchimport

import android.os.Parcel
import android.os.Parcelable
import com.image.select.bean.ImageInfo

class BatchImageInfo():Parcelable{
    var timestamp = 0L
    var images = ArrayList<ImageInfo>()

    constructor(parcel: Parcel) : this() {
        timestamp = parcel.readLong()
        // readTypedList fills the list created by the field initialiser, which runs before this
        // constructor body.
        parcel.readTypedList(images, ImageInfo.CREATOR)
    }

    fun addImage(image:ImageInfo){
        images.add(image)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeTypedList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatchImageInfo> {
        override fun createFromParcel(parcel: Parcel): BatchImageInfo {
            return BatchImageInfo(parcel)
        }

        override fun newArray(size: Int): Array<BatchImageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
