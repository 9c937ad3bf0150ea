/*
 * Holds two public String fields, d and z, both starting empty.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoListM {
    public String d, z;

    public RenInfoListM() {
        d = "";
        z = "";
    }
}
