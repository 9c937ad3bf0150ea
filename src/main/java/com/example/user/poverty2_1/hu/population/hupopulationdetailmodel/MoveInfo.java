/*
 * Holds four relocation-related string fields, each starting as an empty string.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class MoveInfo {
    public String 是否搬迁户 = "";
    public String 搬迁方式 = "";
    public String 安置地点 = "";
    public String 搬迁可能存在的困难 = "";
}
