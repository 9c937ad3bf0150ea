package com.example.user.poverty2_1.wutongshiyou;

import android.content.Context;
import android.util.AttributeSet;

import com.example.user.poverty2_1.fragment.dynamic.BCHV;

import java.util.List;

import org.xclcharts.chart.BarData;

/**
 * 五通十有柱状图: the horizontal bar chart of fragment/dynamic/BCHV, with the title WuShiBarChart gives to SetData.
 */
public class WuShi_BCHV extends BCHV {

    public WuShi_BCHV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetData(int max, List<String> labels, List<BarData> data, String title) {
        SetData(max, labels, data);
        chart.setTitle(title);
    }
}
