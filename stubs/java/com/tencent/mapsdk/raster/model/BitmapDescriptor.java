// Stand-in for the Tencent raster map SDK's BitmapDescriptor: a marker icon, here a drawable resource id.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
