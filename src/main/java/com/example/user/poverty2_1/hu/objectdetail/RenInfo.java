/*
 * Wraps one RenBase, created eagerly so the field is never null unless reassigned.
 */
package com.example.user.poverty2_1.hu.objectdetail;

public class RenInfo {
    public RenBase 基本情况 = new RenBase();
}
