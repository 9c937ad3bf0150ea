package com.example.user.poverty2_1.model;

import java.io.Serializable;

/**
 * One household of a village: {"name","idcard","guid","lat":num,"lon":num}. Like modelm.HuData,
 * plus guid and numeric coordinates. As everywhere in this back end, "lat" carries the longitude
 * and "lon" the latitude, so a map point is new LatLng(lon, lat).
 */
public class HuDetailInfo implements Serializable {
    public String name;
    public String idcard;
    public String guid;
    public double lat;
    public double lon;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getGuid() {
        return guid;
    }
}
