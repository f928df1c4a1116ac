package com.zenlenix.net.request

/**
 * 业务接口请求参数实体类
 */
data class PlanCourseUpdateRequest(
    /**
     * 课程ID
     */
    val courseId:Int,

    /**
     * 服务器要求是字符串
     * 1表示选中
     * 0表示没有选中
     */
    val isSelect:String
)
