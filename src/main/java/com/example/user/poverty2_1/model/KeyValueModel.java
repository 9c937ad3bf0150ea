/*
 * A key and value string pair with an int level, which defaults to 0.
 */
package com.example.user.poverty2_1.model;

public class KeyValueModel {
    public int level;
    public String key;
    public String value;
}
