// Stand-in for Baidu's location client (LocationClient): reports the position given by the bd.location setting
// ("lat,lon[,province,city,district,street]"), no device; unset or unreadable, it reports no location (null).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    /**
     * The option is dropped, so scan span and address settings change nothing here; the real
     * client applies them.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Reads the setting now and delivers the result on the main thread. */
    public void start() {
        // One reading per start call; the real client, given a positive scan span, keeps sending
        // fixes until stop.
        final BDLocation location = read(System.getProperty("bd.location"));
        handler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private static BDLocation read(String setting) {
        if (setting == null || setting.trim().isEmpty()) return null;
        String[] parts = setting.split(",", -1);
        try {
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : "";
    }
}
