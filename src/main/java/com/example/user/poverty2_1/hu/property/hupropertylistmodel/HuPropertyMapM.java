/*
 * Holds lat and lon as doubles, both 0 until set.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyMapM {
    public double lat = 0;
    public double lon = 0;
}
