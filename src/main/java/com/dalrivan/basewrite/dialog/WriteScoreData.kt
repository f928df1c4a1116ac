/*
 * Carries a writing score with total, missing and wrong-order stroke counts. It is Serializable so
 * it can be stored in a Bundle.
 */
package com.dalrivan.basewrite.dialog

import java.io.Serializable

data class WriteScoreData(val score: Int = 0,
                          //总笔画数
                          val countTotal: Int = 0,
                          //漏笔画数
                          val countDiff: Int = 0,
                          //笔顺错误数
                          val countOrder: Int = 0
) : Serializable
