/*
 * Six string fields, three of them capitalised (Address, HuZhuId and HuZhuName), all null until
 * set.
 */
package com.example.user.poverty2_1.model;

public class HelpPeopleModel {

    public String Address;
    public String HuZhuId;
    public String HuZhuName;
    public String guid;
    public String cunCode;
    public String tel;
}
