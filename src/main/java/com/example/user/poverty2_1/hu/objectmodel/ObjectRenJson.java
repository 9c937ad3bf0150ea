/*
 * Pairs a code string with an initially empty ArrayList of ObjectRenInfo entries.
 */
package com.example.user.poverty2_1.hu.objectmodel;

import java.util.ArrayList;
import java.util.List;

public class ObjectRenJson {
    public String code="";
    public List<ObjectRenInfo> info = new ArrayList<>();
}
