/*
 * Groups click debouncing, three-digit page number padding and host-prefixing of relative image
 * paths; only the debounce keeps state, and that method is synchronized.
 */
package com.dalrivan.basewrite.utils

import android.text.TextUtils
import com.zenlenix.net.api.ApiConfig

object  CustomUtils {
    private var lastClickTime: Long = 0

    /** The image CDN that relative paths live on. */
    private val imageHost = ApiConfig.server("http://cdn.imagehost.example/")

    /* 判断用户是否重复点击
*/
    //是否重复反应
    // 截取小于500毫秒时不反应,多长时间不反应根据需求写
    @Synchronized
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        // A rejected click does not move lastClickTime, so the 500 ms window runs from the last
        // accepted click.
        if (time - lastClickTime < 500) {
            return true
        }
        lastClickTime = time
        return false
    }

    fun getPageNumStr(pageNum: Int?): String {
        if (pageNum == null) {
            return ""
        }
        // For example, 7 becomes "007", 42 becomes "042" and 123 is returned unchanged.
        return when {
            pageNum < 10 -> {
                "00${pageNum}"
            }
            pageNum < 100 -> {
                "0${pageNum}"
            }
            else -> {
                "$pageNum"
            }
        }
    }

    fun getImageUrl(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return url
        }
        // For example, "a/b.png" becomes imageHost followed by "a/b.png", while a URL that already
        // starts with "http" passes through unchanged.
        return if (!url.startsWith("http") && !url.startsWith("https")) {
            "$imageHost${url}"
        } else {
            url
        }
    }
}
