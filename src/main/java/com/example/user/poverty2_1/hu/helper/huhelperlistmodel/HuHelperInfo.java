/*
 * The root of one info tree: a HuHelperConfig plus lists of HuHelperMap, HuHelperChart and
 * HuHelperList entries. The lists start as empty ArrayLists, so callers need no null checks.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

import java.util.ArrayList;
import java.util.List;

public class HuHelperInfo {
    public HuHelperConfig config;
    public List<HuHelperMap> map;
    public List<HuHelperChart> chart;
    public List<HuHelperList> list;

    public HuHelperInfo() {
        this.config = new HuHelperConfig();
        this.map = new ArrayList<HuHelperMap>();
        this.chart = new ArrayList<HuHelperChart>();
        this.list = new ArrayList<HuHelperList>();
    }
}
