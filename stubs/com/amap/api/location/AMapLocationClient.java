// Stand-in for AMap's location client (AMapLocationClient): reports the position given by the amap.location setting, no device.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** Reported when amap.location is unset or cannot be read. */
    static final int ERROR_NO_LOCATION = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // every listener set hears each later result
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is ignored in this stub, unlike AMap's client, which applies its mode, timeout
     * and address settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        listeners.add(listener);
    }

    /** Reads the setting now and delivers the result on the main thread. */
    public void startLocation() {
        final AMapLocation location = read(System.getProperty("amap.location"));
        handler.post(() -> {
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** "lat,lon[,province,city,district,address]" */
    private static AMapLocation read(String setting) {
        if (setting == null || setting.trim().isEmpty()) {
            return new AMapLocation(ERROR_NO_LOCATION, "没有定位：未设置 amap.location");
        }
        String[] parts = setting.split(",", -1);
        try {
            return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5));
        } catch (RuntimeException e) {
            return new AMapLocation(ERROR_NO_LOCATION, "没有定位：amap.location 无法读取（" + setting + "）");
        }
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : "";
    }
}
