/*
 * Pairs a HuHelperMapM with a HuHelperMapI, both created together at construction.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperMap {
    public HuHelperMapM m;
    public HuHelperMapI i;

    public HuHelperMap(){
        m = new HuHelperMapM();
        i = new HuHelperMapI();
    }
}
