package com.ralneno.driver.provider.data.protocol.entity

/**
 * 已发布车源（logisticsLine/getLogisticsLineList 的一项）；provider 中没有读取其字段的调用方
 */
class PublishCarEntity
