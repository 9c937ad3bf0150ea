/*
 * Pairs an int code with a HuContentInfo in info, which is null until assigned.
 */
package com.example.user.poverty2_1.model;

public class HuContentData {

    public int code;
    public HuContentInfo info;

}
