/*
 * Request body for redeeming a prize with credits, delivered to an address.
 */
package com.zenlenix.net.request

data class ConvertRewardRequest(

    /*地址Id*/
    val addressId: Int,

    /*消耗金币数量*/
    val creditCount: Int,

    /*被兑换的物品Id*/
    val prizeId: Int,


    /*消耗金币的用户Id*/
    val customerId: Int


)
