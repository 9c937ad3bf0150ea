/*
 * Pairs a HuReasonMapM with a HuReasonMapI, both created at construction.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonMap {
    public HuReasonMapM m = new HuReasonMapM();
    public HuReasonMapI i = new HuReasonMapI();
}
