/*
 * One entry of a ServiceEntity's types list, Serializable so the enclosing entity can be
 * serialized whole.
 */
package com.ralneno.driver.base.data.protocol

import java.io.Serializable

data class Type(var dotId: Int,
                var indexShowFlag: String,
                var createTime: String,
                var name: String,
                var icon: String,
                var id: Int,
                var sort: String,
                var status: String) :Serializable {
}
