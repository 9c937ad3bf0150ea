/*
 * Holds two number strings, a name and a list of ChildData entries.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class XiangZhenData {

    public String numb;
    public String pnumb;
    public String name;
    public List<ChildData> child;
}
