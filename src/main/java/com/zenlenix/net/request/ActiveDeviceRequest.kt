package com.zenlenix.net.request

/**
 * 业务接口请求参数实体类
 */
data class ActiveDeviceRequest(
    /**
     * 激活码
     */
    val activateCode: String,

    /**
     * 设备号 (mac)
     */
    val deviceInfo: String
)
