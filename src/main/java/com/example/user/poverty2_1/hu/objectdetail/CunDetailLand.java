/*
 * Holds one public string field with no initialiser, so it stays null until assigned.
 */
package com.example.user.poverty2_1.hu.objectdetail;

public class CunDetailLand {
    public String 耕地面积亩;
}
