package com.example.user.poverty2_1.modelm;

import java.util.LinkedList;

/**
 * The AreaVerTwo getAreas / getTowns reply: {"code":200,"info":[AreasData]}.
 */
public class AreaDataJson {
    public int code;
    public LinkedList<AreasData> info;
}
