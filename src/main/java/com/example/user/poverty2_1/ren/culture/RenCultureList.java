/*
 * Pairs an m part with an i part; the constructor creates both, so neither starts null.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureList {
    public RenCultureListM m;
    public RenCultureListI i;

    public RenCultureList() {
        m = new RenCultureListM();
        i = new RenCultureListI();
    }
}
