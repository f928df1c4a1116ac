package com.dalrivan.write.write

import android.view.View

/**
 * Shared no-op; attaching it makes a view consume taps.
 */
object EmptyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {

    }
}
