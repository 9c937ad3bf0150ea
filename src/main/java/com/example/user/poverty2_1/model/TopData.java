/*
 * Three string fields, info1 to info3, null until set.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;

public class TopData implements Serializable {

    public String info1;
    public String info2;
    public String info3;


}
