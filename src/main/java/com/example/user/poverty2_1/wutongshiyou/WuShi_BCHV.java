package com.example.user.poverty2_1.wutongshiyou;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.example.user.poverty2_1.hu.DemoView;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.BarPosition;
import org.xclcharts.renderer.XEnum;

/**
 * 五通十有柱状图: the horizontal bar chart of WuShiBarChart, with the title given to SetData.
 * It shows nothing until SetData supplies the axis maximum, labels, series and title.
 */
public class WuShi_BCHV extends DemoView {

    private static final String TAG = "WuShi_BCHV";
    private BarChart chart = new BarChart();
    private List<String> chartLabels = new LinkedList<String>();
    private List<BarData> chartData = new LinkedList<BarData>();
    private String title = "";
    int max = 0;

    public WuShi_BCHV(Context context) {
        super(context);
    }

    public WuShi_BCHV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WuShi_BCHV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart's drawing range follows the view size.
        if (chart != null)
            chart.setChartRange(w, h);
    }

    private void chartRender() {
        try {
            //设置绘图区默认缩进px值,留置空间显示Title,Legend,dataAxis等
            int[] ltrb = getBarLnDefaultSpadding();
            // 50dp on the left leaves room for the area names beside the bars.
            chart.setPadding(DensityUtil.dip2px(this.getContext(), 50), ltrb[1], ltrb[2],
                    ltrb[3]);

            //标题
            chart.setTitle(title);
            chart.setTitleVerticalAlign(XEnum.VerticalAlign.MIDDLE);
            chart.setTitleAlign(XEnum.HorizontalAlign.CENTER);

            //数据源
            chart.setDataSource(chartData);

            //类别轴
            chart.setCategories(chartLabels);
            chart.getCategoryAxis().setTickLabelMargin(-5);
            //数据轴最大值、最小值及刻度间隔值
            chart.getDataAxis().setAxisMax(max);
            chart.getDataAxis().setAxisMin(0);
            // Five ticks; integer division gives a step of 0 when max is below 5.
            chart.getDataAxis().setAxisSteps(max / 5);
            chart.getDataAxis().getTickLabelPaint().setColor(Color.rgb(199, 88, 12));
            chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    return value;
                }
            });

            //横向图表
            chart.setChartDirection(XEnum.Direction.HORIZONTAL);

            //显示标签
            chart.getBar().setItemLabelVisible(true);
            chart.getBar().getItemLabelPaint().setTextSize(22);
            chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
                @Override
                public String doubleFormatter(Double value) {
                    // Rounded to a whole number, so 66.7 shows as "67".
                    return new DecimalFormat("#0").format(value);
                }
            });

            //激活点击监听
            chart.ActiveListenItemClick();
            chart.showClikedFocus();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            triggerClick(event.getX(), event.getY());
        }
        return true;
    }

    //触发监听: outlines the touched bar
    private void triggerClick(float x, float y) {
        BarPosition record = chart.getPositionRecord(x, y);
        if (null == record) return;

        chart.showFocusRectF(record.getRectF());
        chart.getFocusPaint().setStyle(Paint.Style.STROKE);
        chart.getFocusPaint().setStrokeWidth(3);
        chart.getFocusPaint().setColor(Color.GREEN);

        invalidate();
    }

    /**
     * The caller's lists are kept by reference, not copied. The chart is set up again on every
     * call.
     */
    public void SetData(int max, List<String> labels, List<BarData> data, String title) {
        this.max = max;
        chartLabels = labels;
        chartData = data;
        this.title = title;
        chartRender();
        invalidate();
    }
}
