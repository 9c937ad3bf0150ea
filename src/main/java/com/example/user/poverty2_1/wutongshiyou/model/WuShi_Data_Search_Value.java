/*
 * One map search hit, with its coordinates kept as strings, plus a code, name, mark and address.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

/**
 * 无他时有的搜索部分的地图搜索的实体类
 */
public class WuShi_Data_Search_Value {
    public String lon;
    public String lat;
    public String code;
    public String name;
    public String mark;
    public String address;
}
