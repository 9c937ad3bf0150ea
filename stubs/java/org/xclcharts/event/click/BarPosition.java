// Stand-in for XCL-Charts' BarPosition: which bar (series, value) a point hit, and the bar's rectangle.
package org.xclcharts.event.click;

import android.graphics.RectF;

public class BarPosition {
    private final int dataID, dataChildID;
    private final RectF rectF;

    public BarPosition(int dataID, int dataChildID, RectF rectF) {
        this.dataID = dataID;
        this.dataChildID = dataChildID;
        this.rectF = rectF;
    }

    public int getDataID() { return dataID; }

    public int getDataChildID() { return dataChildID; }

    public RectF getRectF() { return rectF; }
}
