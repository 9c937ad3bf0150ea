/*
 * Plain holder with four public string fields, each starting as an empty string.
 */
package com.example.user.poverty2_1.fragment.dynamic.dymodel;

public class CollectJson {
    public String code="";
    public String collection_id = "";
    public String info="";
    public String msg="";
}
