/*
 * Holds six public String fields, d, z, p, j, s and w, each starting as an empty string.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourMapI {
    public String d,
            z,
            p,
            j,
            s,
            w;

    public RenLabourMapI() {
        d = "";
        z = "";
        p = "";
        j = "";
        s = "";
        w = "";
    }
}
