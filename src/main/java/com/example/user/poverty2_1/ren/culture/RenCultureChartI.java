/*
 * Six string slots, x to j, which pair with the bx to bj slots of RenCultureChartB; all start
 * empty.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureChartI {
    public String x,
            w,
            s,
            c,
            g,
            j;

    public RenCultureChartI() {
        x = "";
        w = "";
        s = "";
        c = "";
        g = "";
        j = "";
    }
}
