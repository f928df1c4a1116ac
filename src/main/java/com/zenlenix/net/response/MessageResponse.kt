/*
 * Pairs a message type string with its payload, both plain strings.
 */
package com.zenlenix.net.response

data class MessageResponse(
    val type: String,
    val payload: String
)
