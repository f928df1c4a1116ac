/*
 * A shared click listener whose onClick ignores every click.
 */
package com.dalrivan.write.write

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) { }
}
