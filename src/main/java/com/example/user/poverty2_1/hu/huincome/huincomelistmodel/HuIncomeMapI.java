/*
 * Holds ten string fields: d, q and z plus y5 through y30. It has none of the by fields kept in
 * HuIncomeListI, and each field is set to an empty string in the constructor.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeMapI {
    public String d;
    public String q;
    public String z;
    public String y5;
    public String y10;
    public String y15;
    public String y20;
    public String y25;
    public String y28;
    public String y30;
    
    public HuIncomeMapI(){
        d = "";
        q = "";
        z = "";
        y5 = "";
        y10 = "";
        y15 = "";
        y20 = "";
        y25 = "";
        y28 = "";
        y30 = "";
    }
}
