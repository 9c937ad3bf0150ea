/*
 * Shows one village's status overview across fifteen categories and opens a detail screen for any
 * category the user taps. onCreate and onNewIntent both read the account, password, title and area
 * code from the intent extras. They then set up the toolbar and the fifteen clickable rows and
 * POST a request with xUtils HttpUtils. The JSON reply's "info" object holds arrays keyed "1" to
 * "15"; each is parsed into WuShi_Data_DongTai_info items, and up to three of them are drawn into
 * the matching included layout with Picasso images and formatted dates. The fields filled by
 * getstartdata feed both the request and the extras passed to WuShiDongTai, so getstartdata must
 * run before getData and startDongtai.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_DongTai_Liebiao;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_DongTai_info;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_liebiao;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_erro;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WuShiLieBiaoDongTai_test extends Activity {


    /**
     * Both come from the launching intent; the password is sent MD5-hashed in the request body but
     * handed on unchanged in the extras for the next screen.
     */
    private String code, password;         //    账号  密码
    /**
     * Sent to the server as "cuncode" and forwarded as "lookAreaCode" when a category is opened.
     */
    private String lookAreaCode;           //    村编号
    WuShi_Data_DongTai_Liebiao data_cache;//    缓存
    List<WuShi_Data_liebiao> cityinclude; //    行政区划  列表
    //  Log
    private Boolean LogEnable = true;
    /**
     * Log tag used by logtext, which only writes when LogEnable is true.
     */
    private String LogFlages = "WuShiLieBidaoDongTai";
    // title
    private String name = null;
    //请求接口 的  页  参数
    private String limit = "3", ftime = "-1";
    //  li  要请求 的   通字母
    private String li = "l0", liname = null;
    //include
    private View includes[] = new View[15];
    /**
     * Fifteen included blocks; block i is filled from the response array keyed i+1, and this
     * array's length bounds the loop in resolveData, so it must stay in step with the keys the
     * server returns and with the size of includes.
     */
    private int includes_id[] = {R.id.wtsy_include_liebiao_dongtai_l0, R.id.wtsy_include_liebiao_dongtai_l1, R.id.wtsy_include_liebiao_dongtai_l2, R.id.wtsy_include_liebiao_dongtai_l3, R.id.wtsy_include_liebiao_dongtai_l4, R.id.wtsy_include_liebiao_dongtai_l5, R.id.wtsy_include_liebiao_dongtai_l6, R.id.wtsy_include_liebiao_dongtai_l7, R.id.wtsy_include_liebiao_dongtai_l8, R.id.wtsy_include_liebiao_dongtai_l9, R.id.wtsy_include_liebiao_dongtai_l10, R.id.wtsy_include_liebiao_dongtai_l11, R.id.wtsy_include_liebiao_dongtai_l12, R.id.wtsy_include_liebiao_dongtai_l13, R.id.wtsy_include_liebiao_dongtai_l14};
    //布局
    private LinearLayout linear_1, linear_2, linear_3, linear_4, linear_5, linear_6, linear_7, linear_8, linear_9, linear_10, linear_11, linear_12, linear_13, linear_14, linear_15;
    private LinearLayout toolbarback;
    private TextView toolbartitle;
    private RelativeLayout toolbarmenu;
    //各界面回调。。。
    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row id maps to a category number "1" to "15" and a Chinese label; startDongtai
            // passes the number as "li" and the label as "liname".
            switch (v.getId()) {
                case R.id.wtsy_liebiao_dontai_linear1:
                    startDongtai("1", "通电情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear2:
                    startDongtai("2", "通路情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear3:
                    startDongtai("3", "通水情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear4:
                    startDongtai("4", "通过广播电视情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear5:
                    startDongtai("5", "通信息情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear6:
                    startDongtai("6", "有旱涝保收田情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear7:
                    startDongtai("7", "有致富项目情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear8:
                    startDongtai("8", "有办公场所情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear9:
                    startDongtai("9", "有卫生室服务情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear10:
                    startDongtai("10", "有卫生保洁制度情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear11:
                    startDongtai("11", "有学前教育情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear12:
                    startDongtai("12", "有文化室和农家书屋情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear13:
                    startDongtai("13", "有健身场所情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear14:
                    startDongtai("14", "有良好生态环境情况");
                    break;
                case R.id.wtsy_liebiao_dontai_linear15:
                    startDongtai("15", "有就业保障措施情况");
                    break;

            }
        }
    };
    //Toolbar回调
    private View.OnClickListener toolbar_lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back view has a case; the menu view is registered with this listener too,
            // but its clicks match nothing and do nothing.
            switch (v.getId()) {
                case R.id.wtsy_liebiao_dongtai_test_toolbar_goback:
                    //退出
                    WuShiLieBiaoDongTai_test.this.finish();
                    break;
            }
        }
    };

    /**
     * One Toast is reused so a new message replaces the text of the one on screen instead of
     * queueing another; it is cancelled in onDestroy.
     */
    private Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtsy_liebiao_dongtai_test);
        // Extras are read first because init_toolbar needs name for the title and getData needs
        // code, password and lookAreaCode.
        getstartdata();
        init_toolbar();
        init();
        getalldata();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent inside getstartdata returns these new extras
        // rather than the ones the activity was first started with; the whole setup and the reload
        // then run again.
        setIntent(intent);
        getstartdata();
        init_toolbar();
        init();
        getalldata();
    }

    //数据初始化
    private void getstartdata() {
        // Expects the launcher to supply an extras Bundle; any of the four keys that is absent
        // reads as null.
        Intent intent = getIntent();
        Bundle bundle_get;
        bundle_get = new Bundle();
        bundle_get = intent.getExtras();
        code = bundle_get.getString("code");
        password = bundle_get.getString("password");
        name = bundle_get.getString("name");
        lookAreaCode = bundle_get.getString("lookAreaCode");
    }

    private void init_toolbar() {
        toolbarback = (LinearLayout) findViewById(R.id.wtsy_liebiao_dongtai_test_toolbar_goback);
        toolbartitle = (TextView) findViewById(R.id.wtsy_liebiao_dongtai_test_toolbar_title);
        toolbarmenu = (RelativeLayout) findViewById(R.id.wtsy_liebiao_dongtai_test_toolbar_menu);

        // Titles longer than 12 characters get 17sp text, so a 13-character name uses 17 and a
        // 12-character name uses 20; with no name the layout's own title text is kept.
        if (name != null) {
            if (name.length() > 12) {
                toolbartitle.setTextSize(17);
                toolbartitle.setText(name);
            } else {
                toolbartitle.setTextSize(20);
                toolbartitle.setText(name);
            }

        }
        toolbarback.setOnClickListener(toolbar_lisen);
        toolbarmenu.setOnClickListener(toolbar_lisen);
    }

    /**
     * Binds all fifteen category rows to the shared lisen listener; the ids looked up here must
     * match the case labels in lisen or a tap does nothing.
     */
    private void init() {
        linear_1 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear1);
        linear_2 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear2);
        linear_3 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear3);
        linear_4 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear4);
        linear_5 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear5);
        linear_6 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear6);
        linear_7 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear7);
        linear_8 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear8);
        linear_9 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear9);
        linear_10 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear10);
        linear_11 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear11);
        linear_12 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear12);
        linear_13 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear13);
        linear_14 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear14);
        linear_15 = (LinearLayout) findViewById(R.id.wtsy_liebiao_dontai_linear15);
        // 绑定监听事件
        linear_1.setOnClickListener(lisen);
        linear_2.setOnClickListener(lisen);
        linear_3.setOnClickListener(lisen);
        linear_4.setOnClickListener(lisen);
        linear_5.setOnClickListener(lisen);
        linear_6.setOnClickListener(lisen);
        linear_7.setOnClickListener(lisen);
        linear_8.setOnClickListener(lisen);
        linear_9.setOnClickListener(lisen);
        linear_10.setOnClickListener(lisen);
        linear_11.setOnClickListener(lisen);
        linear_12.setOnClickListener(lisen);
        linear_13.setOnClickListener(lisen);
        linear_14.setOnClickListener(lisen);
        linear_15.setOnClickListener(lisen);
    }

    /**
     * Single entry point for loading, called at start, on a new intent and after returning from
     * the detail screen.
     */
    private void getalldata() {
        getData();
    }

    private void getData() {
        // A new HttpUtils is created on every load, with its cache expiry set to 10000 ms for this
        // instance.
        HttpUtils httpUtils = new HttpUtils();
        // 有效时间10秒
        httpUtils.configCurrentHttpCacheExpiry(10000);
        //设置请求参数
        RequestParams params = new RequestParams();
        // Body fields: account, MD5 of the password, village code, the limit "3", ftime "-1" and
        // an empty id.
        params.addBodyParameter("code", code);
        params.addBodyParameter("password", MLStrUtil.MD5(password));
        params.addBodyParameter("cuncode", lookAreaCode);
        params.addBodyParameter("limit", limit);
        params.addBodyParameter("ftime", ftime);
        params.addBodyParameter("id", "");


        //发送请求给服务器
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:801/api.php?app=api&mod=FiveTenVerTwo&act=detailFiveTen", params, new RequestCallBack<String>() {
            //onFailure请求服务器失败调用的方法
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Network failure only logs and shows a toast; the rows already on screen keep
                // whatever they last showed.
                logtext("发送请求失败");
                toast("连接服务器失败");
            }

            //onSuccess请求服务器成功调用的方法
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = null;
                // Only an HTTP 200 reply is parsed; any other status is ignored with no message.
                if (arg0.statusCode == 200) {
                    //得到服务器返回的数据
                    result = arg0.result;
                    resolveData(result);
                }
            }
        });
    }

    //数据处理实现
    private void resolveData(String dataStr) {
        List<WuShi_Data_DongTai_info> job;
        //解析数据
        try {
            //得到json对象
            JSONObject object = JSON.parseObject(dataStr);
            //获取当前status
            final int status = object.getInteger("code");
            // Every key "1" to "15" must be present as an array. A missing key makes getJSONArray
            // return null and the call on it throws. A null "code" fails when unboxed. Both fall
            // into the catch, and blocks filled before the failure keep their new content; for
            // example, if "7" is missing, blocks 0 to 5 are updated and the rest are not.
            JSONObject jsoninfo = object.getJSONObject("info");
            for (int i = 0; i < includes_id.length; i++) {
                job = jsoninfo.getJSONArray(String.valueOf(i + 1)).toJavaList(WuShi_Data_DongTai_info.class);
                setGridView(i, job);
            }
        } catch (Exception e) {
            //格式不符时按错误信息解析
            try {
                // When the reply is not the success shape, it is read as an error object; only
                // code 414 shows the server's info text, other codes show nothing.
                WuShi_erro erro = JSON.parseObject(dataStr, WuShi_erro.class);
                if (erro.code == 414) {
                    toast(erro.info);
                }
            } catch (Exception e2) {
                // Reached when the reply cannot be parsed even as an error object, for example
                // when it is not JSON.
                toast("获取数据错误");
            }
        }
    }

    //设置各个界面 并且 启动
    private void setGridView(int lay, List<WuShi_Data_DongTai_info> arr) {
        // Keeps a reference to each included block in includes; Picasso is given the application
        // context rather than the activity.
        includes[lay] = findViewById(includes_id[lay]);
        setView(includes[lay], arr, WuShiLieBiaoDongTai_test.this.getApplicationContext());
    }

    private void setView(View view, List<WuShi_Data_DongTai_info> arr, Context context) {
        // Capped at three because each included block has exactly three slots, matching the
        // three-entry id arrays below; for example, seven items show only the first three.
        int size = arr.size();

        if (size > 3) size = 3;
        LinearLayout[] li;
        ImageView[] iv_img;
        TextView[] tv_main;
        TextView[] tv_time;
        LinearLayout lingeneral = (LinearLayout) view.findViewById(R.id.wtsy_liebiao_dongtai_linearzong);
        // An empty array hides the whole block, so categories without entries take no space.
        if (size == 0) {
            //不显示
            lingeneral.setVisibility(View.GONE);
        } else {
            lingeneral.setVisibility(View.VISIBLE);

            li = new LinearLayout[size];
            iv_img = new ImageView[size];
            tv_main = new TextView[size];
            tv_time = new TextView[size];

            int[] linear_ids = {R.id.wtsy_liebiao_dongtai_linear1, R.id.wtsy_liebiao_dongtai_linear2, R.id.wtsy_liebiao_dongtai_linear3};
            int[] iv_ids = {R.id.wtsy_include_liebiao_dongtai_img1, R.id.wtsy_include_liebiao_dongtai_img2, R.id.wtsy_include_liebiao_dongtai_img3};
            int[] main_ids = {R.id.wtsy_include_liebiao_dongtai_text1, R.id.wtsy_include_liebiao_dongtai_text2, R.id.wtsy_include_liebiao_dongtai_text3};
            int[] time_ids = {R.id.wtsy_include_liebiao_dongtai_time1, R.id.wtsy_include_liebiao_dongtai_time2, R.id.wtsy_include_liebiao_dongtai_time3};

            for (int i = 0; i < size; i++) {
                li[i] = (LinearLayout) view.findViewById(linear_ids[i]);
                iv_img[i] = (ImageView) view.findViewById(iv_ids[i]);
                tv_main[i] = (TextView) view.findViewById(main_ids[i]);
                tv_time[i] = (TextView) view.findViewById(time_ids[i]);
                // The bordered background is applied only to slots that receive an item.
                li[i].setBackgroundResource(R.drawable.wtsy_liebiao_dongtai_biankuang);
                // Only the first image URL of an item is loaded, cropped to 200 by 150; an item
                // with no images shows the default picture, which is also the placeholder and the
                // fallback when loading fails.
                if (arr.get(i).image.size() != 0) {
                    Picasso.with(context).load(arr.get(i).image.get(0)).resize(200, 150).placeholder(R.mipmap.mydefault).centerCrop().error(R.mipmap.mydefault).into(iv_img[i]);
                } else//没有图片
                {
                    Picasso.with(context).load(R.mipmap.mydefault).resize(200, 150).centerCrop().error(R.mipmap.mydefault).into(iv_img[i]);
                }
                tv_main[i].setText(arr.get(i).content);
                //时间戳  到达时间  以秒为  精度，所以要乘以1000   再转型 date类
                long lt = Long.valueOf(arr.get(i).datetime) * 1000;
                Date date = new Date(lt);
                String res;
                // The date is formatted with the device's default time zone and locale, in
                // year/month/day form with Chinese unit characters.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                res = simpleDateFormat.format(date);
                tv_time[i].setText(res);
            }
        }
    }

    /**
     * The parameter name hides the field of the same name, so the screen title is read through
     * WuShiLieBiaoDongTai_test.this.name while the parameter becomes "liname".
     */
    private void startDongtai(String li, String name) {
        Intent intent = new Intent();
        intent.setClass(WuShiLieBiaoDongTai_test.this, WuShiDongTai.class);
        Bundle bundle_send = new Bundle();
        // 将传入这  的账号密码编号传  过去
        bundle_send.putString("code", code);
        bundle_send.putString("password", password);
        bundle_send.putString("lookAreaCode", lookAreaCode);
        bundle_send.putString("name", WuShiLieBiaoDongTai_test.this.name);
        //本次启动  id   name
        bundle_send.putString("li", li);
        bundle_send.putString("liname", name);
        intent.putExtras(bundle_send);
        // Request code 1 is used, but onActivityResult reloads regardless of the request or result
        // code.
        startActivityForResult(intent, 1);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    //  主体  返回  回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Any return from a started activity triggers a fresh request, so edits made on the detail
       // screen show up here.
       logtext("列表动态收到动态返回的回调");
        getalldata();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void logtext(String s) {
        if (LogEnable) Log.i(LogFlages, s);
    }

    /**
     * Uses the application context so the toast does not hold a reference to this activity.
     */
    private void toast(String toastme) {
        if (toast == null)
            toast = Toast.makeText(WuShiLieBiaoDongTai_test.this.getApplicationContext(), toastme, Toast.LENGTH_SHORT);
        else
            toast.setText(toastme);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending message from staying on screen after this activity is gone.
        if (toast != null)
            toast.cancel();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
