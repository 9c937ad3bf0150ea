package com.example.user.poverty2_1.ren.culture;

public class RenCultureConfig {
    /**
     * lat and lon are strings here, unlike the doubles in RenCultureMapM, so parse them before any
     * numeric use.
     */
    public String d,
            q,
            lat,
            lon,
            z,
            x, bx,
            w, bw,
            s, bs,
            c, bc,
            g, bg,
            j, bj;

    public RenCultureConfig() {
        d = "";
        q = "";
        lat = "";
        lon = "";
        z = "";
        x = "";
        bx = "";
        w = "";
        bw = "";
        s = "";
        bs = "";
        c = "";
        bc = "";
        g = "";
        bg = "";
        j = "";
        bj = "";
    }
}
