package com.example.user.poverty2_1.modelm;

import com.example.user.poverty2_1.wutongshiyou.model.WuShi_AreasData;

/**
 * One county, town or village of the AreaVerTwo lists: {"code","name","parent","lat","lon",…}.
 * The same record as the five-links screens' WuShi_AreasData, whose fields it inherits (code,
 * name, parent, lat, lon as strings, plus PY, ispunkun, sortLetters); this class adds the getters
 * and the copy constructor. As everywhere in this back end, "lat" carries the longitude (e.g.
 * "118.024862") and "lon" the latitude.
 */
public class AreasData extends WuShi_AreasData {

    public AreasData() {
    }

    /**
     * A copy of every field of other.
     */
    public AreasData(AreasData other) {
        code = other.code;
        name = other.name;
        parent = other.parent;
        lat = other.lat;
        lon = other.lon;
        PY = other.PY;
        ispunkun = other.ispunkun;
        sortLetters = other.sortLetters;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }
}
