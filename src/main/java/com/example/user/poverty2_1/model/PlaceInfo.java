/*
 * Pairs a string code with a list of PlacePoint entries in info.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class PlaceInfo {

    public String code;
    public List<PlacePoint> info;

}
