/*
 * Holds two string fields, d and z, each set to empty.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeListM {
    public String d;
    public String z;

    public HuIncomeListM(){
        d = "";
        z = "";
    }
}
