/*
 * Holds one phone call record: the caller and callee numbers, their answer times and states, the
 * durations, a recording URL, the linked logistics news id and two flags.
 */
package com.ralneno.driver.transaction.data.entity

/**
 * All 26 properties are non-null with no defaults, so each must be supplied. Times and durations
 * stay as strings, and this class does no parsing.
 */
data class CallRecordEntity(

        var id: String,
        var accountId: String,
        var bindId: String,
        var callId: String,
        var displayNumber: String,
        var callerNumber: String,
        var calleeNumber: String,
        var startCallTime: String,
        var callerAnsweredTime: String,
        var calleeAnsweredTime: String,
        var endTime: String,
        var callerState: String,
        var calleeState: String,
        var callerDuration: String,
        var calleeDuration: String,
        var duration: String,
        var durationStr: String,
        var recUrl: String,
        var createTime: String,
        var customerData: String,
        var source: String,
        var logisticsNewsId: String,
        var callerUid: String,
        var nickName: String,
        var connected: Boolean,
        var effectiveLogisticsNews: Boolean
)
