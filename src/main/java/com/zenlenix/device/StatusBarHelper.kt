/*
 * Makes an activity's status bar transparent, with the layout extended beneath it.
 */
package com.zenlenix.device

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusBarHelper {
    /** A transparent status bar drawn over the content needs API 21. */
    fun isTranslucentSupported(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun setTranslucent(activity: Activity) {
        val window = activity.window
        // The translucent flag is cleared because, while it is set, the system ignores
        // statusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // LAYOUT_FULLSCREEN starts the content at the top of the screen, so views must leave room
        // for the status bar themselves.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
