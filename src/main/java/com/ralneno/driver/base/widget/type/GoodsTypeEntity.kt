/*
 * Holds one goods type entry; the adapter styles its cell from the mutable selected flag.
 */
package com.ralneno.driver.base.widget.type

data class GoodsTypeEntity(
    val id: String,
    val nameCh: String,
    val category: String,
    val status: String,
    val remark: String,
    var selected: Boolean = false
)
