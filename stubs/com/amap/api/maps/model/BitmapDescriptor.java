// Stand-in for AMap's marker icon (BitmapDescriptor): the drawable resource it was made from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
