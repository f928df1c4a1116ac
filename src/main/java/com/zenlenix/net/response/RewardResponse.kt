package com.zenlenix.net.response

import java.io.Serializable

//奖励商品
data class RewardResponse(
    val id: Int,
    val name: String,
    val status: String, //状态
    val convertLimit: String, //兑换限制
    val cover: String,// 商品封面
    val creditCount: Int, //  商品所需积分
    val description: String,  //描述介绍
): Serializable
