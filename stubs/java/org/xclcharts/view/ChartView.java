// Stand-in for XCL-Charts' ChartView: a View that draws through render(Canvas), which subclasses override.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.renderer.XChart;

public class ChartView extends View {
    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Gestures (pan, zoom) are not rebuilt; the view keeps its own onTouchEvent. */
    public void bindTouch(View view, XChart chart) {
    }

    public void refreshChart() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        render(canvas);
    }

    public void render(Canvas canvas) {
    }
}
