package com.ralneno.driver.provider.data.protocol.entity

/**
 * 企业模糊查询结果（user_auth/fuzzyQueryEnterprise）
 */
data class SearchCompanyEntity(var total: Int = 0, var items: MutableList<Items> = mutableListOf())
