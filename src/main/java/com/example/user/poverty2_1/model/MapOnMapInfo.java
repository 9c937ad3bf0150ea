/*
 * Two insertion-ordered maps: i with string values and m with Double values, the reverse of
 * ListInfo.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MapOnMapInfo implements Serializable {

    public LinkedHashMap<String ,String> i;
    public LinkedHashMap<String ,Double> m;
}
