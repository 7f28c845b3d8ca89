/*
 * Holds a driver audit request's fields as a Serializable bean, keeping the image list unique by
 * name through addImages.
 */
package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

class DriverAuditParamsEntity(
    var auditId: String = "",
    var name: String = "",
    var idCardNum: String = "",
    var companyId: String = "",
    var companyName: String = "",
    var carNum: String = "",
    var carType: String = "",
    var goodsTypes: String = "",
    var load: String = "",
    var creditCode: String = "",
    val auditImages: MutableList<AuditImages> = mutableListOf()
) : Serializable {
    // Replaces any existing image with the same name
    fun addImages(img: AuditImages) {
        // Deleting through the iterator avoids ConcurrentModificationException while looping;
        // every matching image is removed, and the new one is appended last.
        val iterator = auditImages.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().name == img.name) {
                iterator.remove()
            }
        }
        auditImages.add(img)
    }
}
