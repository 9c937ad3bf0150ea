/*
 * Pairs a HuIncomeMapM with a HuIncomeMapI, both created at construction.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeMap {
    public HuIncomeMapM m;
    public HuIncomeMapI i;

    public HuIncomeMap(){
        m = new HuIncomeMapM();
        i = new HuIncomeMapI();
    }
}
