package com.zenlenix

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity

/** The activity's retained ViewModel of [cls], created on first use. */
fun <T : ViewModel> obtainViewModel(activity: FragmentActivity, cls: Class<T>): T =
    ViewModelProviders.of(activity).get(cls)
