/*
 * Holds a customer's credit counts and status; unlike the Long date in credit log entries, its two
 * timestamps are strings.
 */
package com.zenlenix.net.response

data class CreditResponse(
    val alreadyCount: Int,
    val availableCount: Int,
    val customerId: Int,
    val dateCreated: String,
    val frozenCount: Int,
    val id: Int,
    val lastUpdated: String,
    val status: String,
    val totalCount: Int,
    val unavailableCount: Int
)
