/*
 * Serializable record of a name, an ID card string, and latitude and longitude kept as strings.
 */
package com.example.user.poverty2_1.modelm;

import java.io.Serializable;

public class HuData implements Serializable {
    public String name;
    public String idcard;
    public String lat;
    public String lon;
}
