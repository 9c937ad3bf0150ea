/*
 * The strings numb, name, pnumb and code, plus lat and lon doubles that default to 0.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;

public class PeopleNumData implements Serializable {

    public String numb;
    public String name;
    public String pnumb;
    public String code;
    public double lat;
    public double lon;
}
