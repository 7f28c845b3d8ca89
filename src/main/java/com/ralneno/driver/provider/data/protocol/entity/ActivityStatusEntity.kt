/*
 * Holds one activity's status record as mutable strings, plus a flag for whether the user joined
 * it.
 */
package com.ralneno.driver.provider.data.protocol.entity

/**
 * The times and the status stay as raw strings, with no parsing or checks here.
 */
data class ActivityStatusEntity(var id: String,
                                var type: String,
                                var title:String,
                                var url: String,
                                var startTime:String,
                                var endTime:String,
                                var status:String,
                                var createTime:String,
                                var updateTime:String,
                                /** 是否参加了该活动 */
                                var joinActivity:Boolean)
