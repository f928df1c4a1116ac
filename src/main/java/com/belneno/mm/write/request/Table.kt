/*
 * Describes one table area on a form page, with its ids, name, corner coordinates, a RectF and the
 * components inside, all Parcelable.
 */
package com.belneno.mm.write.request

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Table(
    var tableId: Int = 0,
    var pageId: Int = 0,
    var formId: Int = 0,
    var tableName: String = "",
    var x0: Int = 0, var y0: Int = 0, var x1: Int = 0, var y1: Int = 0,
    var tableComponentsList: MutableList<TableComponent>,
    var rectF: RectF,
) : Parcelable
