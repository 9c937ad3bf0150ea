/*
 * Holds eight public string fields, including guid and HuZhuID, every one initialised to an empty
 * string.
 */
package com.example.user.poverty2_1.hu.objectmodel;

public class Objects {
    public String guid = "";
    public String HuZhuID = "";
    public String name = "";
    public String sex="";
    public String add="";
    public String tel="";
    public String pro="";
    public String why="";
}
