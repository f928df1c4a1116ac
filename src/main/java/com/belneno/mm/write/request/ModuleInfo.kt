/*
 * Bundles one form page's ids, page and form sizes, image and cover paths, code values and its
 * tables into a single Parcelable value for passing between Android components.
 */
package com.belneno.mm.write.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ModuleInfo(
    var formPageId: Int,
    var formId: Int,
    var pageNumber: Int,
    var pageWidth: Int,
    var pageHeight: Int,
    var formWidth: Int,
    var formHeight: Int,
    var pageImgPath: String,
    var codeS: Int, var codeO: Int, var codeN: Int, var codeP: Int,
    var formName: String,
    var formCover: String,
    var tableList: List<Table>,
    var pageNum: Int,
) : Parcelable
