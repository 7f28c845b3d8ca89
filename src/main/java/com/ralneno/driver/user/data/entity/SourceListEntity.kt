package com.ralneno.driver.user.data.entity

/**
 * Description:     代币来源实体
 */
data class SourceListEntity(var id: Int,
                            var uid: Int,
                            var taskId: Int,
                            var type: Int,
                            var point: String,
                            var sources: String,
                            var remarks: String,
                            var createTime: String,
                            var bizType: String,
                            var bizName: String,
                            var bizValue: String,
                            var currentPoint: String,
                            var createTimeStr: String,
                            var href: String
)
