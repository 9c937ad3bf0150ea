/*
 * Five public string fields, each starting empty, with no behaviour of their own.
 */
package com.example.user.poverty2_1.fragment.dynamic.dymodel;

public class DynamicEvent {
    public String xian = "";
    public String xiang = "";
    public String inner = "";
    public String timeStart = "";
    public String timeEnd = "";
}
