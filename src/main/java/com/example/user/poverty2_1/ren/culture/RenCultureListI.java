/*
 * Holds the twelve strings of one list entry's item part: the six single letters of
 * RenCultureChartI plus their b-prefixed twins from RenCultureChartB, paired with RenCultureListM
 * inside RenCultureList.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureListI {
    public String x,
            w,
            s,
            c,
            g,
            j,
            bx,
            bw,
            bs,
            bc,
            bg,
            bj;

    /**
     * All twelve strings start empty, not null, until assigned.
     */
    public RenCultureListI() {
        x = "";
        w = "";
        s = "";
        c = "";
        g = "";
        j = "";
        bx = "";
        bw = "";
        bs = "";
        bc = "";
        bg = "";
        bj = "";
    }
}
