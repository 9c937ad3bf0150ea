/*
 * Holds an int code, an MCLInfo payload and a chart string, none of which is set by default.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;

public class MCLAllData implements Serializable {

    public int code;
    public MCLInfo info;
    public String chart;
}
