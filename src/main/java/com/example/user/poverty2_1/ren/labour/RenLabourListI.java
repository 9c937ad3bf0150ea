/*
 * Holds eight public String fields, p, j, s, w, bp, bj, bs and bw, all starting as empty strings.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourListI {
    public String p,
            j,
            s,
            w,
            bp,
            bj,
            bs,
            bw;

    public RenLabourListI() {
        p = "";
        j = "";
        s = "";
        w = "";
        bp = "";
        bj = "";
        bs = "";
        bw = "";
    }
}
