/*
 * Holds one system dictionary row returned by ServiceApi.getSysDictByType; every field is a
 * mutable String except the integer id.
 */
package com.ralneno.driver.service.data

data class SysDictEntity(
    var id: Int,
    var value: String,
    var label: String,
    var type: String,
    var description: String,
    var sort: String,
    var parentId: String,
    var createBy: String,
    var createDate: String,
    var updateBy: String,
    var updateDate: String,
    var remarks: String,
    var delFlag: String
)
