/*
 * Describes one insurance option as a month count, an integer price and a title.
 */
package com.zenlenix.net.response

data class InsuranceConfigs(
    val month: Int,
    val price: Int,
    val title: String
)
