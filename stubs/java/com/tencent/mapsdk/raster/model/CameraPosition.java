// Stand-in for the Tencent raster map SDK's CameraPosition: the map's centre and zoom, handed to the camera-change listener.
package com.tencent.mapsdk.raster.model;

public class CameraPosition {
    private final LatLng target;
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition(target=" + target + ", zoom=" + zoom + ")";
    }
}
