/*
 * Groups one RenInfoConfig with lists of RenInfoMap, RenInfoChart and RenInfoList entries; the
 * constructor gives each list an empty ArrayList, so none starts null.
 */
package com.example.user.poverty2_1.ren.info;

import java.util.ArrayList;
import java.util.List;

public class RenInfoInfo {
    public RenInfoConfig config;
    public List<RenInfoMap> map;
    public List<RenInfoChart> chart;
    public List<RenInfoList> list;

    public RenInfoInfo() {
        config = new RenInfoConfig();
        map = new ArrayList<>();
        chart = new ArrayList<>();
        list = new ArrayList<>();
    }
}
