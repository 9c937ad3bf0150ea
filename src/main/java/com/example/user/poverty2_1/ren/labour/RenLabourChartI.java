/*
 * Holds four public String fields, p, j, s and w, each starting empty.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourChartI {
    public String p,
            j,
            s,
            w;

    public RenLabourChartI() {
        p = "";
        j = "";
        s = "";
        w = "";
    }
}
