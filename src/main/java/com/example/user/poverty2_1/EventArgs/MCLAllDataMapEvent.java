/*
 * Holds one MCLAllData value in a public field, assigned once by the constructor.
 */
package com.example.user.poverty2_1.EventArgs;

import com.example.user.poverty2_1.model.MCLAllData;

public class MCLAllDataMapEvent {
    public MCLAllData mclAllData;
        public  MCLAllDataMapEvent(MCLAllData mclAllData){
        this.mclAllData=mclAllData;
    }
}
