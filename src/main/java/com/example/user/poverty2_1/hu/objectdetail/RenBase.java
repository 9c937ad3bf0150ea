/*
 * Holds eleven public string fields, each initialised to an empty string, so any field never
 * filled in reads as "" instead of null.
 */
package com.example.user.poverty2_1.hu.objectdetail;

public class RenBase {
    public String 姓名="";
    public String 性别="";
    public String 证件号码="";
    public String 与户主关系="";
    public String 民族="";
    public String 文化程度="";
    public String 在校生状况="";
    public String 劳动能力="";
    public String 务工状况="";
    public String 务工时间="";
    public String 健康状况="";
}
