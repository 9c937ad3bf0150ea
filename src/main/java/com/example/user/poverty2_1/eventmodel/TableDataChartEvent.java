/*
 * Event wrapping one TableData instance, stored by reference.
 */
package com.example.user.poverty2_1.eventmodel;

import com.example.user.poverty2_1.modelm.TableData;

public class TableDataChartEvent {
    public TableData tableData;

    public TableDataChartEvent(TableData tableData){
        this.tableData = tableData;
    }

}
