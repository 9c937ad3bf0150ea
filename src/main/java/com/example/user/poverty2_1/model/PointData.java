/*
 * Carries a Tencent map LatLng that is null until assigned, seven code and name strings that start
 * empty, and an info string that starts null.
 */
package com.example.user.poverty2_1.model;

import com.tencent.mapsdk.raster.model.LatLng;

public class PointData {

    public LatLng latLng;
    public String code = "";
    public String codeCun = "";
    public String codeCounty = "";
    public String codeStreet = "";
    public String nameCounty = "";
    public String nameStreet = "";
    public String nameCun = "";

    public String info;

}
