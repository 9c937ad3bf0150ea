/*
 * Holds two public String fields, d and z, both starting as empty strings.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoChartM {
    public String d, z;

    public RenInfoChartM() {
        d = "";
        z = "";
    }
}
