/*
 * The root of one income tree: a HuIncomeConfig plus lists of HuIncomeMap, HuIncomeChart and
 * HuIncomeList entries. Every list starts as an empty ArrayList, ready to add to.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

import java.util.ArrayList;
import java.util.List;

public class HuIncomeInfo {
    public HuIncomeConfig config;
    public List<HuIncomeMap> map;
    public List<HuIncomeChart> chart;
    public List<HuIncomeList> list;

    public HuIncomeInfo() {
        this.config = new HuIncomeConfig();
        this.map = new ArrayList<HuIncomeMap>();
        this.chart = new ArrayList<HuIncomeChart>();
        this.list = new ArrayList<HuIncomeList>();
    }
}
