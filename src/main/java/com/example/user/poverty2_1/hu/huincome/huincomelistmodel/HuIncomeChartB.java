/*
 * Holds seven string fields, by5 through by30, all empty at construction. They use the same
 * numeric suffixes as the y fields of HuIncomeChartI.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeChartB {
    public String by5;
    public String by10;
    public String by15;
    public String by20;
    public String by25;
    public String by28;
    public String by30;
    
    public HuIncomeChartB(){
        by5 = "";
        by10 = "";
        by15 = "";
        by20 = "";
        by25 = "";
        by28 = "";
        by30 = "";
    }
}
