/*
 * Mutable record: id, Chinese name, status, flags for classification and hazardous goods, parent
 * id, category and item.
 */
package com.ralneno.driver.provider.data.protocol.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates Parcel code, so instances fit in Intent extras or Bundles.
 */
@Parcelize
data class AuthLogistic(var id: Int, //id
                        var nameCh: String, //名称
                        var status: Int, //状态
                        var isClass: String, //是否分类
                        var remark: String, // 备注
                        var createTime: String, // 创建时间
                        var isDanger: String, //危化品
                        var pid: String,
                        var category: String,
                        var item: String
):Parcelable
