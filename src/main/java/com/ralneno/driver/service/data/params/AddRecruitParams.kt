/*
 * Holds the mutable fields of a recruitment post being added. Only id must be given, and every
 * text field starts as an empty string.
 */
package com.ralneno.driver.service.data.params

data class AddRecruitParams(var id: Int, var type: String = "", var title: String = "",
                            var titleImg: String = "", var content: String = "",
                            var province: String = "", var city: String = "", var county: String = "",
                            var salary: String = "", var positionType: String = "",
                            var jobType: String = "", var contactTel: String = "")
