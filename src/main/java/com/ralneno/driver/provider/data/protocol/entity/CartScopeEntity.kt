/*
 * Mutable record pairing a value with a display label, plus type, sort, parent id, audit fields
 * and delFlag; not Parcelable.
 */
package com.ralneno.driver.provider.data.protocol.entity

data class CartScopeEntity(
    var id : Int,
    var value : String,
    var label : String,
    var type : String,
    var description : String,
    var sort : String,
    var parentId : String,
    var createBy : String,
    var createDate : String,
    var updateBy : String,
    var updateDate : String,
    var remarks : String,
    var delFlag : String
)
