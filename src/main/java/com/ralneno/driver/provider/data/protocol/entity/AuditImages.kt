package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

/**
 * AuditImages
 * 用来存放 name 以及 id
 */
class AuditImages(var name: String = "", var id: String = "") : Serializable
