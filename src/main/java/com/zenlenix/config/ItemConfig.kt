/*
 * Mutable holder for a label, a code, and a level that defaults to 1.
 */
package com.zenlenix.config

class ItemConfig {

    var label: String = ""

    var level: Int = 1

    var code: String = ""
}
