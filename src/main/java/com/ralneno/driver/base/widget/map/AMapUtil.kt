/*
 * Copies latitude and longitude from a search-service point into a map-model LatLng, with no datum
 * conversion.
 */
package com.ralneno.driver.base.widget.map

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

/**
 * 高德地图坐标转换
 */
object AMapUtil {
    /**
     * 搜索坐标转地图坐标
     */
    fun convertToLatLng(point: LatLonPoint): LatLng {
        return LatLng(point.latitude, point.longitude)
    }
}
