/*
 * Pairs one RenInfoMapM with one RenInfoMapI, both created by the constructor.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoMap {
    public RenInfoMapM m;
    public RenInfoMapI i;

    public RenInfoMap() {
        m = new RenInfoMapM();
        i = new RenInfoMapI();
    }
}
