/*
 * Pairs m, a numeric lat and lon, with i, nine string values; the constructor creates both.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureMap {
    public RenCultureMapM m;
    public RenCultureMapI i;

    public RenCultureMap() {
        m = new RenCultureMapM();
        i = new RenCultureMapI();
    }
}
