/*
 * Holds eight public String fields, n, s, h, y, bn, bs, bh and by, all starting as empty strings.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoListI {
    public String n,
            s,
            h,
            y,
            bn,
            bs,
            bh,
            by;

    public RenInfoListI() {
        n = "";
        s = "";
        h = "";
        y = "";
        bn = "";
        bs = "";
        bh = "";
        by = "";
    }
}
