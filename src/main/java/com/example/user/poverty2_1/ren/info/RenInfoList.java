/*
 * Pairs one RenInfoListM with one RenInfoListI, both created by the constructor.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoList {
    public RenInfoListM m;
    public RenInfoListI i;

    public RenInfoList() {
        m = new RenInfoListM();
        i = new RenInfoListI();
    }
}
