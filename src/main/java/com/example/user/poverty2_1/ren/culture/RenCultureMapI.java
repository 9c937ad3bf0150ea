/*
 * Nine string slots that start empty: d, q, z and x to j. They carry RenCultureConfig's names
 * without its lat, lon and b-prefixed fields.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureMapI {
    public String d,
            q,
            z,
            x,
            w,
            s,
            c,
            g,
            j;

    public RenCultureMapI() {
        d = "";
        q = "";
        z = "";
        x = "";
        w = "";
        s = "";
        c = "";
        g = "";
        j = "";
    }
}
