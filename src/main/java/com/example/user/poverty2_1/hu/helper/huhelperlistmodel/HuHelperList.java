/*
 * Pairs a HuHelperListM with a HuHelperListI, both created in the constructor.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperList {
    public HuHelperListM m;
    public HuHelperListI i;
    public HuHelperList(){
        m = new HuHelperListM();
        i = new HuHelperListI();
    }
}
