package com.zenlenix.net.request

/**
 * 业务接口请求参数实体类
 */
data class PlanLevelUpdateRequest(
    /**
     * 难度ID
     * 1
     * 3
     * 4
     */
    val levelId:Int
)
