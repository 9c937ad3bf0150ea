/*
 * Three string fields, name, url and chart, all null until set.
 */
package com.example.user.poverty2_1.model;

public class OValue {
    public String name;
    public String url;
    public String chart;
}
