/*
 * Turns position into its decimal string, so 3 becomes "3", as the only request entry.
 */
package com.ralneno.driver.service.data.api.req

class BannerReq(val position: Int) {

    fun convertParams(): Map<String, String> = mapOf("position" to position.toString())
}
