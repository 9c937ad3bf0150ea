/*
 * Shows bar charts and a pie chart built from data passed in the launching Intent's extras. When
 * the "datas" list is absent, the top bar chart plots one bar per row of the MCLAllData's
 * info.chart. Tapping a bar redraws the lower bar chart and the pie from that row's per-key
 * counts, labelled through info.config, and the pie is visible only when the data's chart field is
 * "pie". When "datas" is present, the lower bar chart is hidden and both the top bar chart and the
 * pie plot each PeopleNumData's name and numb. The shared sum field holds the current pie total so
 * that slice taps can show a percentage.
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ml.base.utils.MLToastUtils;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.ChartInfo;
import com.example.user.poverty2_1.model.MCLAllData;
import com.example.user.poverty2_1.model.PeopleNumData;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChartActivity extends Activity{
    /**
     * These view fields are null until ViewUtils.inject runs in onCreate, so no method here may
     * touch them before that call.
     */
    @ViewInject(R.id.piechart)
    private  PieChart pieChart;
    @ViewInject(R.id.toolbar_chart_left)
    private ImageView imageView;
    @ViewInject(R.id.activity_chart_title)
    private TextView textView;
    @ViewInject(R.id.chart1)
    private BarChart mChartLine;
    @ViewInject(R.id.chart2)
    private BarChart mChartLine2;
    /**
     * Read on the path where "datas" is absent: initLine, initLine2, initPie, setData and the top
     * chart's tap listener all dereference mcldata.info or mcldata.chart.
     */
    private MCLAllData mcldata;
    /**
     * Chooses the display path in onCreate: null means the MCLAllData path, non-null means the
     * PeopleNumData path.
     */
    private List<PeopleNumData> numDatas;
    /**
     * Running total of the pie's values, read at tap time by the pie listeners to turn a slice
     * value into a percentage.
     */
    int sum=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        // Must follow setContentView, because injection looks the annotated ids up in the inflated
        // layout.
        ViewUtils.inject(this);
        // The activity must be started with extras; getExtras returns null otherwise, and the next
        // line would throw.
        Bundle bundle = getIntent().getExtras();
        // Both casts throw ClassCastException if the extras hold other types; the list cast is
        // unchecked, so bad element types only fail later when a row is read.
        mcldata= (MCLAllData) bundle.getSerializable("data");
        numDatas= (List<PeopleNumData>) bundle.getSerializable("datas");
        String title=bundle.getString("title");
        textView.setText(title);
        // On this branch mcldata, its info and its chart string must all be non-null, or the calls
        // below throw NullPointerException.
        if(numDatas==null){
            initLine(mcldata.info.chart);
            // Starts the lower chart on the first row; with no rows the lower chart and the pie
            // stay empty.
            initLine2(0);
            if(mcldata.chart.equals("pie")){
                Legend leg=pieChart.getLegend();
                leg.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
                leg.setXOffset(10f);
                leg.setYOffset(10f);
                leg.setTextSize(8f);
                initPie(0);
            }else{
                pieChart.setVisibility(View.GONE);
            }
            // The lower chart is shown even when initLine2 drew nothing, so it can appear empty
            // until a bar is tapped.
            mChartLine2.setVisibility(View.VISIBLE);
        }else{
            // The PeopleNumData path has no per-row breakdown, so the lower chart is removed from
            // the layout instead of being left blank.
            mChartLine2.setVisibility(View.GONE);
            initLine1(numDatas);
            //图例
            Legend leg=pieChart.getLegend();
            leg.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
            leg.setXOffset(10f);
            leg.setYOffset(10f);
            leg.setTextSize(8f);
            initPie1(numDatas);
        }
    }

    @OnClick(R.id.toolbar_chart_left)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_chart_left:finish();break;
        }
    }
    /**
     * Fills the top bar chart with one bar per ChartInfo row, taking a label and a numeric value
     * out of each row's map m, and wires bar taps to redraw the lower chart and the pie for that
     * row.
     */
    private void initLine(List<ChartInfo> chart) {
        if(chart==null||chart.size()==0){
            // INVISIBLE keeps the chart's layout space, so the charts below don't shift up when
            // there are no rows.
            mChartLine.setVisibility(View.INVISIBLE);
        }else {
            mChartLine.setVisibility(View.VISIBLE);
        }
        mChartLine.setDescription("");    // 表格的描述，设置为不显示
        mChartLine.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChartLine.setPinchZoom(false);
        mChartLine.setDrawBarShadow(false);
        mChartLine.setDrawGridBackground(false);
        XAxis xAxis = mChartLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = mChartLine.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        mChartLine.animateY(2500);
        Legend l = mChartLine.getLegend();
        l.setEnabled(false);    // 图例隐藏
        ArrayList<String> xVals = new ArrayList<String>();    // X轴的数据
        float val;
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        if(chart!=null){
            for (int i = 0; i < chart.size(); i++) {
                // Which key counts as "first" depends on the iteration order of m, so the
                // label/value choice below relies on that order.
                Iterator it = chart.get(i).m.entrySet().iterator();
                List<String> keys = new ArrayList<>();
                while (it.hasNext()){
                    Map.Entry<String ,String> entry = (Map.Entry<String, String>) it.next();
                    keys.add(entry.getKey().toString());
                }
                // Each row needs at least two keys, or keys.get(1) throws
                // IndexOutOfBoundsException, and the value string must parse as a float. If the
                // first key is "d", its value is the label and the second key's value, say "12.5",
                // becomes a bar 12.5 high. Otherwise the roles swap.
                if(keys.get(0).equals("d")){
                    xVals.add(chart.get(i).m.get(keys.get(0)));
                    val=Float.parseFloat(chart.get(i).m.get(keys.get(1)));
                    // The bar's x index i is the row's position in chart, which the tap listener
                    // later hands back as e.getXIndex().
                    yVals.add(new BarEntry(val,i)); // Y轴的值
                }else{
                    xVals.add(chart.get(i).m.get(keys.get(1)));
                    val=Float.parseFloat(chart.get(i).m.get(keys.get(0)));
                    yVals.add(new BarEntry(val,i)); // Y轴的值
                }

            }
        }else{
            // With a null list no bars are added, so the chart stays empty and only this message
            // tells the user.
            Toast.makeText(ChartActivity.this,"暂无相关数据",Toast.LENGTH_LONG).show();
        }

        /*
        设置添加的数据集合（一般情况下会讲集合放置的数据时给一个具体的赋值方法，以便于刷新数据）
         */
        //有多个柱体下，不同柱状体的颜色应该不同，所以在使用BarDataSet对象给yVals赋值时应注意顺序
        BarDataSet set1 = new BarDataSet(yVals, "Data Set");//BarDataSet对象 第一个参数为Y轴 第二个参数为表标题
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);//数据集合的颜色
        set1.setDrawValues(false);//是否在柱状体上方显示数值
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);
        // Labels and entries are matched by position: xVals.get(i) labels the bar whose x index is
        // i.
        BarData data = new BarData(xVals, dataSets);
        mChartLine.setData(data);
        mChartLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(com.github.mikephil.charting.data.Entry e, int dataSetIndex, Highlight h) {//e为选定对象
                // With "pie" the pie keeps its visibility. Otherwise it is hidden, yet initPie
                // below still refills it.
                if(!mcldata.chart.equals("pie")){
                    pieChart.setVisibility(View.GONE);
                }
                mChartLine2.setVisibility(View.VISIBLE);
                // The tapped bar's x index is its row in info.chart because initLine was given
                // that same list in order, so the lower chart and the pie show the row under the
                // finger.
                initLine2(e.getXIndex());
                initPie(e.getXIndex());
            }

            @Override
            public void onNothingSelected()
            {

            }
        });
        // Forces a redraw so the new data replaces whatever was drawn before.
        mChartLine.invalidate();
    }
    /**
     * xIndex must be a valid index into info.chart. Nothing happens when info.chart is null or
     * empty, so any earlier data stays on screen.
     */
    private void initLine2(int xIndex){
        mChartLine2.setDescription("");    // 表格的描述，设置为不显示
        mChartLine2.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChartLine2.setPinchZoom(false);
        mChartLine2.setDrawBarShadow(false);
        mChartLine2.setDrawGridBackground(false);
        XAxis xAxis = mChartLine2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = mChartLine2.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        mChartLine2.animateY(2500);
        Legend l = mChartLine2.getLegend();
        l.setEnabled(false);    // 图例隐藏
        if(mcldata.info.chart!=null&&mcldata.info.chart.size()>0){
            // The row's i map is a LinkedHashMap, so bars come out in the order its keys were
            // inserted.
            LinkedHashMap<String,Integer> chart=mcldata.info.chart.get(xIndex).i;
            final ArrayList<String> xVals = new ArrayList<String>();    // X轴的数据
            ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
            int i=0;
            for(String key:chart.keySet()){
                // The key is mapped to its display name through info.config; a key missing from
                // config gives a null label.
                xVals.add(mcldata.info.config.get(key));
                int val=chart.get(key);
                yVals.add(new BarEntry(chart.get(key),i));
                i++;
            }
        /*
        设置添加的数据集合（一般情况下会讲集合放置的数据时给一个具体的赋值方法，以便于刷新数据）
         */
            BarDataSet set1 = new BarDataSet(yVals, "");
            set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
            set1.setDrawValues(false);//是否在柱状体上方显示数值
            ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(xVals, dataSets);
            mChartLine2.setData(data);
            // A new listener replaces the old one on each call, and it captures this call's xVals,
            // so the toast always names bars of the row now shown.
            mChartLine2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int i, Highlight highlight) {
                    // Shows the bar's label and float value. For a label "A" with count 3 the
                    // message reads "A : 3.0".
                    MLToastUtils.showMessage(ChartActivity.this,xVals.get(entry.getXIndex())+" : "+entry.getVal());
                }

                @Override
                public void onNothingSelected() {

                }
            });
            mChartLine2.invalidate();
        }
    }
    /**
     * Fills the top bar chart from the PeopleNumData list, one bar per item in list order, with
     * name as the label and numb parsed as the height. The list must be non-null, since its size
     * is read unconditionally; onCreate only calls this with a non-null list.
     */
    private void initLine1(List<PeopleNumData> chart) {
        if(chart==null||chart.size()==0){
            mChartLine.setVisibility(View.INVISIBLE);
        }else {
            mChartLine.setVisibility(View.VISIBLE);
        }
        mChartLine.setDescription("");    // 表格的描述，设置为不显示
        mChartLine.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChartLine.setPinchZoom(false);
        mChartLine.setDrawBarShadow(false);
        mChartLine.setDrawGridBackground(false);
        XAxis xAxis = mChartLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = mChartLine.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        mChartLine.animateY(2500);
        Legend l = mChartLine.getLegend();
        l.setEnabled(false);    // 图例隐藏
        ArrayList<String> xVals = new ArrayList<String>();    // X轴的数据
        float val;
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        for (int i = 0; i < chart.size(); i++) {
            xVals.add(chart.get(i).name); // X轴坐标显示的值
            // numb must parse as a float, or NumberFormatException aborts building the chart.
            val=Float.parseFloat(chart.get(i).numb);
            yVals.add(new BarEntry(val,i)); // Y轴的值
        }

        /*
        设置添加的数据集合（一般情况下会讲集合放置的数据时给一个具体的赋值方法，以便于刷新数据）
         */
        //有多个柱体下，不同柱状体的颜色应该不同，所以在使用BarDataSet对象给yVals赋值时应注意顺序
        BarDataSet set1 = new BarDataSet(yVals, "Data Set");//BarDataSet对象 第一个参数为Y轴 第二个参数为表标题
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);//数据集合的颜色
        set1.setDrawValues(false);//是否在柱状体上方显示数值
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(xVals, dataSets);
        mChartLine.setData(data);
        // Replaces any earlier tap listener on this chart, so tapping a bar here has no effect on
        // the lower chart or the pie.
        mChartLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(com.github.mikephil.charting.data.Entry e, int dataSetIndex, Highlight h) {//e为选定对象

            }

            @Override
            public void onNothingSelected()
            {

            }
        });
        mChartLine.invalidate();
    }
    /**
     * Builds the pie data from one row's key-to-count map: one slice per key, labelled through
     * info.config. It also sets sum to the row's total for the tap percentage.
     */
    private void setData(int resum, HashMap<String,Integer> chart) {
        ArrayList<com.github.mikephil.charting.data.Entry> yVals1 = new ArrayList<com.github.mikephil.charting.data.Entry>();
        // Keys are collected in the map's iteration order; initPie passes a LinkedHashMap, so
        // slices follow insertion order.
        Iterator it = chart.entrySet().iterator();
        List<String> keys = new ArrayList<>();
        while (it.hasNext()){
            Map.Entry<String ,Integer> entry = (Map.Entry<String, Integer>) it.next();
            keys.add(entry.getKey().toString());
        }
        // 重新计算当前饼图的总数
        sum=0;
        for (int i = 0; i < keys.size(); i++) {
            // Slice i's x index matches xVals position i, which the tap listener relies on to find
            // both the label and the value.
            yVals1.add(new com.github.mikephil.charting.data.Entry(chart.get(keys.get(i)), i));
            sum+=chart.get(keys.get(i));
        }
        final ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < keys.size(); i++){
            xVals.add(mcldata.info.config.get(keys.get(i)));
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setValueTextColor(getResources().getColor(R.color.transparent));
// add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        //数据连接选择器
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int i, Highlight highlight) {
                // Percentage is value/sum rounded to two decimals: for 3 of a total of 8,
                // 3/8*10000 = 3750, rounded and divided by 100.0 gives 37.5%. If every value is
                // zero, 0/0 is NaN, Math.round turns it into 0, and 0.0% shows.
                Toast.makeText(ChartActivity.this, xVals.get(entry.getXIndex())+":"+(Math.round(yVals1.get(entry.getXIndex()).getVal() / sum * 10000) / 100.0)+"%", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Highlights are cleared after the new data is set, so no slice of the previous row stays
        // selected.
        pieChart.setData(data);

// undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
    private void initPie(int xIndex) {
        // xIndex must be a valid index into info.chart. The pie shows that row's breakdown, and
        // stays empty when info.chart is null or empty.
        if(mcldata.info.chart==null||mcldata.info.chart.size()==0){
            return;
        }
        // Same row that initLine2 draws for this index, so the lower bar chart and the pie show
        // the same counts.
        LinkedHashMap<String,Integer> chart=mcldata.info.chart.get(xIndex).i;
        pieChart.setUsePercentValues(false);   //数据是否转化为百分比
        pieChart.setDescription("");
        /**
         * 设置饼图内容图示的偏移 extraOffsets(left, top, right, bottom)
         */
        pieChart.setExtraOffsets(5, 10, 5, 5);
        /**
         * 设置饼图拖动转动后的减速摩擦系数，值越大停止得越慢
         */
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("");                        //饼图中间的原点文字
        pieChart.setDrawHoleEnabled(true);                //饼图是否为空心
        pieChart.setHoleColor(Color.TRANSPARENT);       //空心的颜色
        pieChart.setTransparentCircleColor(Color.WHITE); // 设置HoleView和CenterView之间边界色
        pieChart.setHoleRadius(10f);                          //空心的半径
        pieChart.setTransparentCircleRadius(10f);           // HoleView和CenterView之间边界的半径
        pieChart.setDrawCenterText(false);                 //中间是否显示原点文字
        // This later call is the one that takes effect, overriding the false set at the top of the
        // method.
        pieChart.setUsePercentValues(true);                //设置是否显示百分比
        pieChart.setRotationAngle(0);                      //设置圆盘起始位置
        pieChart.setRotationEnabled(true);                 //设置圆盘是否可以转动
        pieChart.setHighlightEnabled(false);               //设置选中效果
        pieChart.highlightValues(null);
        // The chart is configured before the data arrives, so setData's invalidate draws with
        // these settings.
        setData(chart.size(),chart);
        // Runs after setData so the animation plays over the new slices.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }
    /**
     * Sets the pie up the same way as initPie, but takes its slices from the PeopleNumData list
     * instead of an info.chart row.
     */
    private void initPie1(List<PeopleNumData> chart) {
        pieChart.setUsePercentValues(false);   //数据是否转化为百分比
        pieChart.setDescription("");
        /**
         * 设置饼图内容图示的偏移 extraOffsets(left, top, right, bottom)
         */
        pieChart.setExtraOffsets(5, 10, 5, 5);
        /**
         * 设置饼图拖动转动后的减速摩擦系数，值越大停止得越慢
         */
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("");                        //饼图中间的原点文字
        pieChart.setDrawHoleEnabled(true);                //饼图是否为空心
        pieChart.setHoleColor(Color.TRANSPARENT);       //空心的颜色
        pieChart.setTransparentCircleColor(Color.WHITE); // 设置HoleView和CenterView之间边界色
        pieChart.setHoleRadius(10f);                          //空心的半径
        pieChart.setTransparentCircleRadius(10f);           // HoleView和CenterView之间边界的半径
        pieChart.setDrawCenterText(false);                 //中间是否显示原点文字
        pieChart.setUsePercentValues(true);                //设置是否显示百分比
        pieChart.setRotationAngle(0);                      //设置圆盘起始位置
        pieChart.setRotationEnabled(true);                 //设置圆盘是否可以转动
        pieChart.setHighlightEnabled(false);               //设置选中效果
        pieChart.highlightValues(null);
        setData1(chart.size(),chart);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }
    /**
     * Builds the pie from the PeopleNumData list, one slice per item, with numb as the value and
     * name as the label; numb must parse as a float. The slice index equals the list position.
     */
    private void setData1(int resum, List<PeopleNumData> chart) {
        ArrayList<com.github.mikephil.charting.data.Entry> yVals1 = new ArrayList<com.github.mikephil.charting.data.Entry>();
        for (int i = 0; i < chart.size(); i++) {
            yVals1.add(new com.github.mikephil.charting.data.Entry(Float.parseFloat(chart.get(i).numb), i));
            sum+=Float.parseFloat(chart.get(i).numb);
        }
        final ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < chart.size(); i++){
            xVals.add(chart.get(i).name);
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setValueTextColor(getResources().getColor(R.color.transparent));
// add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        //数据连接选择器
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int i, Highlight highlight) {
                // Same percentage formula as the other pie listener: the tapped slice's value
                // divided by sum, rounded to two decimals, so 1 of 3 shows as 33.33%.
                Toast.makeText(ChartActivity.this, xVals.get(entry.getXIndex())+":"+(Math.round(yVals1.get(entry.getXIndex()).getVal() / sum * 10000) / 100.0)+"%", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });
        pieChart.setData(data);

// undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
