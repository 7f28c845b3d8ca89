// Stand-in for Baidu map's marker image (BitmapDescriptor): the drawable resource it names.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
