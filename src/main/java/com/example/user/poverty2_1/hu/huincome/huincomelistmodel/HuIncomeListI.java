/*
 * Holds fourteen string fields: the seven y fields for suffixes 5, 10, 15, 20, 25, 28 and 30, then
 * the seven matching by fields. All of them start as empty strings.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeListI {
    public String y5;
    public String y10;
    public String y15;
    public String y20;
    public String y25;
    public String y28;
    public String y30;
    public String by5;
    public String by10;
    public String by15;
    public String by20;
    public String by25;
    public String by28;
    public String by30;
    
    public HuIncomeListI(){
        y5 = "";
        y10 = "";
        y15 = "";
        y20 = "";
        y25 = "";
        y28 = "";
        y30 = "";
        by5 = "";
        by10 = "";
        by15 = "";
        by20 = "";
        by25 = "";
        by28 = "";
        by30 = "";
    }
}
