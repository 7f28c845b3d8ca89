package com.ralneno.driver.user.data.entity

/**
 * 积分任务类型（积分记录的类型筛选）
 */
data class SourceTypeEntity(var id: Int = 0, var taskName: String? = "", var taskNameCh: String? = "", var selected: Boolean = false)
