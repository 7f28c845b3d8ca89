/*
 * Turns a transit route line into start and terminal marker options for OverlayManager to draw, so
 * setData must come before addToMap. The marker icons come from getStartMarker and
 * getTerminalMarker, which a subclass can override; here they return null.
 */
package com.evsato.driver.ec.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A transit route on a Baidu map: its start and terminal markers.
 */
public class MassTransitRouteOverlay extends OverlayManager {

    /**
     * Null until setData is called; getOverlayOptions then returns an empty list.
     */
    private MassTransitRouteLine mRouteLine;
    private boolean mSameCity;

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(MassTransitRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    /** Whether the route stays in one city. */
    public void setSameCity(boolean sameCity) {
        mSameCity = sameCity;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public List<MarkerOptions> getOverlayOptions() {
        List<MarkerOptions> options = new ArrayList<>();
        if (mRouteLine == null) return options;
        // Either end may be missing, which gives one marker or none.
        if (mRouteLine.getStarting() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation()).icon(getStartMarker()));
        }
        if (mRouteLine.getTerminal() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).icon(getTerminalMarker()));
        }
        return options;
    }
}
