/*
 * Serializable holder of three string values, info1 to info3.
 */
package com.example.user.poverty2_1.modelm;

import java.io.Serializable;

public class TopData  implements Serializable {
    public String info1;
    public String info2;
    public String info3;
}
