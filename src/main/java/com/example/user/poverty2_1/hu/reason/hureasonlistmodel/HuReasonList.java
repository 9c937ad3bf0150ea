/*
 * Pairs a HuReasonListM with a HuReasonListI; unlike HuReasonChart, it has no third B part.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonList {
    public HuReasonListM m = new HuReasonListM();
    public HuReasonListI i = new HuReasonListI();
}
