/*
 * Flat holder of thirteen public String fields, each set to an empty string by the constructor;
 * lat and lon are Strings here, unlike the doubles in RenInfoMapM.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoConfig {
    public String d,
            q,
            lat,
            lon,
            z,
            n, bn,
            s, bs,
            h, bh,
            y, by;

    public RenInfoConfig() {
        d = "";
        q = "";
        lat = "";
        lon = "";
        z = "";
        n = "";
        bn = "";
        s = "";
        bs = "";
        h = "";
        bh = "";
        y = "";
        by = "";
    }
}
