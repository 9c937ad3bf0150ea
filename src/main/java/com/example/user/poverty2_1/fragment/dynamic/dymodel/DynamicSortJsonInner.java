/*
 * Same shape as DynamicSortJson, except that info is a list of lists of DynamicSortInfo, starting
 * empty.
 */
package com.example.user.poverty2_1.fragment.dynamic.dymodel;

import java.util.ArrayList;
import java.util.List;

public class DynamicSortJsonInner {
    public String code = "";
    public String name = "";
    public List<List<DynamicSortInfo>> info = new ArrayList<>();
}
