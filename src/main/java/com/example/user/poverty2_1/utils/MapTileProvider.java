/*
 * Supplies the map SDK with an address for each square 256-pixel tile by appending the tile's x, y
 * and zoom to a fixed query-string prefix.
 */
package com.example.user.poverty2_1.utils;

import com.tencent.mapsdk.raster.model.UrlTileProvider;

import java.net.URL;

public class MapTileProvider extends UrlTileProvider {

    /**
     * 动态地拼装瓦片地址
     *
     * @param x
     * @param y
     * @param zoom
     * @return URL，地址无效时为 null
     */
    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        URL url = null;
        StringBuilder buffer = new StringBuilder();
        buffer.append("http://mt2.google.cn/vt/lyrs=s@167000000&hl=zh-CN&gl=cn");
        // For x=3, y=5, zoom=4 the appended tail reads "&x=3&y=5&z=4", then the fixed s parameter.
        buffer.append("&x=" + x);
        buffer.append("&y=" + y);
        buffer.append("&z=" + zoom);
        buffer.append("&s=Galil");

        try {
            url = new URL(buffer.toString());
        } catch (Exception e) {

        }
        return url;
    }

    @Override
    public int getTileHeight() {
        // Height and width both report 256, so the tiles are treated as square.
        return 256;
    }

    @Override
    public int getTileWidth() {
        return 256;
    }
}
