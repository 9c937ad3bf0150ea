/*
 * Holds one config and three lists of map, chart and list entries. The constructor creates all
 * four, with the lists empty, so each can be read or looped over without a null check.
 */
package com.example.user.poverty2_1.ren.culture;

import java.util.ArrayList;
import java.util.List;

public class RenCultureInfo {
    public RenCultureConfig config;
    public List<RenCultureMap> map;
    public List<RenCultureChart> chart;
    public List<RenCultureList> list;

    public RenCultureInfo() {
        config = new RenCultureConfig();
        map = new ArrayList<>();
        chart = new ArrayList<>();
        list = new ArrayList<>();
    }
}
