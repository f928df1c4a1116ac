package com.zenlenix.device

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** The day of [ms], e.g. 2020-01-31. */
    @JvmStatic
    fun formatDate(ms: Long): String = getDate(ms, "yyyy-MM-dd")

    @JvmStatic
    fun getDate(ms: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(ms))

    /** The age in whole years of someone born at [birthday] (ms), e.g. "6岁"; empty when unknown. */
    @JvmStatic
    fun format(birthday: Long?): String {
        if (birthday == null || birthday <= 0) return ""
        val born = Calendar.getInstance().apply { timeInMillis = birthday }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) age--
        return "${maxOf(age, 0)}岁"
    }
}
