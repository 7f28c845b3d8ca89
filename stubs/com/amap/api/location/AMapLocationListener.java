// Stand-in for AMap's location callback (AMapLocationListener), called by the stand-in AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
