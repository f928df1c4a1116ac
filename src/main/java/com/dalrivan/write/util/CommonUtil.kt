/*
 * Process-wide helpers live in one object. URL builders prefix relative paths with the CDN host
 * from ApiConfig and append image or video processing queries. Other helpers handle session
 * teardown and login redirection, tap throttling, a cached screen-ratio check, storage figures for
 * the data partition, and number formatting. The timestamps and the cached ratio are mutable and
 * shared by every caller; isRapidTap and isRepeatTap both read and write lastActionTime.
 * toResizedImageUrl builds on toAbsoluteUrl, and toVideoCoverUrl builds on toHttpUrl.
 */
package com.dalrivan.write.util

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.zenlenix.BaseApplication
import com.zenlenix.db.model.BabyDbModel
import com.zenlenix.db.model.UserDbModel
import com.zenlenix.device.SizeFormatter
import com.zenlenix.event.AppExitEvent
import com.zenlenix.net.api.ApiConfig
import com.zenlenix.widgets.BaseActivity
import com.zenlenix.widgets.fragment.BaseFragment
import com.dalrivan.write.login.LoginActivity
import com.miroto.activity.lib.RxActivityResult
import com.miroto.xlog.Logger
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.greenrobot.eventbus.EventBus

/**
 * 常用的工具类
 */
@ExperimentalCoroutinesApi
object CommonUtil {

    /** The CDN that relative content paths live on. */
    private val cdnHost = ApiConfig.server("http://cdn.content.example/")

    /**
     * Holds the time of the last accepted forceLogout in epoch milliseconds; 0 lets the first call
     * through.
     */
    private var lastExitTime = 0L

    /**
     * Shared by isRapidTap and isRepeatTap, so a tap accepted by either one opens the blocking
     * window for both.
     */
    private var lastActionTime = 0L

    /**
     * -1 marks the ratio as unmeasured; getDesignWidth fills it on the first call and keeps it for
     * the life of the process.
     */
    private var screenRatio = -1f

    /**
     * 相对路径补全为 CDN 地址
     */
    fun toAbsoluteUrl(url: String?): String {
        // null becomes an empty string; an empty string is returned as is.
        if (TextUtils.isEmpty(url)) {
            return url ?: ""
        }
        // Only strings without an http prefix get the CDN host; for example, "img/a.png" becomes
        // the host followed by "img/a.png".
        return if (!url!!.startsWith("http") && !url.startsWith("https")) "$cdnHost$url" else url
    }

    private fun getScreenRatio(context: Context): Float {
        val manager = context.getSystemService("window") as WindowManager
        val metrics = DisplayMetrics()
        manager.defaultDisplay.getRealMetrics(metrics)
        val heightPixels = metrics.heightPixels
        val widthPixels = metrics.widthPixels
        // Always long side over short side, so the value is at least 1 in either orientation; for
        // example, 2400×1080 gives about 2.22.
        if (heightPixels > widthPixels) {
            return heightPixels * 1.0f / widthPixels
        }
        return widthPixels * 1.0f / heightPixels
    }

    fun getDesignWidth(context: Context): Float {
        if (screenRatio == -1f) {
            screenRatio = getScreenRatio(context)
        }
        // Near-square screens, with a ratio up to 1.43 (e.g. 2048×1536 ≈ 1.33), use a 435 design
        // width; taller ones such as 2.22 use 375.
        return if (screenRatio <= 1.43f) 435f else 375f
    }

    fun formatThreeDigits(index: Int?): String {
        if (index == null) {
            return ""
        }
        // Pads to three digits: 7 → "007" and 42 → "042"; 100 and above are unchanged, e.g. 1234 →
        // "1234".
        if (index < 10) {
            return "00$index"
        }
        if (index < 100) {
            return "0$index"
        }
        return index.toString()
    }

