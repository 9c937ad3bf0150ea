/*
 * A numeric lat and lon, both 0 until they are set.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureMapM {
    public double lat = 0;
    public double lon = 0;
}
