/*
 * Top-level holder of string code and chart fields plus a HuPropertyInfo, all preset to non-null
 * values.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyJson {
    public String code = "";
    public String chart = "";
    public HuPropertyInfo info = new HuPropertyInfo();
}
