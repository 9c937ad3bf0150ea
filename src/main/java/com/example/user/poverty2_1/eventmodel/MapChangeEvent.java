/*
 * Event describing a map state: a latitude and longitude as floats, a zoom level and a hasTile
 * flag. The constructor takes lat before lng.
 */
package com.example.user.poverty2_1.eventmodel;

public class MapChangeEvent {
    public float lat;
    public float lng;
    public int zoom;
    public boolean hasTile;

    public MapChangeEvent(float lat, float lng,int zoom,boolean hasTile){
        this.lng = lng;
        this.lat = lat;
        this.zoom = zoom;
        this.hasTile = hasTile;
    }

}
