/*
 * Holds two public String fields, d and z, both starting empty.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourChartM {
    public String d,
            z;

    public RenLabourChartM() {
        d = "";
        z = "";
    }
}
