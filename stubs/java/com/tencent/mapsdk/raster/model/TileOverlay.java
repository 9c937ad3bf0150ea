// Stand-in for the Tencent raster map SDK's TileOverlay: a tile layer the map keeps until remove().
package com.tencent.mapsdk.raster.model;

public class TileOverlay {
    private final TileOverlayOptions options;
    private final Runnable onRemove;

    /** Stand-in plumbing: onRemove takes the overlay off the map that made it. */
    public TileOverlay(TileOverlayOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.run();
    }
}
