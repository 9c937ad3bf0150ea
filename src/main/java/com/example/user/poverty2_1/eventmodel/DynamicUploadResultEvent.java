/*
 * Event object carrying the result string of a dynamic upload.
 */
package com.example.user.poverty2_1.eventmodel;

public class DynamicUploadResultEvent {
    public String dynamicUpload = "";

    public DynamicUploadResultEvent(String dynamicUpload){
        this.dynamicUpload = dynamicUpload;
    }

}
