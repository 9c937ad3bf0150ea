/*
 * Two string slots, d and z, both start empty rather than null.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureChartM {
    public String d,
            z;

    public RenCultureChartM() {
        d = "";
        z = "";
    }
}
