/*
 * Mutable pair of string key and value, both starting empty.
 */
package com.zenlenix.config

class PairHolder {

    var key: String = ""

    var value: String = ""
}
