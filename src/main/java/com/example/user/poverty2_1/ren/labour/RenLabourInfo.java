/*
 * Groups one RenLabourConfig with lists of RenLabourMap, RenLabourChart and RenLabourList entries;
 * the constructor gives each list an empty ArrayList, so none starts null.
 */
package com.example.user.poverty2_1.ren.labour;

import java.util.ArrayList;
import java.util.List;

public class RenLabourInfo {
    public RenLabourConfig config;
    public List<RenLabourMap> map;
    public List<RenLabourChart> chart;
    public List<RenLabourList> list;

    public RenLabourInfo() {
        config = new RenLabourConfig();
        map = new ArrayList<>();
        chart = new ArrayList<>();
        list = new ArrayList<>();
    }
}
