/*
 * Event carrying a single name string set at construction.
 */
package com.example.user.poverty2_1.eventmodel;

public class RefreshDynamicEvent {
    public String name;
    public RefreshDynamicEvent(String name){
        this.name = name;
    }

}
