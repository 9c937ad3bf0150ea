/*
 * Holds lat and lon as doubles, both starting at zero.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeMapM {
    public double lat;
    public double lon;

    public HuIncomeMapM(){
        lat = 0.0;
        lon = 0.0;
    }
}
