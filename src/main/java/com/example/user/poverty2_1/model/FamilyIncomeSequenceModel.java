/*
 * Holds a list of FamilyIncomeSequenceBaseModel rows beside three int fields: nowPage, totalPages
 * and count.
 */
package com.example.user.poverty2_1.model;

import java.util.ArrayList;

public class FamilyIncomeSequenceModel {

    public int nowPage;
    public int totalPages;
    public int count;

    public ArrayList<FamilyIncomeSequenceBaseModel> data;

}
