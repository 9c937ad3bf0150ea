/*
 * Serializable holder of codes and names for the county, street and Cun levels, plus one Tencent
 * map LatLng per level. The strings start empty and the points start null.
 */
package com.example.user.poverty2_1.eventmodel;

import com.tencent.mapsdk.raster.model.LatLng;

import java.io.Serializable;

public class SearchDataEvent implements Serializable{
    public String codeCounty = "";
    public String codeStreet = "";
    public String codeCun = "";
    public String nameCounty = "";
    public String nameStreet = "";
    public String nameCun = "";
    public LatLng countryPoint;
    public LatLng townPoint;
    public LatLng cunPoint;
}
