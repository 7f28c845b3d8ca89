// Stand-in for AMap's truck route search (RouteSearch): a straight line between the two points, no road network.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /** Result code of a search that found a route. */
    static final int CODE_OK = 1000;
    private static final double EARTH_RADIUS_M = 6371000;
    /** Fixed truck speed for the duration: 60 km/h. */
    private static final double TRUCK_SPEED_M_PER_S = 60000 / 3600.0;

    public interface OnTruckRouteSearchListener {
        void onTruckRouteSearched(TruckRouteRestult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class TruckRouteQuery {
        private final FromAndTo fromAndTo;
        private float truckAxis;
        private float truckHeight;
        private float truckWidth;
        private float truckLoad;

        /**
         * mode, passedByPoints and truckSize are dropped here, and the truck size setters are
         * never read; AMap's search uses them to choose the route.
         */
        public TruckRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, int truckSize) {
            this.fromAndTo = fromAndTo;
        }

        public float getTruckAxis() {
            return truckAxis;
        }

        public void setTruckAxis(float truckAxis) {
            this.truckAxis = truckAxis;
        }

        public float getTruckHeight() {
            return truckHeight;
        }

        public void setTruckHeight(float truckHeight) {
            this.truckHeight = truckHeight;
        }

        public float getTruckWidth() {
            return truckWidth;
        }

        public void setTruckWidth(float truckWidth) {
            this.truckWidth = truckWidth;
        }

        public float getTruckLoad() {
            return truckLoad;
        }

        public void setTruckLoad(float truckLoad) {
            this.truckLoad = truckLoad;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTruckRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setOnTruckRouteSearchListener(OnTruckRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Computes the route from the points as they are now and hands it to the listener on the main thread. */
    public void calculateTruckRouteAsyn(TruckRouteQuery query) {
        LatLonPoint from = new LatLonPoint(query.fromAndTo.from.getLatitude(), query.fromAndTo.from.getLongitude());
        LatLonPoint to = new LatLonPoint(query.fromAndTo.to.getLatitude(), query.fromAndTo.to.getLongitude());
        double metres = haversine(from, to);
        // Distance is the great-circle length and duration assumes 60 km/h: points 1° of latitude
        // apart give about 111195 m and 111195 / 16.67 ≈ 6672 s.
        TruckPath path = new TruckPath((float) metres, Math.round(metres / TRUCK_SPEED_M_PER_S), 0f);
        final TruckRouteRestult result = new TruckRouteRestult(Collections.singletonList(path), from, to);
        handler.post(() -> {
            if (listener != null) {
                listener.onTruckRouteSearched(result, CODE_OK);
            }
        });
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
