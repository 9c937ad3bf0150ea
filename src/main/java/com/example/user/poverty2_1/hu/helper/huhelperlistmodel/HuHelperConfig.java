/*
 * A flat holder of seven string fields, all empty on construction. It keeps lat and lon as text,
 * unlike the doubles in HuHelperMapM.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperConfig {
    public String d;
    public String q;
    public String lat;
    public String lon;
    public String z;
    public String l;
    public String bl;

    public HuHelperConfig(){
        d = "";
        q = "";
        lat = "";
        lon = "";
        z = "";
        l = "";
        bl = "";
    }
}
