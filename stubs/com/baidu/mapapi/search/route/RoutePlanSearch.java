// Stand-in for Baidu's route search (RoutePlanSearch): no geocoding service here, so a search between named places
// answers RESULT_NOT_FOUND, on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        final OnGetRoutePlanResultListener l = listener;
        if (l == null || option.from == null || option.to == null) return false;
        handler.post(() -> l.onGetMassTransitRouteResult(new MassTransitRouteResult()));
        return true;
    }
}
