/*
 * Plain holder of three strings, each starting empty; count is kept as a string, not a number.
 */
package com.example.user.poverty2_1.fragment.dynamic.dymodel;

public class DynamicSortInfo {
    public String code = "";
    public String name = "";
    public String count = "";

}
