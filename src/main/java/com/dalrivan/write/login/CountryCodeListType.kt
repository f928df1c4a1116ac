/*
 * Gives Gson the runtime generic type ArrayList<CountryCode> for parsing country codes.
 */
package com.dalrivan.write.login

import com.zenlenix.bean.CountryCode
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class CountryCodeListType: TypeToken<ArrayList<CountryCode>>()
