package com.zenlenix

import android.app.Application
import android.content.Context
import com.dalrivan.basewrite.utils.WriteSoundUtil
import com.zenlenix.db.DbManager
import com.zenlenix.net.api.ApiConfig

/**
 * The Application: holds the session values that the network layer sends as headers and opens
 * the database before any screen reads it.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        // Layout sizes from the content editor are given for a 1024 px wide screen.
        versionCode = resources.displayMetrics.widthPixels / 1024f
        DbManager.getInstance().init(this)
        WriteSoundUtil.get().init(this)
    }

    companion object {
        private lateinit var app: BaseApplication

        /** The login token sent with every gateway request. */
        var token: String? = ""

        /** Sent as the tokenType header. */
        var type: String = ApiConfig.TOKEN_TYPE

        /** This phone's MAC address, the deviceNo header. */
        var deviceNo: String? = ""

        /** URL-encoded device description JSON, the deviceInfo header. */
        var deviceInfo: String? = ""

        /** Scale from the content editor's layout sizes to this screen. */
        var versionCode: Float = 1f

        @JvmStatic
        fun getInstance(): Context = app
    }
}
