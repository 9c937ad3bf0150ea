/*
 * Holds seven public String fields, d, q, z, n, s, h and y, each starting as an empty string.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoMapI {
    public String d,
            q,
            z,
            n,
            s,
            h,
            y;

    public RenInfoMapI() {
        d = "";
        q = "";
        z = "";
        n = "";
        s = "";
        h = "";
        y = "";
    }
}
