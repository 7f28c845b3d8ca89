/*
 * Feedback fields about a logistics item, each defaulting to empty, so no-argument construction
 * works.
 */
package com.ralneno.driver.transaction.data.params

data class GoodsFeedbackParams(

        var logisticsId: String = "",
        var mobile: String = "",
        var bizType: String = "",
        var bizContent: String = "" ,
        var bizProblem: String = "" //货源问题描述


)
