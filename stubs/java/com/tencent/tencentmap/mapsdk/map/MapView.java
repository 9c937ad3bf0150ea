// Stand-in for the Tencent map SDK's MapView: a FrameLayout with a light placeholder fill that holds its TencentMap's marker and info-window views, placed by a simple linear projection of the camera; a tap on the bare map goes to the map-click listener.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

import java.util.Map;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFEAF0F4);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEAF0F4);
    }

    public TencentMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Pixels per degree at the map's zoom (256-px world tile, linear in both axes). */
    private double scale() {
        return 256 * Math.pow(2, map.zoom) / 360.0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double scale = scale();
        int w = right - left, h = bottom - top;
        for (Map.Entry<Marker, View> e : map.markers.entrySet()) {
            Marker marker = e.getKey();
            View v = e.getValue();
            LatLng p = marker.getPosition();
            if (v == null || p == null) continue;
            int x = (int) (w / 2 + (p.getLongitude() - map.center.getLongitude()) * scale);
            int y = (int) (h / 2 - (p.getLatitude() - map.center.getLatitude()) * scale);
            int l = x - (int) (marker.getAnchorU() * v.getMeasuredWidth());
            int t = y - (int) (marker.getAnchorV() * v.getMeasuredHeight());
            v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
            View window = map.infoWindows.get(marker);
            if (window != null) {
                // above the marker, shifted to stay inside the map where it would stick out of it
                int wl = Math.max(0, Math.min(x - window.getMeasuredWidth() / 2, w - window.getMeasuredWidth()));
                int wt = Math.max(0, Math.min(t - window.getMeasuredHeight(), h - window.getMeasuredHeight()));
                window.layout(wl, wt, wl + window.getMeasuredWidth(), wt + window.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double scale = scale();
            double lng = map.center.getLongitude() + (event.getX() - getWidth() / 2.0) / scale;
            double lat = map.center.getLatitude() - (event.getY() - getHeight() / 2.0) / scale;
            map.mapClicked(new LatLng(lat, lng));
        }
        return true;
    }
}
