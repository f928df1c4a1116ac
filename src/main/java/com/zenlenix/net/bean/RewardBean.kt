/*
 * Immutable data holder that wraps a single integer id.
 */
package com.zenlenix.net.bean

data class RewardBean(
    val id: Int
)
