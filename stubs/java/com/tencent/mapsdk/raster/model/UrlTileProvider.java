// Stand-in for the Tencent raster map SDK's UrlTileProvider: tiles named by URL (the stand-in map never fetches them).
package com.tencent.mapsdk.raster.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    public UrlTileProvider() {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);

    @Override
    public int getTileWidth() { return 256; }

    @Override
    public int getTileHeight() { return 256; }
}
