/*
 * Pairs a title with an integer id in a mutable data class.
 */
package com.ralneno.driver.service.data

data class HistoryEntity(var title: String, var id: Int)
