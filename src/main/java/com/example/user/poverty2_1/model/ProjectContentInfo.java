/*
 * Four string fields: name, cid, area and progress; progress is a string, not a number.
 */
package com.example.user.poverty2_1.model;

public class ProjectContentInfo {

    public String name;
    public String cid;
    public String area;
    public String progress;

}
