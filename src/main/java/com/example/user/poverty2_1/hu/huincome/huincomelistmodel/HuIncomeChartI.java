/*
 * Holds seven string fields, y5 through y30 with suffixes 5, 10, 15, 20, 25, 28 and 30, each set
 * to an empty string.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeChartI {
    public String y5;
    public String y10;
    public String y15;
    public String y20;
    public String y25;
    public String y28;
    public String y30;
    
    public HuIncomeChartI(){
        y5 = "";
        y10 = "";
        y15 = "";
        y20 = "";
        y25 = "";
        y28 = "";
        y30 = "";
    }
}
