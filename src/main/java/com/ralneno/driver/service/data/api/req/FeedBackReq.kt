/*
 * Maps the constructor's type argument to the "serviceType" key and adds BaseConstant.userId as
 * "uid", giving four string entries.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

class FeedBackReq(private val id:String, private val type:String, private val problem:String){

    fun convertParams():Map<String, String>{

        return mapOf("id" to id,"uid" to BaseConstant.userId, "serviceType" to type, "problem" to problem)
    }
}
