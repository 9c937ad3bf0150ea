/*
 * Pairs a code string with an initially empty ArrayList of OptStandardInfo entries.
 */
package com.example.user.poverty2_1.hu.objectmodel;

import java.util.ArrayList;
import java.util.List;

public class OptStandardJson {
    public String code="";
    public List<OptStandardInfo> info = new ArrayList<>();
}
