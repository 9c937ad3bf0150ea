/*
 * Pairs a code string with an initially empty ArrayList of ObjectHuInfo entries.
 */
package com.example.user.poverty2_1.hu.objectmodel;

import java.util.ArrayList;
import java.util.List;

public class ObjectHuJson {
    public String code="";
    public List<ObjectHuInfo> info = new ArrayList<>();
}
