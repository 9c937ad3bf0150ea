/*
 * A flat holder of nineteen string fields: d, q, lat, lon and z, then a y field followed by its by
 * field for each suffix from 5 to 30. Each starts as an empty string, so reads right after
 * construction never meet null.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeConfig {
    public String d;
    public String q;
    /**
     * These two are strings here, while HuIncomeMapM keeps lat and lon as doubles.
     */
    public String lat;
    public String lon;
    public String z;
    public String y5;
    public String by5;
    public String y10;
    public String by10;
    public String y15;
    public String by15;
    public String y20;
    public String by20;
    public String y25;
    public String by25;
    public String y28;
    public String by28;
    public String y30;
    public String by30;

    public HuIncomeConfig(){
        d = "";
        q = "";
        lat = "";
        lon = "";
        z = "";
        y5 = "";
        by5 = "";
        y10 = "";
        by10 = "";
        y15 = "";
        by15 = "";
        y20 = "";
        by20 = "";
        y25 = "";
        by25 = "";
        y28 = "";
        by28 = "";
        y30 = "";
        by30 = "";
    }
}
