/*
 * Draws a truck route as plain markers at its start, optional through points and end, and frames
 * the camera around them. routePoints gives drawing and zooming the same ordered list, and
 * addToMap records each marker so that removeFromMap can take them all off the map.
 */
package com.ralneno.driver.base.widget.map

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.TruckPath

/**
 * 货车路线图层：在地图上标出起点、途经点和终点，并把视野缩放到整条路线
 */
class TruckRouteColorfulOverLay(
    context: Context,
    private val aMap: AMap,
    path: TruckPath,
    private val startPoint: LatLonPoint,
    private val endPoint: LatLonPoint,
    private val throughPoints: List<LatLonPoint>?
) {
    /**
     * Calling addToMap twice without removeFromMap adds duplicate markers, and all of them are
     * removed together later.
     */
    private val markers = mutableListOf<Marker>()

    /**
     * The start comes first, then the through points in order, then the end; a null through-point
     * list counts as empty.
     */
    private fun routePoints() = listOf(startPoint) + throughPoints.orEmpty() + endPoint

    /**
     * 路线以标记点表示，没有可分段着色的线
     */
    fun setIsColorfulline(isColorfulline: Boolean) {}

    fun addToMap() {
        routePoints().forEach {
            markers.add(aMap.addMarker(MarkerOptions().position(AMapUtil.convertToLatLng(it))))
        }
    }

    fun removeFromMap() {
        markers.forEach { it.remove() }
        markers.clear()
    }

    fun zoomToSpan() {
        val bounds = LatLngBounds.builder()
        routePoints().forEach { bounds.include(AMapUtil.convertToLatLng(it)) }
        // 50 is the padding around the bounds, and moveCamera jumps there without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50))
    }
}
