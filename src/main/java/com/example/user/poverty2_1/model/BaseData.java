/*
 * Generic response wrapper holding an info payload of type T, an int code and an untyped msg.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;

public class BaseData<T> implements Serializable {
    public T info;
    public int code;
    public Object msg;
}
