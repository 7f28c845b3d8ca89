package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

/**
 * CardPicAuditImages
 * 用来存放 name 以及 id
 */
class CardPicAuditImages(var name: String = "", var id: String = "") : Serializable
