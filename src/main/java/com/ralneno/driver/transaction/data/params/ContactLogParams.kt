/*
 * Holds two strings, a logistics news id and a type, as contact log parameters.
 */
package com.ralneno.driver.transaction.data.params

data class ContactLogParams(
    var logisticsNewsId:String,
    var type:String

)
