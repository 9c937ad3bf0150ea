package com.example.user.poverty2_1.model;

/**
 * A Gson-parsed reply {"code":int,"data":T}. Subclasses bind T, so Gson can build the object.
 */
public class BaseModel<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
