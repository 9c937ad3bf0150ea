/*
 * Holds a version string and a URL, both marked @Expose for Gson.
 */
package com.example.user.poverty2_1.model;

import com.google.gson.annotations.Expose;

public class UpdateData {

    @Expose
    public String version;

    @Expose
    public String url;
}
