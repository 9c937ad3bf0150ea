// Stand-in for the Tencent raster map SDK's TileProvider: the source of a tile overlay's tiles.
package com.tencent.mapsdk.raster.model;

public interface TileProvider {
    int getTileWidth();

    int getTileHeight();
}
