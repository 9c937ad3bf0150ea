/*
 * Pairs a HuIncomeListM with a HuIncomeListI, both built in the constructor.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeList {
    public HuIncomeListM m;
    public HuIncomeListI i;

    public HuIncomeList(){
        m = new HuIncomeListM();
        i = new HuIncomeListI();
    }
}
