/*
 * Holds two string fields, both set to empty strings, not null.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperChartM {
    public String d;
    public String z;

    public HuHelperChartM(){
        d = "";
        z = "";
    }
}
