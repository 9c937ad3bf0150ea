/*
 * Two insertion-ordered maps: m with string values and i with Double values.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ListInfo implements Serializable {

    public LinkedHashMap<String ,String> m;
    public LinkedHashMap<String ,Double> i;

}
