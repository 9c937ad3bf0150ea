/*
 * Holds three string fields, all empty strings until a caller assigns them.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperMapI {
    public String d;
    public String z;
    public String l;
    
    public HuHelperMapI(){
        d = "";
        z = "";
        l = "";
    }
}