    /**
     * 补全 CDN 地址并附加图片压缩参数
     */
    fun toQualityImageUrl(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return url ?: ""
        }
        // Both branches add q_75 quality processing; only relative paths also get the CDN host.
        return if (!url!!.startsWith("http") && !url.startsWith("https"))
            "$cdnHost$url?x-oss-process=image/quality,q_75"
        else
            "$url?x-oss-process=image/quality,q_75"
    }

    fun clearUrl(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return url ?: ""
        }
        return ""
    }

    fun toCdnUrl(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return url ?: ""
        }
        return if (!url!!.startsWith("http") && !url.startsWith("https")) "$cdnHost$url" else url
    }

    /**
     * 补全 CDN 地址并按最长边缩放图片
     */
    fun toResizedImageUrl(url: String?, size: Int): String {
        val absoluteUrl = toAbsoluteUrl(url)
        if (TextUtils.isEmpty(absoluteUrl)) {
            return absoluteUrl
        }
        // Resizes by the longest edge unless image processing is already present. For example,
        // ("a.jpg", 200) gives the CDN host + "a.jpg?x-oss-process=image/resize,l_200", while a
        // toQualityImageUrl result passes through unchanged.
        return if (!absoluteUrl.contains("x-oss-process=image")) "$absoluteUrl?x-oss-process=image/resize,l_$size" else absoluteUrl
    }

    /**
     * 补全 CDN 地址，https 换成 http
     */
    fun toHttpUrl(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return url ?: ""
        }
        // Checks the full "://" prefix; only absolute URLs are rewritten from https to http.
        return if (!url!!.startsWith("http://") && !url.startsWith("https://"))
            "$cdnHost$url"
        else
            url.replace("https://", "http://")
    }

    /**
     * 视频第一秒的截图地址
     */
    fun toVideoCoverUrl(url: String?): String {
        val httpUrl = toHttpUrl(url)
        // The snapshot query asks for a JPEG frame at 1000 ms, 404 px high; empty input is
        // returned without it.
        return if (!TextUtils.isEmpty(httpUrl)) "$httpUrl?x-oss-process=video/snapshot,t_1000,f_jpg,h_404,m_fast" else httpUrl
    }

    /**
     * Wipes the in-memory token, then the stored user and baby records; both login helpers below
     * call this first.
     */
    fun clearSession() {
        //清除token
        BaseApplication.token = ""
        UserDbModel.clearUser()
        BabyDbModel.clear()
    }

    /**
     * 是否需要进行升级
     */
    fun isUpdateRequired(newVersion: String): Boolean {
        try {
            // Compares against the fixed local version "1.0.6" part by part and stops at the first
            // difference: "1.1.0" → true at index 1, "1.0.5" → false at index 2, "1.0.6" → false.
            val oldParts =
                "1.0.6".split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val newParts =
                newVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A non-numeric part, or a new version with more than three parts that ties on the
            // first three, throws here and ends in false.
            for (i in newParts.indices) {
                val a = newParts[i].toInt()
                val b = oldParts[i].toInt()
                if (b > a) {
                    return false
                }
                if (b < a) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.i(e.message)
        }
        return false
    }

    fun redirectToLogin(context: Context?) {
        // The session is cleared even when context is null; only the navigation is skipped.
        clearSession()
        context ?: return
        RxActivityResult.forContext(context)
            .setClass(LoginActivity::class.java)
            .putBoolean("launch", true)
            .putBoolean("loginExpire", true)
            .start()
        // ActivityHelper.finishAll is called only after the login start has been issued.
        ActivityHelper.finishAll()

    }

    /**
     * 强制登出、返回登陆界面
     */
    fun forceLogout(context: Context?) {
        if (context == null) {
            Logger.i("context is null")
            return
        }
        // Only BaseActivity or BaseFragment contexts proceed; anything else is logged and ignored.
        if (context is BaseActivity
            || (context as Any) is BaseFragment
        ) {
            // A call within 5 s of the last accepted one is dropped: calls at 0 s and 3 s open
            // login once, and a call at 6 s opens it again.
            if (System.currentTimeMillis() - lastExitTime < 5000 ) {
                Logger.e("login is started")
                return
            }

            clearSession()
            // Posted after clearSession, so subscribers run once the token is already cleared.
            EventBus.getDefault().post(AppExitEvent())
            lastExitTime = System.currentTimeMillis()
            RxActivityResult.forContext(context)
                .setClass(LoginActivity::class.java)
                .putBoolean("launch", true)
                .putBoolean("loginExpire", true)
                .start()
            ActivityHelper.finishAll()


        } else {
            Logger.i("is not activity or fragment")
        }
    }

    /**
     * A tap within 500 ms of the last accepted one returns true. Rejected taps don't move the
     * timestamp, so steady tapping every 300 ms lets every other tap through.
     */
    @Synchronized fun isRapidTap(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastActionTime < 500) {
            return true
        }
        lastActionTime = currentTime;
        return false
    }

    @Synchronized fun isRepeatTap(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastActionTime < 1000) {
            return true
        }
        lastActionTime = currentTime;
        return false
    }

    /**
     * 获取数据分区总存储空间大小
     */
    fun getTotalStorageBytes(): Long {
        val path: File = Environment.getDataDirectory()
        val statFs = StatFs(path.path)
        val blockSizeLong = statFs.blockSizeLong // 文件系统中一个块的大小
        val blockCountLong = statFs.blockCountLong // 文件系统中块的总数量
        // Multiplied as Long; for example, 4096-byte blocks × 1,000,000 blocks = 4,096,000,000
        // bytes.
        return blockCountLong * blockSizeLong
    }

    /**
     * 获取数据分区剩余存储空间大小
     */
    fun getAvailableStorageText(): String {
        val path: File = Environment.getDataDirectory()
        val statFs = StatFs(path.path)
        val blockSizeLong = statFs.blockSizeLong // 文件系统中一个块的大小
        val availableBlocksLong = statFs.availableBlocksLong // 文件系统中可用的空闲块的数量
        // Counts the blocks available to applications, not all free blocks, and formats the
        // product with SizeFormatter.
        val formatSize: String = SizeFormatter.format(blockSizeLong * availableBlocksLong)
        return formatSize
    }

    fun formatNumberWithComma(num: String): String {
        if (num.isEmpty()) {
            return ""
        }
        val format = NumberFormat.getInstance()
        val myformat = DecimalFormat("#,###")
        var ret = ""
        try {
            // Parsed with the default-locale NumberFormat and then regrouped, e.g. "1234567" →
            // "1,234,567". The pattern has no fraction digits, so decimals are rounded away;
            // unparseable text yields "".
            ret = myformat.format(format.parse(num))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ret
    }


}
