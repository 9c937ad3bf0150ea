/*
 * Holds two public String fields, d and z, both starting empty.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourListM {
    public String d,
            z;

    public RenLabourListM() {
        d = "";
        z = "";
    }
}
