/*
 * Displays a fixed guide layout as a full-screen page whose back button closes it, with the
 * auto-size adapter scaling the layout to a 375 dp design height.
 */
package com.dalrivan.write.setting.guide

import android.os.Bundle
import com.zenlenix.widgets.BaseTitleActivity
import com.dalrivan.write.R
import com.dalrivan.write.util.CommonUtil
import kotlinx.android.synthetic.main.activity_write_guide.*
import kotlinx.coroutines.ExperimentalCoroutinesApi
import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class GuideActivity : BaseTitleActivity(), CustomAdapt {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_guide)
        // The navigation bar is hidden before the window is set to fit system windows.
        hideNavigateBar()
        setFitSystemWindow(true)
        iv_back?.setOnClickListener {
            // Taps that come too soon after an earlier one are ignored, so repeated presses cannot
            // run finish more than once.
            if (CommonUtil.isRapidTap()) {
                return@setOnClickListener
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hiding the bar again here keeps it hidden each time the activity returns to the
        // foreground, not only on first creation.
        hideNavigateBar()
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    /**
     * Returning false makes the 375 from getSizeInDp act as the design height rather than the
     * width.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
