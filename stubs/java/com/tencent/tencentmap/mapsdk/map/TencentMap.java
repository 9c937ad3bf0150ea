// Stand-in for the Tencent map SDK's TencentMap: keeps markers, tile overlays and camera, shows markers and info windows as views in its MapView, and calls the listeners the app registers.
package com.tencent.tencentmap.mapsdk.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.TileOverlay;
import com.tencent.mapsdk.raster.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TencentMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView mapView;
    /** Each marker on the map and the view that shows it. */
    final Map<Marker, View> markers = new LinkedHashMap<Marker, View>();
    /** Each marker whose info window is open: the window as shown (a frame holding the adapter's view). */
    final Map<Marker, View> infoWindows = new LinkedHashMap<Marker, View>();
    /** The app's own view inside each open window, handed back on onInfoWindowDettached. */
    private final Map<Marker, View> infoContents = new LinkedHashMap<Marker, View>();
    private final List<TileOverlay> tileOverlays = new ArrayList<TileOverlay>();
    LatLng center = new LatLng(0, 0);
    int zoom = 10;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapCameraChangeListener onMapCameraChangeListener;

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void onMarkerViewChanged(Marker marker) {
            View old = markers.get(marker);
            if (old == null) return;
            mapView.removeView(old);
            addMarkerView(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            TencentMap.this.showInfoWindow(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            TencentMap.this.hideInfoWindow(marker);
        }
    };

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        cameraChanged();
    }

    public void animateTo(LatLng latLng) {
        if (latLng == null) return;
        this.center = latLng;
        cameraChanged();
    }

    private void cameraChanged() {
        mapView.requestLayout();
        if (onMapCameraChangeListener != null) {
            CameraPosition position = new CameraPosition(center, zoom);
            onMapCameraChangeListener.onCameraChange(position);
            onMapCameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.put(marker, null);
        addMarkerView(marker);
        return marker;
    }

    private void addMarkerView(final Marker marker) {
        View view = marker.getView(mapView.getContext());
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMarkerClickListener != null) onMarkerClickListener.onMarkerClick(marker);
            }
        });
        markers.put(marker, view);
        mapView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Removes every marker (and its info window); tile overlays stay. */
    public void clearAllOverlays() {
        for (Marker marker : new ArrayList<Marker>(markers.keySet())) {
            hideInfoWindow(marker);
            mapView.removeView(markers.remove(marker));
        }
    }

    public void clearCache() {
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        final TileOverlay[] overlay = new TileOverlay[1];
        overlay[0] = new TileOverlay(options, new Runnable() {
            @Override
            public void run() {
                tileOverlays.remove(overlay[0]);
            }
        });
        tileOverlays.add(overlay[0]);
        return overlay[0];
    }

    /**
     * Opens the marker's info window: the adapter's view, or (when there is no adapter or it gives
     * null) a plain text of the title; a marker without either gets no window. A click on the
     * window that no view inside it takes calls the info-window click listener.
     */
    private void showInfoWindow(final Marker marker) {
        if (!markers.containsKey(marker)) return;
        hideInfoWindow(marker);
        View content = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (content == null) {
            if (marker.getTitle() == null) return;
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getTitle());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setPadding(16, 8, 16, 8);
            content = text;
        }
        FrameLayout window = new FrameLayout(mapView.getContext());
        window.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindows.put(marker, window);
        infoContents.put(marker, content);
        mapView.addView(window, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void hideInfoWindow(Marker marker) {
        View window = infoWindows.remove(marker);
        View content = infoContents.remove(marker);
        if (window == null) return;
        mapView.removeView(window);
        if (infoWindowAdapter != null) infoWindowAdapter.onInfoWindowDettached(marker, content);
    }

    /** Called by the MapView when the map itself (not a marker or window) is tapped. */
    void mapClicked(LatLng latLng) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { this.infoWindowAdapter = adapter; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { this.onInfoWindowClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { this.onMarkerClickListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { this.onMapClickListener = listener; }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) { this.onMapCameraChangeListener = listener; }
}
