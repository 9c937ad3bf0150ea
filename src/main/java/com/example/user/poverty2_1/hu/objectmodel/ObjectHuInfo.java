/*
 * Holds four public string fields, guid, HuZhuID, HuZhuName and Address, all starting empty.
 */
package com.example.user.poverty2_1.hu.objectmodel;

public class ObjectHuInfo {
    public String guid = "";
    public String HuZhuID = "";
    public String HuZhuName="";
    public String Address="";
}
