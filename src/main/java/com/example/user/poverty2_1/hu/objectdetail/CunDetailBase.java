/*
 * Seven public string fields, each initialised empty so unset values read "" rather than null.
 */
package com.example.user.poverty2_1.hu.objectdetail;

public class CunDetailBase {
    public String 村负责人="";
    public String 村办公电话="";
    public String 村属性="";
    public String 发展方向="";
    public String 地形地貌="";
    public String 中共党员数="";
    public String 村官人数="";
}
