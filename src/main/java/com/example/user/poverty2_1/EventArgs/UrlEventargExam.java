/*
 * Holds one URL string in a public field set by the constructor.
 */
package com.example.user.poverty2_1.EventArgs;

public class UrlEventargExam {
    public String url;
    public UrlEventargExam(String url){
        this.url=url;
    }
}
