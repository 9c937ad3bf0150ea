/*
 * Holds a list of PeopleNumData in a public field, stored as given by the constructor.
 */
package com.example.user.poverty2_1.EventArgs;

import com.example.user.poverty2_1.model.PeopleNumData;

import java.util.List;

public class NumDataEvent {
    public List<PeopleNumData> numDatas;
    public NumDataEvent(List<PeopleNumData> numDatas){
        this.numDatas=numDatas;
    }
}
