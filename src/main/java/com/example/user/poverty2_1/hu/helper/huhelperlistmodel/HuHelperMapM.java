/*
 * Holds lat and lon as doubles, both starting at zero.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperMapM {
    public double lat;
    public double lon;
    public HuHelperMapM(){
        lat = 0.0;
        lon = 0.0;
    }
}
