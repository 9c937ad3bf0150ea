/*
 * Flat holder of thirteen public String fields, each set to an empty string by the constructor;
 * lat and lon are Strings here, unlike the doubles in RenLabourMapM.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourConfig {
    public String d,
            q,
            lat,
            lon,
            z,
            p,
            bp,
            j,
            bj,
            s,
            bs,
            w,
            bw;

    public RenLabourConfig() {
        d = "";
        q = "";
        lat = "";
        lon = "";
        z = "";
        p = "";
        bp = "";
        j = "";
        bj = "";
        s = "";
        bs = "";
        w = "";
        bw = "";
    }
}
