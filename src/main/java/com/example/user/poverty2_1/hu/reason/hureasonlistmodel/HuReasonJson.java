/*
 * Top-level holder of string code and chart fields plus a HuReasonInfo, all non-null at
 * construction.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonJson {
    public String code="";
    public String chart = "";
    public HuReasonInfo info = new HuReasonInfo();
}
