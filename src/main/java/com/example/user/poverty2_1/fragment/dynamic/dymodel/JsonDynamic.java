/*
 * Reply holder pairing an int code with a list of Dynamic; info has no initialiser, so it stays
 * null until it is filled.
 */
package com.example.user.poverty2_1.fragment.dynamic.dymodel;

import com.example.user.poverty2_1.modelm.Dynamic;

import java.util.List;

public class JsonDynamic {

    public int code;

    public List<Dynamic> info;
}
