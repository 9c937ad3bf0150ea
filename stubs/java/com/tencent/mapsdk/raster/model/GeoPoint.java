// Stand-in for the Tencent raster map SDK's GeoPoint: only a type in the app's dead OverlayItem code.
package com.tencent.mapsdk.raster.model;

public class GeoPoint {
}
