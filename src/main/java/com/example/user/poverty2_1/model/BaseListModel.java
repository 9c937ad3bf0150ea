package com.example.user.poverty2_1.model;

import java.util.List;

/**
 * A Gson-parsed reply {"code":int,"data":[T]}. Subclasses bind T, so Gson can build the items.
 * data is null when the reply has none (e.g. code 201, nothing found).
 */
public class BaseListModel<T> {
    private int code;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
