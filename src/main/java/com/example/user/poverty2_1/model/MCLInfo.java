/*
 * A string config map with lists of MapOnMapInfo, ChartInfo and ListInfo; all four fields start
 * null.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MCLInfo implements Serializable {

    public HashMap<String ,String> config;
    public List<MapOnMapInfo> map;
    public List<ChartInfo> chart;
    public List<ListInfo> list;
}
