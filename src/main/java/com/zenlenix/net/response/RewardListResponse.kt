package com.zenlenix.net.response

import com.zenlenix.net.bean.RewardBean

//奖励商品列表
data class RewardListResponse(
    val list: List<RewardBean>,
)
