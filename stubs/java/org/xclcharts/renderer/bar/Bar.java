// Stand-in for XCL-Charts' bar renderer settings: item-label visibility and paint.
package org.xclcharts.renderer.bar;

import android.graphics.Paint;

public class Bar {
    private final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean itemLabelVisible;

    public void setItemLabelVisible(boolean visible) { this.itemLabelVisible = visible; }

    public Paint getItemLabelPaint() { return itemLabelPaint; }
}
