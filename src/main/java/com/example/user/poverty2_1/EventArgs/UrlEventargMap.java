/*
 * Groups a DataSource with a height, a width and the country, town and codecun strings, all public
 * fields. The constructor takes them in that order and stores each one into its field of the same
 * name.
 */
package com.example.user.poverty2_1.EventArgs;

import com.example.user.poverty2_1.model.DataSource;

public class UrlEventargMap {
    public int height;
    public int width;
    public DataSource source;
    public String country;
    public String town;
    public String codecun;
    public String cun;
    public UrlEventargMap( DataSource source,int height,int width,String country,String town,String codecun){
        this.source=source;
        this.height=height;
        this.width=width;
        this.country=country;
        this.codecun=codecun;
        this.town=town;

    }
}
