/*
 * Pairs a HuPropertyMapM with a HuPropertyMapI, both created at construction.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyMap {
    public HuPropertyMapM m = new HuPropertyMapM();
    public HuPropertyMapI i = new HuPropertyMapI();
}
