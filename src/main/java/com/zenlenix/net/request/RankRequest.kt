package com.zenlenix.net.request

/**
 * Every field, customerId included, is a mutable String rather than an Int.
 */
data class RankRequest(
    /**区域排名类型:省、市、全国*/
    var areaType: String,
    /*课程类型*/
    var courseType: String,
/*用户ID*/
    var customerId: String,
    /* 排名类 型 周，月 ，官总，历史*/
    var rankType: String
)
