/*
 * Pairs one RenLabourListM with one RenLabourListI, both created by the constructor.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourList {
    public RenLabourListM m;
    public RenLabourListI i;

    public RenLabourList() {
        m = new RenLabourListM();
        i = new RenLabourListI();
    }
}
