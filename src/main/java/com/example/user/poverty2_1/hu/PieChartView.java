/*
 * Draws an animated, tappable pie chart with the org.xclcharts library from a list of maps that
 * each hold a "place" label and an Integer "num" count. chartDataSet turns the counts into slices
 * labelled with one-decimal percentages, coloured from the shared rgb list, and starts a
 * background thread. That thread grows the drawn angle step by step and calls postInvalidate so
 * that render repaints each frame. A finger lifted inside the plot selects or deselects the slice
 * under it, and mSelectedID tracks the selection.
 */
package com.example.user.poverty2_1.hu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.xclcharts.chart.PieChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLegend;

public class PieChartView extends DemoView implements Runnable
{
	private String TAG = "PieChartView";

	/**
	 * The UI thread (render, onTouchEvent) and the animation thread started by chartDataSet both
	 * use this object.
	 */
	private PieChart chart = new PieChart();
	/**
	 * Holds the slices built by chartDataSet and is null until that method first runs.
	 * triggerClick indexes it by the library's data ID.
	 */
	private ArrayList<PieData> 	chartData;
	/**
	 * Index of the tapped slice in chartData, or -1 while nothing has been tapped since chartDataSet.
	 */
	private int 				mSelectedID = -1;

	List<HashMap<String, Object>> pieList;
	/**
	 * When true, the next chartDataSet call draws new random colours. That call sets it back to
	 * false.
	 */
	boolean isChanged = true;
	/**
	 * Holds one colour per slice, matched to pieNum by index. It is kept between calls, so slices
	 * keep their colours unless new ones are needed.
	 */
	List<RGBColor> rgb;

	public PieChartView(Context context)
	{
		super(context);
		initView();
	}

