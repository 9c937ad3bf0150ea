/*
 * Couples a ProjectTimeAxisAdapter.Type with six strings and an imageUrl list, all of which start
 * empty rather than null.
 */
package com.example.user.poverty2_1.model;

import com.example.user.poverty2_1.adapter.ProjectTimeAxisAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectTimeAxisItem {

    public ProjectTimeAxisAdapter.Type type = ProjectTimeAxisAdapter.Type.Top; // 默认顶层
    public String text = "";
    public String shegong = "";
    public String time = "";
    public String title = "";
    public String content = "";
    public List<String> imageUrl = new ArrayList<String>();
    public String id = "";

}
