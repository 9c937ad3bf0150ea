/*
 * Pairs an int code with a list of ProjectContentInfo entries in info.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class ProjectData {
    public int code;
    public List<ProjectContentInfo> info;
}
