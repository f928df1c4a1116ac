/*
 * Declares an abstract activity layer over BaseWriteActivity whose onCreate adds nothing beyond
 * calling the superclass.
 */
package com.dalrivan.write.write

import android.os.Bundle
import com.dalrivan.basewrite.BaseWriteActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
abstract class BaseCustomWriteActivity : BaseWriteActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
