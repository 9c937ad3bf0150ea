/*
 * Pairs a code string with a RenInfo; both start non-null, code as empty.
 */
package com.example.user.poverty2_1.hu.objectdetail;

public class RenJson {
    public String code="";
    public RenInfo info = new RenInfo();
}
