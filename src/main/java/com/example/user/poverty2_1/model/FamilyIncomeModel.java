/*
 * Wraps a package-private LinkedList of FamilyIncome, which stays null until setData runs.
 */
package com.example.user.poverty2_1.model;

import com.example.user.poverty2_1.entity.FamilyIncome;

import java.util.LinkedList;

public class FamilyIncomeModel {
    LinkedList<FamilyIncome> data;

    public LinkedList<FamilyIncome> getData() {
        return data;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show
     * through getData.
     */
    public void setData(LinkedList<FamilyIncome> data) {
        this.data = data;
    }
}
