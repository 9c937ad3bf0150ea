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
    public UrlEventargMap( DataSource source,int heigth,int width,String country,String town,String cun){
        this.source=source;
        this.height=heigth;
        this.width=width;
        this.country=country;
        this.codecun=cun;
        this.town=town;

    }
}
