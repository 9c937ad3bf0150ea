/*
 * Two strings, time and jilu, both starting empty rather than null.
 */
package com.example.user.poverty2_1.model;

public class ProjectProgressEarning {

    public String time = "";
    public String jilu = "";

}
