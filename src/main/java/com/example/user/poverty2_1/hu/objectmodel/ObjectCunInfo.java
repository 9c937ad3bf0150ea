/*
 * Holds three public string fields, guid, VillageName and Address, each starting empty.
 */
package com.example.user.poverty2_1.hu.objectmodel;

public class ObjectCunInfo {
    public String guid ="";
    public String VillageName="";
    public String Address="";
}
