/*
 * Carries one service record as a Serializable data class; its types list of Type entries is
 * serialized along with it, so every element must itself be Serializable.
 */
package com.ralneno.driver.base.data.protocol

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument JVM constructor; strings
 * start empty, numbers zero, collected false and types an empty ArrayList, while equals and copy
 * cover every field.
 */
data class ServiceEntity(var id: Int = 0,
                              var company: String = "",
                              var province: String = "",
                              var city: String = "",
                              var country: String = "",
                              var contactsTel: String = "",
                              var address: String = "",
                              var contacts: String = "",
                              var remark: String = "",
                              var longitude: String = "",
                              var consignorTel: String = "",
                              var dimension: String = "",
                              var geoCode: String = "",
                              var createTime: String = "",
                              var status: Int = 0,
							  var updater: Int = 0,
                              var updateTime: String = "",
							  var qqNumber: String = "",
                              var collected: Boolean = false,
                              var isOfficialConfirm: Int = 0 ,
							  var types: List<Type> = ArrayList()
                               ):Serializable {
}