	public PieChartView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initView();
	}

	public PieChartView(Context context, AttributeSet attrs,int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	public void setIsChange(boolean isChange){
		isChanged = isChange;
	}

	public void setPieNum(List<HashMap<String, Object>> pieNum)
	{
		pieList = pieNum;
	}

	/**
	 * Every constructor runs this, so the chart is set up before any data or touch arrives.
	 */
	private void initView()
	{
		chartRender();
		//綁定手势滑动事件
		this.bindTouch(this,chart);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		//设置饼图渲染显示的位置
		chart.setChartRange(w,h);
	}

	private void chartRender()
	{
		try
		{
			//设置绘图区默认缩进px值,留置空间显示Label
			int[] ltrb = getPieDefaultSpadding();
			// The right padding is a fixed 100dp instead of the default, which leaves room for the
			// legend aligned to the right below.
			float dipValue = DensityUtil.dip2px(getContext(),100);
			chart.setPadding(ltrb[0],ltrb[1], dipValue, ltrb[3]);

			//设定饼图Label显示风格
			chart.setLabelStyle(XEnum.SliceLabelStyle.INSIDE);

			chart.getLabelPaint().setColor(Color.WHITE);

			//***若想知道滑动的位置在那一个弧形上，需要激活以下语句***
			chart.ActiveListenItemClick();
			//***********若需要显示触发後的效果**************
			chart.showClikedFocus();

			//设置图例显示样式
			PlotLegend legend = chart.getPlotLegend();
			legend.show();
			legend.setType(XEnum.LegendType.COLUMN);
			legend.setHorizontalAlign(XEnum.HorizontalAlign.RIGHT);
			legend.setVerticalAlign(XEnum.VerticalAlign.MIDDLE);
			legend.showBox();
		}catch(Exception e)
		{
			// Setup failures are only logged, so the view is still built with whatever settings
			// were applied before the failure.
			Log.e(TAG,e.toString());
		}
	}

	public void chartDataSet(List<HashMap<String, Object>> pieNum, boolean isChange)
	{
		setPieNum(pieNum);
		setIsChange(isChange);

		chartData = new ArrayList<PieData>();
		// Reset because the old slices are replaced, and an old index could point past the new
		// list.
		mSelectedID = -1;
		float totalNum = 0;
		float sumper = 0;

		for(int i = 0; i < pieNum.size(); i++){
			// Every map must hold an Integer under "num", or this cast throws. The sum is a float,
			// so the division below gives a fraction instead of integer 0.
			totalNum += (Integer)pieNum.get(i).get("num");
		}

		// Colours are regenerated when asked to, or when there are none yet or too few for this
		// call. Otherwise the previous list is reused by index.
		if(isChanged == true || rgb == null || rgb.size() < pieNum.size()){
			rgb = new ArrayList<RGBColor>();
			for(int i = 0 ; i < pieNum.size(); i++){
				Random r = new Random();
				int R = r.nextInt(256);
				int G = r.nextInt(256);
				int B = r.nextInt(256);
				RGBColor c = new RGBColor(R,G,B);
				rgb.add(c);
			}
			isChanged = false;
		}

		for(int i = 0; i < pieNum.size(); i++){
			String s = pieNum.get(i).get("place").toString();
			// Each slice's size t is its exact share in percent. Only the label text is rounded.
			float temp = (Integer)pieNum.get(i).get("num") / totalNum;
			float t = temp*100;
			int red = rgb.get(i).red;
			int gre = rgb.get(i).green;
			int blu = rgb.get(i).blue;
			if(i != pieNum.size() -1){
				// Truncates to one decimal place: a share of 0.3337 becomes 333 / 10 = 33.3.
				float per = (int)(temp*1000) / (float)10;
				sumper += per;
				chartData.add(new PieData(s ,per + "%" , t, Color.rgb(red,gre,blu)));
			}else{
				//最后一项取剩余的百分比，使各项之和为100%
				sumper = (1000 - (int)((int)(sumper*10) / (float)10 * 10)) / (float)10;
				chartData.add(new PieData(s ,(int)(sumper*10)/(float)10 + "%" , t, Color.rgb(red,gre,blu)));
			}

		}
		// The animation sleeps between frames, so it runs off the UI thread. That is why it
		// repaints with postInvalidate.
		new Thread(this).start();
	}

	@Override
	public void render (Canvas canvas)
	{
		try
		{
			// A drawing error is logged rather than thrown out of the draw pass.
			chart.render(canvas);
		}catch (Exception e){
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void run()
	{
		try
		{
			chartAnimation();
		}catch (Exception e){
			Thread.currentThread().interrupt();
		}
	}

	private void chartAnimation()
	{
		try
		{
			// Slices reach the chart only here, when the animation thread starts, not when
			// chartDataSet builds them.
			chart.setDataSource(chartData);
			for(int i=1; i<36;i++)
			{
				Thread.sleep(40);
				// Over about 35 × 40 ms = 1.4 s the angle goes 10, 20, … 340, and the last step
				// sets 360 instead of 350.
				chart.setTotalAngle(i*10);
				if(35 == i)
				{
					chart.setTotalAngle(360);

					// Once the full circle is drawn, click listening is switched on again and
					// slice arcs get a 3px yellow border.
					chart.ActiveListenItemClick();
					chart.getArcBorderPaint().setColor(Color.YELLOW);
					chart.getArcBorderPaint().setStrokeWidth(3);
				}
				postInvalidate();
			}

		}catch (Exception e){
			Thread.currentThread().interrupt();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);

		// Returning true below consumes every event, so this view keeps receiving the gesture
		// through ACTION_UP. Only a finger lifted inside the plot area counts as a tap.
		if ( event.getAction() == MotionEvent.ACTION_UP ) {
			if(chart.isPlotClickArea(event.getX(),event.getY())){
				triggerClick(event.getX(),event.getY());
			}
		}

		return true;
	}

	//激活点击后的效果
	//此处由于允许再次点击后恢复原状，处理稍烦些
	//实际应用中，若只需要触发一次的话，下面的几个语句可以精简了。
	private void triggerClick(float x,float y)
	{
		// Taps are ignored while the chart is not listening for item clicks.
		if( !chart.getListenItemClickStatus() )return;

		ArcPosition record = chart.getPositionRecord(x,y);
		if( null == record )return;

		PieData pData = chartData.get(record.getDataID());

		// Tapping the selected slice again flips its state. Tapping another slice clears the old
		// one (none if the ID is -1) and selects the new one.
		if(record.getDataID() == mSelectedID)
		{
			boolean flag = chartData.get(mSelectedID).getSelected();
			chartData.get(mSelectedID).setSelected(!flag);
		}else
		{
			if( mSelectedID >= 0 ){
				chartData.get(mSelectedID).setSelected(false);
			}
			pData.setSelected(true);
		}
		mSelectedID = record.getDataID();

		this.refreshChart();
	}
}
