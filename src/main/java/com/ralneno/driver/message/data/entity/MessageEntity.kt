package com.ralneno.driver.message.data.entity

/**
 * 消息对象
 */
data class MessageEntity(
    var id: Int, var uid: Int, var title: String, var content: String, var status: Int, var deleteFalg: Int,
    var bizType: String, var bizValue: String, var createTime: String, var createTimeStr: String, var messageType: Int,
    var messageTypeStr: String, var systemMessageCount: Int, var subscribeToCount: Int, var ssiCount: Int,
    var bizTypeText: String, var integralReminderCount: Int, var isSelected: Boolean, var expanded: Boolean = false
)
