/*
 * Seven string fields: cname, bname, time, name, income, idno and card, all null until set.
 */
package com.example.user.poverty2_1.model;

public class FamilyIncomeSequenceBaseModel {

    public String cname;
    public String bname;
    public String time;
    public String name;
    public String income;

    public String idno;
    public String card;
}
