/*
 * Pairs a code string with an initially empty ArrayList of ObjectCunInfo entries.
 */
package com.example.user.poverty2_1.hu.objectmodel;

import java.util.ArrayList;
import java.util.List;

public class ObjectCunJson {
    public String code="";
    public List<ObjectCunInfo> info = new ArrayList<>();
}
