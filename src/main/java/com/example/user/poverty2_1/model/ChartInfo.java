/*
 * Three string-keyed LinkedHashMaps with Integer, String and Double values; a LinkedHashMap keeps
 * its keys in insertion order.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ChartInfo implements Serializable {

    public LinkedHashMap<String ,Integer> i;
    public LinkedHashMap<String ,String> m;
    public LinkedHashMap<String ,Double> b;

}
