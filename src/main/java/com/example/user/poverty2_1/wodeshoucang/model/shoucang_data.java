/*
 * Top-level reply holding a status code and a list of collected items.
 */
package com.example.user.poverty2_1.wodeshoucang.model;

import java.util.List;

public class shoucang_data {
    public int code;
    public List<shoucang_data_info> info;
}
