/*
 * Shows a map whose camera, tile layer and markers are driven by sticky EventBus events, handled
 * only while the fragment is registered between onResume and onPause. A MapChangeEvent moves and
 * zooms the camera and adds or removes a tile layer backed by MapTileProvider. A TableDataMapEvent
 * redraws markers from table rows, each tagged with its info-window text. A HuListMapEvent redraws
 * one titled marker per household. Clicking a marker toggles its info window, tracked in the
 * markers field. Clicking the info window of a titled marker opens HuDetailActivity with the
 * idcard of the household of that name.
 */
package com.example.user.poverty2_1.hu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.HuDetailActivity;
import com.example.user.poverty2_1.eventmodel.HuListMapEvent;
import com.example.user.poverty2_1.eventmodel.MapChangeEvent;
import com.example.user.poverty2_1.eventmodel.TableDataMapEvent;
import com.example.user.poverty2_1.modelm.HuData;
import com.example.user.poverty2_1.modelm.KeyData;
import com.example.user.poverty2_1.modelm.TableData;
import com.example.user.poverty2_1.other.Coordinate;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.TileOverlay;
import com.tencent.mapsdk.raster.model.TileOverlayOptions;
import com.tencent.mapsdk.raster.model.TileProvider;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends Fragment {

    /**
     * Inflated once and kept for the fragment's life, so later onCreateView calls reuse it and the
     * map is not rebuilt.
     */
    private View view;
    private LatLng tDataCurrentLatLng;
    private TencentMap tencentMap;
    /**
     * Icon for every marker that initHu and initMark add; it is loaded in initMap, so those
     * methods rely on initMap having run.
     */
    private BitmapDescriptor tInfoMarker;
    private BitmapDescriptor tCurrentMarker;
    /**
     * Last table received by onDataEvent; initMark reads its map rows and looks up labels in its
     * config.
     */
    private TableData data;
    /**
     * Last household list from onHuListEvent; initHu draws it, and the info-window click listener
     * searches it by name.
     */
    private List<HuData> mDataHu;
    private ViewGroup custInfowindow;
    @ViewInject(R.id.main_tmap)
    private MapView tMapView;
    @ViewInject(R.id.webview)
    private WebView mWebView;

    boolean isChecked = false;
    Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null){
            view = inflater.inflate(R.layout.fragment_map,null);
            // Order matters: injection sets tMapView, initView takes tencentMap from it, and
            // initMap then uses tencentMap.
            ViewUtils.inject(this,view);
            initView();
            initMap();
        }else {
            // A reused view may still be attached to the container of an earlier call, and a View
            // can have only one parent, so it is detached before being returned again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null){
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * Moves the map to the event's position and shows or removes the satellite tile layer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMapChangeEvent(@NonNull MapChangeEvent event) {
        // Sticky with MAIN thread mode: an event posted before onResume registers this fragment is
        // delivered at registration, on the main thread where the map calls are made.
        Coordinate coordinate = new Coordinate();
        double[] doubles = coordinate.bd092GCJ(event.lat, event.lng);
        LatLng locationLatLng = new LatLng(doubles[1], doubles[0]);
        tencentMap.animateTo(locationLatLng);
        if(event.hasTile){
            tileProvider = new MapTileProvider();
            options = new TileOverlayOptions();
            options.diskCacheEnabled(true);
            options.tileProvider(tileProvider);
            options.visible(true);
            // tileOverlay keeps the added layer so that a later event with hasTile false can
            // remove it.
            tileOverlay = tencentMap.addTileOverlay(options);
        }else {
            if (tileOverlay != null){
                tileOverlay.remove();
                tileOverlay = null;
            }
        }
        tencentMap.setZoom(event.zoom);

        // Removing the handled sticky event keeps it from being delivered again at the next
        // onResume registration; the other two handlers do the same.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(@NonNull TableDataMapEvent event) {
        data = event.tableData;
        initMark();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHuListEvent(@NonNull HuListMapEvent event) {
        mDataHu = event.huDataList;
        tMapView.removeView(custInfowindow);
        initHu();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Adds one marker per household, converting its WGS-84 position to GCJ-02.
     */
    private void initHu(){
        // Clearing first makes the household markers replace whatever initMark or an earlier call
        // drew.
        tencentMap.clearAllOverlays();

        for (HuData huData :mDataHu){
            String x = huData.lon;
            String y = huData.lat;
            double longitude;
            double latitude;
            try {
                longitude = Double.parseDouble(x);
                latitude = Double.parseDouble(y);
            } catch (NumberFormatException e) {
                // A row whose lon or lat does not parse as a double gets no marker.
                continue;
            }
            double[] doubles = Coordinate.wgs2GCJ(longitude, latitude);
            LatLng latLng = new LatLng(doubles[0],doubles[1]);
            String name = huData.name;
            // The title is the household name; the info-window click listener set in initMark
            // matches it against mDataHu to find the idcard.
            tencentMap.addMarker((new MarkerOptions()).position(latLng).icon(tInfoMarker).draggable(false).title(name));
            System.out.println(name);
        }

    }

    /**
     * Redraws one marker per usable row of data.map, and installs the info-window adapter and the
     * click listeners that all markers on the map then use.
     */
    private void initMark() {


        tencentMap.clearAllOverlays();
        double x = 0;
        double y = 0;
        for (TableData.MapData mapData : data.map) {
            // Reset for each row so a failed parse leaves 0 rather than the previous row's value,
            // and the 0.01 check below then skips the row.
            x = 0;
            y = 0;
            try {
                y = Double.parseDouble(mapData.lat);
                x = Double.parseDouble(mapData.lon);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Only rows with both values above 0.01 get a marker, which drops failed parses (left
            // at 0) as well as zero or negative coordinates; e.g. lat "x" leaves y at 0 and the
            // row is skipped.
            if (y > 0.01 && x > 0.01) {
                // The adapter inflates map_pop_view with the marker's tag text, and returns null
                // for untagged markers such as those initHu adds.
                tencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        Object tag = marker.getTag();
                        if (tag == null)
                            return null;
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v = inflater.inflate(R.layout.map_pop_view, null);
                        TextView view = (TextView) v.findViewById(R.id.map_pop_textView);
                        view.setText(marker.getTag().toString());
                        return v;
                    }

                    @Override
                    public void onInfoWindowDettached(Marker marker, View view) {

                    }
                });
                Coordinate coordinate = new Coordinate();
                double[] doubles = coordinate.bd092GCJ(x, y);
                LatLng latLng = new LatLng(doubles[0],doubles[1]);
         Marker   markers = tencentMap.addMarker((new MarkerOptions()).position(latLng).anchor(0.5f, 0.5f).icon(tInfoMarker).draggable(false));
                // The tag holds the text shown in the marker's info window
                StringBuilder builder = new StringBuilder();
                // One line per info entry: the label looked up in data.config by key, a full-width
                // colon, then the value; two entries give "A：1\nB：2" once the trailing newline is
                // dropped below.
                for (KeyData keyData : mapData.info) {
                    builder.append(data.config.get(keyData.key));
                    builder.append("：");
                    builder.append(keyData.value);
                    builder.append("\n");
                }
                // Drops the final newline; with no info entries the tag is an empty string, not
                // null, so the adapter still inflates a window for it.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                markers.setTag(builder.toString());
            }
        }

        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

                // Markers added by this method have no title, so only household markers from
                // initHu get past this check.
                String mdata = marker.getTitle();
                if (mdata == null) {
                    return;
                }
                Toast.makeText(getActivity(),marker.getTitle(),Toast.LENGTH_SHORT).show();
                Log.e("姓名：------------>>>>",mdata);
                String id = null;
                // The loop does not stop at a match, so with duplicate names the last household's
                // idcard wins; with no match id stays null and is still sent as the "idcard"
                // extra.
                for (HuData huData : mDataHu){
                    String name = huData.name;
                    String utId =huData.idcard;
                    if (name.equals(mdata)){
                        id = utId;
                    }
                }
                System.out.println(id);
                Intent intent = new Intent(getActivity(), HuDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("idcard",id);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });


        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @ViewInject(R.id.map_pop_textView)
            TextView info;

            @Override
            public boolean onMarkerClick(Marker markers) {


                // markers holds the marker whose window this listener last opened: a first click
                // opens it, a second click on the same marker closes it and clears the field, and
                // a click on another marker moves the window there.
                if (MapFragment.this.markers == null) {
                    MapFragment.this.markers = markers;
                    markers.showInfoWindow();
                } else if (MapFragment.this.markers.equals(markers)) {
                    markers.hideInfoWindow();
                    MapFragment.this.markers = null;
                } else {
                    MapFragment.this.markers.hideInfoWindow();
                    markers.showInfoWindow();
                    MapFragment.this.markers = markers;
                }
                // Returning true marks the click as handled.
                return true;
            }


        });
        tMapView.getMap().setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Hides the tracked marker's window on a map tap; the markers field itself is left
                // as it is.
                if (markers != null) {
                    markers.hideInfoWindow();
                }
            }
        });


    }


    /**
     * tencentMap is taken from the injected tMapView, so injection must already have run.
     */
    private void initView() {
        tencentMap = tMapView.getMap();
        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });

    }

    /**
     * Sets the starting zoom of 10 and a fixed centre, which stay until a MapChangeEvent moves the
     * camera.
     */
    private void initMap() {
        tInfoMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map);

        tencentMap.setZoom(10);

        LatLng latlng = new LatLng(37.424161, 118.020019);

        tencentMap.animateTo(latlng);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView needs its lifecycle calls forwarded from the host; onResume and onPause do the
        // same.
        tMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        tMapView.onResume();
        // Registering here delivers any pending sticky events at once; because onPause
        // unregisters, sticky events posted while paused wait until the next resume.
        EventBus.getDefault().register(this);
        tMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        tMapView.onPause();
        tMapView.setVisibility(View.GONE);
        EventBus.getDefault().unregister(this);

    }

    /**
     * Marker whose info window the marker-click listener last opened, or null.
     */
    Marker markers;
    TileOverlayOptions options;
    /**
     * Tile layer added by the latest MapChangeEvent with hasTile, or null once it has been
     * removed.
     */
    TileOverlay tileOverlay;
    TileProvider tileProvider;

    private void mapMove(LatLng latLng, BitmapDescriptor bitmapDescriptor) {
        tencentMap.clearAllOverlays();
        tencentMap.clearCache();
        tencentMap.addMarker((new MarkerOptions()).position(latLng).icon(bitmapDescriptor).draggable(false));
        tencentMap.animateTo(latLng);
    }
}
