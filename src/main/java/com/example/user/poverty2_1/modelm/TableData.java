/*
 * Serializable table payload: a string config map and lists of MapData, ChartData and ListData,
 * all created empty so that items can be added without null checks. group and child are plain ints
 * that stay 0 until set, and they can be read directly or through their getters and setters.
 */
package com.example.user.poverty2_1.modelm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableData implements Serializable {

    public Map<String, String> config = new HashMap<>();
    public List<MapData> map = new ArrayList<>();
    public List<ChartData> chart = new ArrayList<>();
    public List<ListData> list = new ArrayList<>();

    public int group;
    public int child;

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    /**
     * Attaches a KeyData list to a position whose lon and lat stay strings; like the other nested
     * types it is an inner class, so each instance belongs to an enclosing TableData.
     */
    public class MapData implements Serializable {
        public List<KeyData> info = new ArrayList<>();
        public String lon;
        public String lat;
    }

    public class ChartData implements Serializable {

        public List<KeyData> m = new ArrayList<>();
        public List<KeyData> i = new ArrayList<>();
        public List<KeyData> b = new ArrayList<>();
    }

    public class ListData implements Serializable {

        public List<KeyData> m = new ArrayList<>();
        public List<KeyData> i = new ArrayList<>();
    }
}
