package com.dalrivan.write

import android.os.Bundle
import com.zenlenix.widgets.BaseTitleActivity

/** The home screen that the splash, login and child profile lead to. */
class MainActivity : BaseTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setTitleText(R.string.app_name)
        setNoBack()
    }
}
