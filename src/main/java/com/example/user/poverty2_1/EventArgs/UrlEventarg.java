/*
 * Holds one URL string in a public field set by the constructor.
 */
package com.example.user.poverty2_1.EventArgs;

public class UrlEventarg {
    public String url;
    public UrlEventarg(String url){
        this.url=url;
    }
}
