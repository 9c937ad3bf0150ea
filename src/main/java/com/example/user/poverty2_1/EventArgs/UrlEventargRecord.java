/*
 * Holds one URL string in a public field set by the constructor.
 */
package com.example.user.poverty2_1.EventArgs;

public class UrlEventargRecord {
        public String url;
        public UrlEventargRecord(String url){
                this.url=url;
        }
}
