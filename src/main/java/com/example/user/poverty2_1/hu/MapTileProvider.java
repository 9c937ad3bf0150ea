/*
 * Supplies 256×256 tiles for the tile layer MapFragment adds, building for each x, y and zoom a
 * URL on a fixed remote tile server; if the URL cannot be built, the tile URL returned is null.
 */
package com.example.user.poverty2_1.hu;

import com.tencent.mapsdk.raster.model.UrlTileProvider;

import java.net.URL;

public class MapTileProvider extends UrlTileProvider {

    @Override
    public int getTileWidth() {
        return 256;
    }

    @Override
    public int getTileHeight() {
        return 256;
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        String url = "http://mt2.google.cn/vt/lyrs=s@167000000&hl=zh-CN&gl=cn&x="+x+"&y="+y+"&z="+zoom+"&s=Galil";
        URL tileUrl = null;
        try{
            tileUrl = new URL(url);
        }catch (Exception e){
            // a malformed URL leaves the tile empty
        }
        return tileUrl;
    }
}
