/*
 * Pairs the caller's own rank entry with the full ranking list for one term.
 */
package com.zenlenix.net.response

import com.zenlenix.net.bean.RankBean

data class CurrentRankResponse(
    val term : String,
    val myRankInfo: RankBean,
    val rankInfoList: List<RankBean>
)
