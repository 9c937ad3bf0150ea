/*
 * Five string fields: county, town, townCode, poorStandard and poorSign, all null until assigned.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;

public class Condition implements Serializable {

    public String county;
    public String town;
    public String townCode;
    public String poorStandard;
    public String poorSign;

}
