package com.example.user.poverty2_1.office.model;

/**
 * One row of an office page: its title and its content.
 */
public class OfficeBean {
    public String title;
    public String content;

    public OfficeBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
