/*
 * Event wrapping one TableData instance, stored by reference.
 */
package com.example.user.poverty2_1.eventmodel;

import com.example.user.poverty2_1.modelm.TableData;

public class TableDataListEvent {
    public TableData tableData;

    public TableDataListEvent(TableData tableData){
        this.tableData = tableData;
    }

}
