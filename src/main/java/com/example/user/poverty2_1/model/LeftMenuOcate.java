/*
 * Has the same id, name and url fields as LeftMenuInfo, but no child list.
 */
package com.example.user.poverty2_1.model;

public class LeftMenuOcate {

    public int id;
    public String name;
    public String url;
}
