/*
 * Keeps ArrayList<String> as a runtime type, so Gson can parse string lists despite erasure.
 */
package com.dalrivan.basewrite

import com.google.gson.reflect.TypeToken

class StringListTypeToken internal constructor() : TypeToken<ArrayList<String>>()
