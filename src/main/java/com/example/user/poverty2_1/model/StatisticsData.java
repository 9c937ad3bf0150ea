/*
 * Nests three inner classes: each StatisticsDetail in oValue holds a StatisticsParams, which holds
 * two StatisticsCondition values; every field carries @Expose for Gson.
 */
package com.example.user.poverty2_1.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class StatisticsData implements Serializable {

    /**
     * A non-static inner class needs an enclosing StatisticsData instance to be built, and Java
     * serialization of it also writes that outer instance.
     */
    public class StatisticsCondition implements Serializable{
        @Expose
        public String name;
        @Expose
        public List<String> value;
    }

    public class StatisticsParams implements Serializable{
        @Expose
        public String country;
        @Expose
        public String town;
        @Expose
        public StatisticsCondition poorSign;
        @Expose
        public StatisticsCondition poorStandard;
    }

    public class StatisticsDetail implements Serializable{
        @Expose
        public String url;
        @Expose
        public String name;
        @Expose
        public StatisticsParams param;
    }

    @Expose
    public String oName;
    @Expose
    public String imgtype;
    @Expose
    public List<StatisticsDetail> oValue;

}
