/*
 * Holds an insurance reply; isPurchase is kept as a String, not a Boolean.
 */
package com.zenlenix.net.response

data class InsuranceResponse(
    val endTime: Long,
    val insuranceConfigs: List<InsuranceConfigs>,
    val isPurchase: String,
    val mobile: String,
    val url: String
)
