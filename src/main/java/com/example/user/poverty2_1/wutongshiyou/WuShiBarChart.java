/*
 * Activity that fetches per-area ratio values for one indicator and draws them as a single-series
 * bar chart. onCreate reads code, password, li, mark and lookAreaCode from the launching intent,
 * binds the toolbar and chart, and then posts the request. The reply's info list becomes the
 * chart's labels and values. The toolbar menu opens a full-screen popup of indicator buttons whose
 * layout depends on mark. Pressing one of them sets li to another key and requests again, so li is
 * the state shared between the menu and the request. Back closes the popup if it is showing and
 * otherwise finishes the activity.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_ZhuZhuangTu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;

public class WuShiBarChart extends Activity {
    private WuShi_BCHV mChart;

    private WuShi_Data_ZhuZhuangTu zhuzhuangtudata;
    private PopupWindow popupwindow;
    private Toolbar toolbar;
    private ImageView toolbarback;   //返回键
    private TextView toolbarTitle;  //标题栏
    private ImageView toolbarmenu;  //下拉菜单

    private Button tonglu, tongguangbodianshi, tongdian, tongxinxi, tongzilaishui, youzhifuxiangmu,
            youwishengbaojiezhidu, youbangongfang, youxueqianjiaoyu, youlianghaoshengtaihuanjing,
            youhanlaobaoshoutian, youweishengshifuwu, youwenhuhuodongshi, youjianshenchangsuo,
            youjiuyebaozhang;    //按钮

    /**
     * getParentdata overwrites code, password and li before the first request, so these initial
     * values are never sent.
     */
    private String code = "371600000000";
    private String password = MLStrUtil.MD5("371600000000");
    /**
     * Indicator key sent to the server and shown in the chart title; lisen switches it among l0 to
     * l14.
     */
    private String li = "l0";
    private String lookAreaCode;
    private boolean LogEnable = true;
    private String LogFlage = "WuShiBarChar";
    /**
     * "0" picks the wtsy_pop_shi menu layout; any other value picks wtsy_pop_xian.
     */
    private String mark;

    /**
     * Paired by index with btn: initmPopupWindowView puts the view found for btn_id[i] into
     * btn[i]. Both popup layouts must contain all fifteen ids, because each found view gets a
     * listener with no null check.
     */
    private int[] btn_id = new int[]{R.id.btn_tl, R.id.btn_tgbds, R.id.btn_yzfxm, R.id.btn_ywsbjzd, R.id.btn_yjscs,
            R.id.btn_td, R.id.btn_txx, R.id.btn_ybgf, R.id.btn_yxqjy, R.id.btn_ylhsthj,
            R.id.btn_tzls, R.id.btn_yhlbst, R.id.btn_ywsfws, R.id.btn_ywhhds, R.id.btn_yjybzcs};
    /**
     * Built from Button fields that are still null at this point, so it starts as fifteen nulls
     * and is filled only when a popup is inflated.
     */
    private Button[] btn = new Button[]{tonglu, tongguangbodianshi,
            youzhifuxiangmu, youwishengbaojiezhidu,
            youjianshenchangsuo, tongdian, tongxinxi,
            youbangongfang, youxueqianjiaoyu,
            youlianghaoshengtaihuanjing, tongzilaishui,
            youhanlaobaoshoutian, youweishengshifuwu, youwenhuhuodongshi,
            youjiuyebaozhang

    };
    /**
     * Reused across requests; setData clears both lists before it refills them.
     */
    private List<String> chartLabels = new LinkedList<String>();
    private List<BarData> chartData = new LinkedList<BarData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtsy_barchart);
        getParentdata();
        init_toolbar();
        init();
        initGetInteldata();
    }


    /**
     * The launching intent must carry extras, since getExtras() is used without a check. A missing
     * key leaves its field null.
     */
    private void getParentdata() {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle = intent.getExtras();
        code = bundle.getString("code");
        password = bundle.getString("password");
        li = bundle.getString("li");
        mark = bundle.getString("mark");
        lookAreaCode = bundle.getString("lookAreaCode");
    }


    private void init_toolbar() {
        toolbar = (Toolbar) findViewById(R.id.wtsy_barchart_toolbar);     //标题栏
        toolbarback = (ImageView) findViewById(R.id.wtsy_barchart_back);
        toolbarTitle = (TextView) findViewById(R.id.wtsy_barchart_title);
        toolbarmenu = (ImageView) findViewById(R.id.wtsy_barchart_menu);

        toolbarback.setOnClickListener(toolbar_lisen);
        toolbarmenu.setOnClickListener(toolbar_lisen);

    }


    private void init() {
        mChart = (WuShi_BCHV) findViewById(R.id.wtsy_barchart_tu);
    }

    private void initGetInteldata() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", code);
        // The password extra is hashed here, so the server receives the MD5 of whatever the
        // launcher passed.
        params.addBodyParameter("password", MLStrUtil.MD5(password));
        params.addBodyParameter("li", li);
        // With no area given, the user's own code is used as the area to look at.
        if (lookAreaCode == null) {
            params.addBodyParameter("lookAreaCode", code);
        } else {
            params.addBodyParameter("lookAreaCode", lookAreaCode);

        }

        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:801/api.php?app=api&mod=FiveTenVerTwo&act=getFiveTenColumns", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        logtext("发送请求失败");
                        toast("连接服务器失败");
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Non-200 statuses are ignored silently. A parse failure shows "获取数据错误",
                        // while a failing setData is handled inside setData.
                        if (responseInfo.statusCode == 200) {
                            logtext("发送请求成功");
                            String strJson = responseInfo.result;
                            try {
                                zhuzhuangtudata = JSON.parseObject(strJson, WuShi_Data_ZhuZhuangTu.class);
                                if (zhuzhuangtudata.code == 200) {
                                    if (zhuzhuangtudata.info == null) {
                                        toast("无数据");
                                    } else {
                                        setData();
                                    }
                                } else {
                                    toast("服务器获取数据错误");
                                }
                            } catch (Exception e) {
                                toast("获取数据错误");
                            }
                        }
                    }
                });
    }

    /**
     * Builds one red series from the info list, using dabiaobili as the values and name as the
     * labels. max is the ceiling of the largest value. For values 45.3, 80.2 and 79.9, max becomes
     * 46 and then 81, and 79.9 leaves it unchanged. The axis top is then (int)(81 * 1.2) = 97. If
     * every value is 0 or below, max stays 0.
     */
    private void setData() {
        try {
            chartLabels.clear();
            chartData.clear();
            List<Double> values = new LinkedList<Double>();
            double max = 0.0;
            for (int i = 0; i < zhuzhuangtudata.info.size(); i++) {
                double temp = zhuzhuangtudata.info.get(i).dabiaobili;
                if (temp > max) {
                    max = Math.ceil(temp);
                }
                values.add(temp);
                chartLabels.add(zhuzhuangtudata.info.get(i).name);
            }
            BarData barData = new BarData("", values, Color.rgb(197, 4, 5));
            chartData.add(barData);

            // The title embeds the raw li key, for example "l3".
            mChart.SetData((int) (max * 1.2), chartLabels, chartData, "滨州市县区" + li + "情况表(%)");
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new popup sized to the whole display on every call, so each menu press re-inflates
     * the layout and re-binds the buttons.
     */
    private void initmPopupWindowView(int layout) {
        View view = getLayoutInflater().inflate(layout,
                null, false);

        for (int i = 0; i < btn_id.length; i++) {
            btn[i] = (Button) view.findViewById(btn_id[i]);
            btn[i].setOnClickListener(lisen);
        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        popupwindow = new PopupWindow(view, width, height);

        // A touch on the popup's root that no button consumes closes the popup. Returning false
        // lets the touch pass on.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    // Clearing the field makes the next menu press build a fresh popup.
                    popupwindow = null;
                }

                return false;
            }

        });
    }
    private View.OnClickListener toolbar_lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wtsy_barchart_back:
                    // Back closes an open popup first; only a back press with no popup showing
                    // ends the activity.
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    } else {
                        finish();
                    }
                    break;
                case R.id.wtsy_barchart_menu:
                    logtext("弹出选择界面");
                    // The menu icon toggles: a second press closes the popup instead of opening
                    // another one.
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    } else {
                        if (mark.equals("0")) {
                            initmPopupWindowView(R.layout.wtsy_pop_shi);
                        } else {
                            initmPopupWindowView(R.layout.wtsy_pop_xian);
                        }

                        int[] location = new int[2];
                        toolbar.getLocationOnScreen(location);
                        popupwindow.showAsDropDown(toolbar);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed before the choice is handled, so the reload happens with the
            // menu gone.
            if (popupwindow != null && popupwindow.isShowing()) {
                popupwindow.dismiss();
                popupwindow = null;
            }

            // Each button maps to a fixed li key by id, not by its position in btn_id; for
            // example, btn_ylhsthj sends l13 and btn_ywhhds sends l11. Every indicator choice then
            // fetches again with the new key.
            switch (v.getId()) {
                case R.id.btn_tl:
                    li = "l0";
                    initGetInteldata();
                    break;
                case R.id.btn_td:
                    li = "l1";
                    initGetInteldata();
                    break;
                case R.id.btn_tzls:
                    li = "l2";
                    initGetInteldata();
                    break;
                case R.id.btn_tgbds:
                    li = "l3";
                    initGetInteldata();
                    break;
                case R.id.btn_txx:
                    li = "l4";
                    initGetInteldata();
                    break;
                case R.id.btn_yhlbst:
                    li = "l5";
                    initGetInteldata();
                    break;
                case R.id.btn_yzfxm:
                    li = "l6";
                    initGetInteldata();
                    break;
                case R.id.btn_ybgf:
                    li = "l7";
                    initGetInteldata();
                    break;
                case R.id.btn_ywsfws:
                    li = "l8";
                    initGetInteldata();
                    break;
                case R.id.btn_ywsbjzd:
                    li = "l9";
                    initGetInteldata();
                    break;
                case R.id.btn_yxqjy:
                    li = "l10";
                    initGetInteldata();
                    break;
                case R.id.btn_ylhsthj:
                    li = "l13";
                    initGetInteldata();
                    break;
                case R.id.btn_ywhhds:
                    li = "l11";
                    initGetInteldata();
                    break;
                case R.id.btn_yjscs:
                    li = "l12";
                    initGetInteldata();
                    break;
                case R.id.btn_yjybzcs:
                    li = "l14";
                    initGetInteldata();
                    break;
                // These two region entries only log; they change neither li nor the data.
                case R.id.wtsy_pop_shi_xian:
                    logtext("进入县乡中");
                    break;
                case R.id.wtsy_pop_shi_xiang:
                    logtext("进入乡镇中");
                    break;
            }
        }
    };
    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private void logtext(String msg) {
        // LogEnable is true and never changed in this class, so every message is logged under
        // LogFlage.
        if (LogEnable) {
            Log.i(LogFlage, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
