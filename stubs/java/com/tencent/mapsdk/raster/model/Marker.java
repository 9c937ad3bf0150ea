// Stand-in for the Tencent raster map SDK's Marker: keeps its options, tag and view; its info-window calls go to the map that made it.
package com.tencent.mapsdk.raster.model;

import android.content.Context;
import android.widget.ImageView;
import android.view.View;

public class Marker {
    /** Stand-in plumbing: the map (in another package) that shows this marker. */
    public interface Host {
        void onMarkerViewChanged(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);
    }

    private final MarkerOptions options;
    private final Host host;
    private Object tag;
    private View view;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public String getTitle() { return options.title; }

    public void setMarkerView(View view) {
        this.view = view;
        host.onMarkerViewChanged(this);
    }

    public void showInfoWindow() { host.showInfoWindow(this); }

    public void hideInfoWindow() { host.hideInfoWindow(this); }

    // Stand-in plumbing for the map's placeholder drawing.

    public LatLng getPosition() { return options.position; }

    public float getAnchorU() { return options.anchorU; }

    public float getAnchorV() { return options.anchorV; }

    /** The view set by setMarkerView, else a plain icon whose content description is the title. */
    public View getView(Context context) {
        if (view == null) {
            ImageView icon = new ImageView(context);
            if (options.icon != null) icon.setImageResource(options.icon.resourceId);
            icon.setContentDescription(options.title);
            view = icon;
        }
        return view;
    }
}
