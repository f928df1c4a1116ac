package com.zenlenix.widgets.lazy

import android.support.v4.app.Fragment

/**
 * Plain support Fragment base: no page states and no lazy loading (see [LazyFragment] for that).
 */
abstract class BaseLazyFragment : Fragment()
