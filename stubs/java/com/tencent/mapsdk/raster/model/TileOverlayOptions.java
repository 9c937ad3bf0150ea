// Stand-in for the Tencent raster map SDK's TileOverlayOptions.
package com.tencent.mapsdk.raster.model;

public class TileOverlayOptions {
    boolean diskCacheEnabled;
    TileProvider tileProvider;
    boolean visible = true;

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.tileProvider = provider;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
