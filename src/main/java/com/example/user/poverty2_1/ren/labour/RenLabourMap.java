/*
 * Pairs one RenLabourMapM with one RenLabourMapI, both created by the constructor.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourMap {
    public RenLabourMapM m;
    public RenLabourMapI i;

    public RenLabourMap() {
        m = new RenLabourMapM();
        i = new RenLabourMapI();
    }
}
