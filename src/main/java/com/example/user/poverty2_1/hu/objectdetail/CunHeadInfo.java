/*
 * Holds three public string fields, each starting as an empty string rather than null.
 */
package com.example.user.poverty2_1.hu.objectdetail;

public class CunHeadInfo {
    public String 村名称="";
    public String 村属性="";
    public String 头像="";
}
