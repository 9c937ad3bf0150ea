/*
 * Holds three string fields, each starting as an empty string rather than null.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class FaceInfo {
    public String 户主 = "";
    public String 性别 = "";
    public String 头像 = "";
}
