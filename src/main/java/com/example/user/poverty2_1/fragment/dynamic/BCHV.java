/*
 * Draws a horizontal bar chart with an XCL-Charts BarChart that this view owns. SetData stores the
 * axis maximum, the category labels and the bar series. It then configures the chart through
 * chartRender and invalidates the view, so render paints the chart on the next draw. onSizeChanged
 * gives the chart the view's size as its drawing range. When a finger lifts, triggerClick finds
 * the bar under the point and outlines it in green. Every SetData call re-runs the whole
 * configuration with the new values.
 */
package com.example.user.poverty2_1.fragment.dynamic;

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

public class BCHV extends DemoView {

	private static final String TAG = "BCHV";
	/**
	 * The single chart instance used for sizing, drawing and hit testing; every method here works
	 * on it.
	 */
	protected BarChart chart = new BarChart();
	private List<String> chartLabels = new LinkedList<String>();
	private List<BarData> chartData = new LinkedList<BarData>();
	/**
	 * Upper bound of the data axis, taken from SetData; chartRender also derives the axis step
	 * from it.
	 */
	int max = 0;
	int start=0;
	int step=0;
	public BCHV(Context context) {
		super(context);
		initView();
	}

	public BCHV(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BCHV(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The chart takes the full view size as its drawing range, so it follows each layout
		// change.
		if (chart != null)
			chart.setChartRange(w, h);
	}
	
	@SuppressWarnings("deprecation")
	private void chartRender() {
		try {

			//设置绘图区默认缩进px值,留置空间显示Title,Legend,dataAxis等
			int[] ltrb = getBarLnDefaultSpadding();
			// The left padding is replaced by 50dp converted to pixels for this screen's density,
			// while the top, right and bottom keep the default values.
			chart.setPadding(DensityUtil.dip2px(this.getContext(), 50), ltrb[1], ltrb[2],
					ltrb[3]);

			//标题
			chart.setTitle("滨州市县区发布动态数量统计（条）");
			chart.setTitleVerticalAlign(XEnum.VerticalAlign.MIDDLE);
			chart.setTitleAlign(XEnum.HorizontalAlign.CENTER);
			
			//数据源
			chart.setDataSource(chartData);

			//类别轴
			chart.setCategories(chartLabels);
			chart.getCategoryAxis().setTickLabelMargin(-5);
	        //数据轴最大值
			chart.getDataAxis().setAxisMax(max);
	        //数据轴最小值及刻度间隔值
			chart.getDataAxis().setAxisMin(0);
			// Integer division gives five intervals from 0 to max. For example, max 500 gives a
			// step of 100, and max 7 gives a step of 1.
			chart.getDataAxis().setAxisSteps(max/5);
			chart.getDataAxis().getTickLabelPaint().setColor(Color.rgb(199, 88, 12));
			chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack(){
			//自定义轴标签显示格式
				@Override
				public String textFormatter(String value) {
					// Returns the axis value text as it is, so tick labels show the raw number.
					return value+"";
				}
				
			});
			
			//设定图表数据的显示模式，横向图表。
			chart.setChartDirection(XEnum.Direction.HORIZONTAL);
			
			//显示标签
			chart.getBar().setItemLabelVisible(true);
			chart.getBar().getItemLabelPaint().setTextSize(22);
			
			chart.setItemLabelFormatter(new IFormatterDoubleCallBack(){
			//自定义标签显示格式
				@Override
				public String doubleFormatter(Double value) {
					// The "#0" pattern prints whole numbers with no decimals, so a bar value of
					// 249.6 is labelled "250".
					return new DecimalFormat("#0").format(value).toString();	
				}
			});
			
			//激活点击监听
			chart.ActiveListenItemClick();
			// Turns on drawing of the focus rectangle that triggerClick sets.
			chart.showClikedFocus();
		} catch (Exception e) {
			// If any configuration call throws, the settings after it are skipped and only the log
			// records it.
			Log.e(TAG, e.toString());
		}
	}

	private void chartDataSet() {
		List<Double> dataSeries1 = new LinkedList<Double>();
		dataSeries1.add(200d);
		dataSeries1.add(250d);
		dataSeries1.add(400d);
		
		BarData BarData1 = new BarData("小熊",dataSeries1,Color.rgb(0, 0, 255));
	
		
		List<Double> dataSeries2 = new LinkedList<Double>();
		dataSeries2.add(300d);
		dataSeries2.add(150d);
		dataSeries2.add(450d);

		BarData BarData2 = new BarData("小周",dataSeries2,Color.rgb(255, 0, 0));
		

		chartData.add(BarData1);
		chartData.add(BarData2);	
		
	}


	private void chartLabels() {	
		chartLabels.add("擂茶");
		chartLabels.add("槟榔");
		chartLabels.add("纯净水(强势插入，演示多行标签)");	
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
		// Always returning true keeps the gesture's later events, including ACTION_UP, coming to
		// this view.
		super.onTouchEvent(event);
		
		if(event.getAction() == MotionEvent.ACTION_UP) 
	    {
			triggerClick(event.getX(),event.getY()); 
	    }
	    return true;
	}
	
	//触发监听
	private void triggerClick(float x,float y)
	{
		BarPosition record = chart.getPositionRecord(x,y);
		// A null record means the touch hit no bar, so the chart is left unchanged.
		if(null == record) return;
		
		// The record's data ID indexes the series list and its child ID indexes a value within
		// that series, so chartData must hold the same lists the chart was given.
		BarData bData = chartData.get(record.getDataID()); 
		Double bValue = bData.getDataSet().get(record.getDataChildID());	
		
		
		// The rectangle is drawn as a 3-pixel green outline when invalidate causes the next
		// render.
		chart.showFocusRectF(record.getRectF());	
		chart.getFocusPaint().setStyle(Paint.Style.STROKE);
		chart.getFocusPaint().setStrokeWidth(3);
		chart.getFocusPaint().setColor(Color.GREEN);
		
		invalidate();	
	}

    /**
     * The given lists are kept by reference, so triggerClick reads the same objects that the
     * caller passed in.
     */
    public void SetData(int max,List<String> labels,List<BarData> data) {
        this.max = max;
        chartLabels=labels;
        chartData=data;
        chartRender();
        invalidate();
    }

	private void initView() {
	}
}
