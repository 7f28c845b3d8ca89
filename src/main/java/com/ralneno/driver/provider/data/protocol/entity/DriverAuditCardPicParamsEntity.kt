package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

/**
 * 提交审核 参数
 */

class DriverAuditCardPicParamsEntity(
         // 企业司机 uid
         var id: String = "",
         var role: String = "driver",
         var trueName: String = "",
         var identityCard: String = "",
         // 证件
         val certificates: MutableList<CardPicAuditImages> = mutableListOf()
) : Serializable {


  // Replaces every existing image that has the same name
  fun addImages(img: CardPicAuditImages) {
    // An explicit iterator is used because removing inside a for-each loop throws
    // ConcurrentModificationException.
    val iterator = certificates.iterator()
    while (iterator.hasNext()) {
      if (iterator.next().name == img.name) {
        iterator.remove()
      }
    }
    // Appended last, so the list keeps at most one image per name.
    certificates.add(img)
  }
}
