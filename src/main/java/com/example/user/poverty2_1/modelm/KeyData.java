/*
 * Serializable key/value string pair, set together through its only constructor.
 */
package com.example.user.poverty2_1.modelm;

import java.io.Serializable;

public class KeyData implements Serializable {

    public KeyData(String key, String value) {
        this.key = key;
        this.value = value;
    }
    public String key;
    public String value;
}
