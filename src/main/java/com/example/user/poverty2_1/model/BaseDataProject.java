/*
 * Works like BaseData but carries three payloads, info, feed and earnings, each typed by its own
 * parameter.
 */
package com.example.user.poverty2_1.model;

import java.io.Serializable;

public class BaseDataProject<T,U,V> implements Serializable {

    public T info;
    public U feed;
    public V earnings;
    public int code;
    public Object msg;

}
