/*
 * Holds two public string fields, CunName and Address, both starting as empty strings.
 */
package com.example.user.poverty2_1.hu.objectmodel;

public class ObjectCun1Info {
    public String CunName="";
    public String Address="";
}
