/*
 * Holds oName, an int imgtype and a list of OValue entries; StatisticsData keeps imgtype as a
 * string instead.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class Table {
    public String oName;
    public int imgtype;
    public List<OValue> oValue;
}
