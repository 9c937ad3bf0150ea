/*
 * Holder with two strings and a list of DynamicSortInfo that starts as an empty list instead of
 * null.
 */
package com.example.user.poverty2_1.fragment.dynamic.dymodel;

import java.util.ArrayList;
import java.util.List;

public class DynamicSortJson {
    public String code = "";
    public String name = "";
    public List<DynamicSortInfo> info = new ArrayList<>();
}
