/*
 * lat and lon are boxed Double values, so they stay null rather than 0 when unset.
 */
package com.example.user.poverty2_1.model;

public class PlacePoint {

    public String name;
    public String code;
    public Double lat;
    public Double lon;
    public String PY;
    public String parent;
}
