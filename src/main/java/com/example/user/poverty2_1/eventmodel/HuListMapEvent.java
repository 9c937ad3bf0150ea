/*
 * Event wrapping a HuData list; it keeps the caller's list reference as given.
 */
package com.example.user.poverty2_1.eventmodel;

import com.example.user.poverty2_1.modelm.HuData;

import java.util.List;

public class HuListMapEvent {
    public List<HuData> huDataList;

    public HuListMapEvent(List<HuData> huDataList){
        this.huDataList = huDataList;
    }

}
