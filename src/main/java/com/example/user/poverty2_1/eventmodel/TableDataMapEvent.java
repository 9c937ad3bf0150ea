/*
 * Event wrapping one TableData instance, stored by reference.
 */
package com.example.user.poverty2_1.eventmodel;

import com.example.user.poverty2_1.modelm.TableData;

public class TableDataMapEvent {
    public TableData tableData;

    public TableDataMapEvent(TableData tableData){
        this.tableData = tableData;
    }

}
