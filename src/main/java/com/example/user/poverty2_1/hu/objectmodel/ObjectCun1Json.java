/*
 * Pairs a code string with a list of ObjectCun1Info that starts as an empty ArrayList.
 */
package com.example.user.poverty2_1.hu.objectmodel;

import java.util.ArrayList;
import java.util.List;

public class ObjectCun1Json {
    public String code="";
    public List<ObjectCun1Info> info = new ArrayList<>();
}
