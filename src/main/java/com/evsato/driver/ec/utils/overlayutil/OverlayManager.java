/*
 * Subclasses supply marker options. addToMap adds them to the map and keeps the markers it gets
 * back, and zoomToSpan centres on those markers while onMarkerClick recognises them. Call addToMap
 * first, because the other two see no markers before it.
 */
package com.evsato.driver.ec.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers drawn together on a Baidu map: added at once, and the map moved to show them all.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap mBaiduMap;
    private final List<Marker> mMarkers = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract List<MarkerOptions> getOverlayOptions();

    public final void addToMap() {
        // Only the markers from the latest call are kept in the list.
        mMarkers.clear();
        for (MarkerOptions options : getOverlayOptions()) mMarkers.add(mBaiduMap.addOverlay(options));
    }

    /** Centres the map between the markers. */
    public void zoomToSpan() {
        if (mMarkers.isEmpty()) return;
        double lat = 0, lng = 0;
        for (Marker marker : mMarkers) {
            lat += marker.getPosition().latitude;
            lng += marker.getPosition().longitude;
        }
        // A plain average: markers at (30, 120) and (32, 122) centre at (31, 121).
        LatLng centre = new LatLng(lat / mMarkers.size(), lng / mMarkers.size());
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centre).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // True only for markers this manager added.
        return mMarkers.contains(marker);
    }
}
