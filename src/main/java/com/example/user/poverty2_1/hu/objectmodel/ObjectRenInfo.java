/*
 * Holds three public string fields, guid, Name and Address, each starting as empty.
 */
package com.example.user.poverty2_1.hu.objectmodel;

public class ObjectRenInfo {
    public String guid ="";
    public String Name="";
    public String Address="";
}
