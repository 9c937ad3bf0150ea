package com.example.user.poverty2_1.office.model;

/**
 * One department in the office screen's menu.
 */
public class OfficeMenuBean {
    public String title;

    public OfficeMenuBean(String title) {
        this.title = title;
    }
}
