/*
 * Its fields are marked for Gson with @Expose and mapped as xUtils table columns with @Column.
 */
package com.example.user.poverty2_1.model;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class ImageHttpInfo implements Serializable {

    /**
     * version is the primary key, so records that share a version map to the same row.
     */
    @Column
    @Expose
    @Id
    public String version;
    @Column
    @Expose
    public String guideHttp;
    @Column
    @Expose
    public String startHttp;
    @Column
    @Expose
    public int page;
    @Column
    @Expose
    public int picSize;

}
