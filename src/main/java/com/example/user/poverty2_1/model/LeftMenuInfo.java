/*
 * An id, name and url plus a nested list of LeftMenuOcate children in oCate.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class LeftMenuInfo {

    public int id;
    public String name;
    public String url;
    public List<LeftMenuOcate> oCate;
}
