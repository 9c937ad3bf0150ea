/*
 * Holds one string field that is an empty string once constructed.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperChartI {
    public String l;
    public HuHelperChartI(){
        l = "";
    }
}
