/*
 * Two string slots, d and z, both starting empty; the same shape as RenCultureChartM.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureListM {
    public String d,
            z;

    public RenCultureListM() {
        d = "";
        z = "";
    }
}
