/*
 * One component inside a table, linked back by tableId, with a type code, content path, corner
 * coordinates and a RectF, passed as Parcelable.
 */
package com.belneno.mm.write.request

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class TableComponent(
    var componentsId: Int = 0,
    var tableId: Int = 0,
    var componentsType: Int = 0,
    var contentPath: String = "",//该类型组件的内容路径
    var x0: Int = 0, var y0: Int = 0, var x1: Int = 0, var y1: Int = 0,
    var rectF: RectF,
) : Parcelable
