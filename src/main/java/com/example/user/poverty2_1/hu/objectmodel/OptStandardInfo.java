/*
 * Holds four public string fields, id, code, order and content, all starting empty.
 */
package com.example.user.poverty2_1.hu.objectmodel;

public class OptStandardInfo {
    public String id="";
    public String code="";
    public String order="";
    public String content="";
}
