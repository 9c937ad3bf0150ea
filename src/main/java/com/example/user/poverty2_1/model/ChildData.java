/*
 * Three string fields, numb, name and pnumb, all null until set.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;

public class ChildData implements Serializable {

    public String numb;
    public String name;
    public String pnumb;
}
