/*
 * Pairs an int code with a list of LeftMenuInfo entries in info.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class LeftMenuAllData {

    public int code;
    public List<LeftMenuInfo> info;
}
