/*
 * Pairs a URL with a code string, both public fields set by the constructor.
 */
package com.example.user.poverty2_1.EventArgs;

public class UrlEventargProgress {
    public String url;
    public String code;
    public UrlEventargProgress(String url,String code){
        this.url=url;
        this.code=code;
    }
}
