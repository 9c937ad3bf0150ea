/*
 * Bundles a HuReasonConfig with lists of HuReasonMap, HuReasonChart and HuReasonList entries; all
 * four are created at construction and the lists start empty.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

import java.util.ArrayList;
import java.util.List;

public class HuReasonInfo {
    public HuReasonConfig config = new HuReasonConfig();
    public List<HuReasonMap> map = new ArrayList<>();
    public List<HuReasonChart> chart = new ArrayList<>();
    public List<HuReasonList> list = new ArrayList<>();
}
