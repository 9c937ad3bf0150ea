// Stand-in for the Tencent raster map SDK's LatLng: a latitude/longitude pair.
package com.tencent.mapsdk.raster.model;

import java.io.Serializable;

public class LatLng implements Serializable {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    @Override
    public String toString() {
        return "LatLng(" + latitude + "," + longitude + ")";
    }
}
