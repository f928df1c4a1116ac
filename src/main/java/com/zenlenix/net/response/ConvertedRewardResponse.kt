/*
 * Describes a prize exchanged for credits, with its image, name, status and nested Courier
 * delivery record.
 */
package com.zenlenix.net.response

data class ConvertedRewardResponse(
        val creditCount: Int,
        val customerId: Int,
        val dateCreated: Long,
        val prizeImg: String,
        val prizeName: String,
        val prizeCover: String,
        val id: Int,
        val lastUpdated: String,
        val prizeId: Int,
        val status: String,
        val prizeConvertCourierRes: Courier

)
