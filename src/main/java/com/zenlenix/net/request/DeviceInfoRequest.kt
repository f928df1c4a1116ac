package com.zenlenix.net.request

/**
 * 业务接口请求参数实体类
 */
data class DeviceInfoRequest(
    /**
     * 设备号
     */
    val deviceInfo:String
)
