/*
 * Shows fifteen horizontal grid rows filled from one server response, and opens a detail screen
 * for whichever row is tapped. The launching Intent's extras supply a code, password and display
 * name, which getstartdata reads before init_toolbar and init bind the views. init ends by calling
 * getData, which POSTs the credentials and fixed query fields. When both the HTTP status and the
 * body's own code are 200, resolveData hands the parsed WuShi_Data_DongTai to setGridView, which
 * sizes and fills every grid. Tapping a row starts WuShiDongTai with a row key l0 to l14 and a
 * title, and coming back from it fetches the data again.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.wutongshiyou.adapter.WuShi_GridViewAdapter;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_DongTai;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_liebiao;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 *  五通十有列表动态界面
 */

public class WuShiLieBiaoDongTai extends Activity {

    /**
     * LogEnable switches logtext on or off, and LogFlages is the tag it passes to Log.i.
     */
    private Boolean LogEnable = true;
    private String LogFlages = "WuShiLieBidaoDongTai";
    /**
     * code and password are read from the Intent extras; password is kept as received and is
     * hashed only when getData builds its request.
     */
    private String code ;
    private String password ;
    private String name = null;
    /**
     * lookAreaCode, limit and ftime are sent unchanged as POST body fields on every request; no
     * code shown reassigns them.
     */
    private String lookAreaCode = "371600000000";
    private String limit = "10";
    private String ftime = "-1";
    private String li = "l0";
    private String liname = null;
    List<WuShi_Data_liebiao> cityList ;
    // toolbar widget

    private ImageView toolbarback;
    private TextView toolbartitle;
    private ImageView toolbarmenu;


    /**
     * The order matters: getstartdata must fill name, code and password before init_toolbar uses
     * name for the title and init's getData sends the credentials.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtsy_liebiao_dongtai);
        //接收数据
        getstartdata();
        init_toolbar();
        init();
    }

    /**
     * setIntent replaces the stored Intent, so getIntent inside getstartdata reads the new extras;
     * the toolbar and grids are then bound again and the data refetched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getstartdata();
        init_toolbar();
        init();
    }

    /**
     * Expects the Intent to carry an extras Bundle; a key that is absent leaves the matching field
     * null, because Bundle.getString returns null for missing keys.
     */
    private void  getstartdata(){
        //接收数据
        Intent intent=getIntent();
        Bundle bundle=new Bundle();
        bundle=intent.getExtras();
        code = bundle.getString("code");
        password = bundle.getString("password");
        name = bundle.getString("name");
    }

    /**
     * The title is replaced only when a name was passed; otherwise the layout's own text stays.
     * The menu button shares toolbar_lisen, whose switch handles only the back button's id.
     */
    private void init_toolbar(){
        toolbarback = (ImageView)findViewById(R.id.wtsy_liebiao_dongtai_toolbar_goback);
        toolbartitle = (TextView)findViewById(R.id.wtsy_liebiao_dongtai_toolbar_title);
        toolbarmenu = (ImageView)findViewById(R.id.wtsy_liebiao_dongtai_toolbar_menu);
        if(name!=null){
            toolbartitle.setText(name);
        }
        toolbarback.setOnClickListener(toolbar_lisen);
        toolbarmenu.setOnClickListener(toolbar_lisen);
    }

    /**
     * One data reference per grid, data_l0 for list1 up to data_l14 for list15. resolveData points
     * all fifteen at the same parsed object, so every grid shows the same items.
     */
    private WuShi_Data_DongTai data_l0;
    private WuShi_Data_DongTai data_l1;
    private WuShi_Data_DongTai data_l2;
    private WuShi_Data_DongTai data_l3;
    private WuShi_Data_DongTai data_l4;
    private WuShi_Data_DongTai data_l5;
    private WuShi_Data_DongTai data_l6;
    private WuShi_Data_DongTai data_l7;
    private WuShi_Data_DongTai data_l8;
    private WuShi_Data_DongTai data_l9;
    private WuShi_Data_DongTai data_l10;
    private WuShi_Data_DongTai data_l11;
    private WuShi_Data_DongTai data_l12;
    private WuShi_Data_DongTai data_l13;
    private WuShi_Data_DongTai data_l14;

    /**
     * Must run after setContentView, because each findViewById looks up ids from
     * activity_wtsy_liebiao_dongtai. The click listener goes on each LinearLayout container, not
     * on the GridView inside it. The first fetch is started last, once every view it fills has
     * been found.
     */
    private void init(){
        list1 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd1);
        list2 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd2);
        list3 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd3);
        list4 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd4);
        list5 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd5);
        list6 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd6);
        list7 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd7);
        list8 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd8);
        list9 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd9);
        list10 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd10);
        list11 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd11);
        list12 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd12);
        list13 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd13);
        list14 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd14);
        list15 = (GridView)findViewById(R.id.wtsy_liebiao_dongtai_grd15);
        linear_1 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear1);
        linear_2 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear2);
        linear_3 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear3);
        linear_4 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear4);
        linear_5 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear5);
        linear_6 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear6);
        linear_7 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear7);
        linear_8 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear8);
        linear_9 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear9);
        linear_10 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear10);
        linear_11 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear11);
        linear_12 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear12);
        linear_13 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear13);
        linear_14 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear14);
        linear_15 = (LinearLayout)findViewById(R.id.wtsy_liebiao_dontai_linear15);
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
        //向服务器请求列表数据。
        getData();
    }

    /**
     * list1 to list15 are filled in that order from data_l0 to data_l14 by setGridView.
     */
    private GridView list1 ;
    private GridView list2;
    private GridView list3;
    private GridView list4;
    private GridView list5;
    private GridView list6;
    private GridView list7;
    private GridView list8;
    private GridView list9;
    private GridView list10;
    private GridView list11;
    private GridView list12;
    private GridView list13;
    private GridView list14;
    private GridView list15;

    /**
     * Each linear_N is the tappable container for row N; its id picks the row key in lisen.
     */
    private LinearLayout linear_1;
    private LinearLayout linear_2;
    private LinearLayout linear_3;
    private LinearLayout linear_4;
    private LinearLayout linear_5;
    private LinearLayout linear_6;
    private LinearLayout linear_7;
    private LinearLayout linear_8;
    private LinearLayout linear_9;
    private LinearLayout linear_10;
    private LinearLayout linear_11;
    private LinearLayout linear_12;
    private LinearLayout linear_13;
    private LinearLayout linear_14;
    private LinearLayout linear_15;

    // 事件监听
    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The container number is one ahead of the row key: linear1 sends "l0" and linear15
            // sends "l14". The second argument becomes the detail screen's title. Ids outside
            // these fifteen fall through to default and do nothing.
            switch(view.getId()){

                case R.id.wtsy_liebiao_dontai_linear1:
                    startDongtai("l0","通路情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear2:
                    startDongtai("l1","通电情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear3:
                    startDongtai("l2","通自来水情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear4:
                    startDongtai("l3","通过广播电视情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear5:
                    startDongtai("l4","通信息情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear6:
                    startDongtai("l5","有旱涝保收田情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear7:
                    startDongtai("l6","有致富项目情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear8:
                    startDongtai("l7","有办公房情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear9:
                    startDongtai("l8","有卫生服务室情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear10:
                    startDongtai("l9","有卫生保洁制度情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear11:
                    startDongtai("l10","有学前教育情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear12:
                    startDongtai("l11","有文化活动室情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear13:
                    startDongtai("l12","有健身场所情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear14:
                    startDongtai("l13","有良好生态环境情况");
                    break;

                case R.id.wtsy_liebiao_dontai_linear15:
                    startDongtai("l14","有就业保障措施情况");
                    break;

                default:
                    break;
            }
        }
    };


    private View.OnClickListener toolbar_lisen = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Only the back button is handled here: it finishes the activity. Any other id,
            // including the menu button's, is ignored.
            switch (view.getId()){
                case R.id.wtsy_liebiao_dongtai_toolbar_goback:
                    WuShiLieBiaoDongTai.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    // 读取网络动态数据
    private void getData() {
        // A new HttpUtils is created on each call, so the 10-second (1000*10 ms) cache expiry
        // applies only to this request's client.
        HttpUtils http = new HttpUtils();
        //缓存时间有效性
        http.configCurrentHttpCacheExpiry(1000*10);
        // 设置参数
        RequestParams params = new RequestParams();
        // 参数
        params.addBodyParameter("code",code);
        // The password is hashed with MLStrUtil.MD5 when the request is built, so the field keeps
        // the raw value between requests.
        params.addBodyParameter("password", MLStrUtil.MD5(password));
        params.addBodyParameter("lookAreaCode",lookAreaCode);
        params.addBodyParameter("limit",limit);
        params.addBodyParameter("ftime",ftime);
        // 发送请求
        String url ="http://203.0.113.10:801/api.php?app=api&mod=FiveTenVerTwo&act=detailFiveTen";
        // Every fetch, whether from init or onActivityResult, goes to the same endpoint with the
        // same five fields. Only the response body is used; e and s are ignored on failure.
        http.send(HttpRequest.HttpMethod.POST , url, params, new RequestCallBack<String>() {
            // 请求失败回调函数
            @Override
            public void onFailure(HttpException e, String s) {
                //提示连接服务器失败
                logtext("发送请求失败");
                // A failed request is only logged and shown as a toast. There is no retry, and the
                // grids keep whatever they showed before.
                toast("连接服务器失败");
            }

            // 请求成功回调函数
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any status other than 200 ends here with no message and no change to the grids.
                if (responseInfo.statusCode == 200){
                    String info = responseInfo.result;
                    // 分析json数据
                    resolveData(info);
                }
            }
        });

    }
    //缓存data
    private WuShi_Data_DongTai data_cache;

    // 分析json 数据
    private void resolveData(String info){
        // fastjson maps the body onto WuShi_Data_DongTai. Its code field is the server's own
        // status, which is separate from the HTTP status checked in onSuccess.
        data_cache = JSON.parseObject(info,WuShi_Data_DongTai.class);
        if(data_cache.code == 200){
            // Only a null info list counts as no data. An empty list passes this check and goes on
            // to setGridView.
            if(data_cache.info == null){
                toast("无数据");
            }else{
                // All fifteen references share one instance; a change made through one of them
                // shows in every grid.
                data_l0 = data_cache;
                data_l1 = data_cache;
                data_l2 = data_cache;
                data_l3 = data_cache;
                data_l4 = data_cache;
                data_l5 = data_cache;
                data_l6 = data_cache;
                data_l7 = data_cache;
                data_l8 = data_cache;
                data_l9 = data_cache;
                data_l10 = data_cache;
                data_l11 = data_cache;
                data_l12 = data_cache;
                data_l13 = data_cache;
                data_l14 = data_cache;
                // 设置表格
                setGridView();
            }
        }else {
            toast("服务器获取数据错误");
        }
    }

    /**
     * Each grid gets the application context for its adapter, not the activity.
     */
    private void setGridView() {
        setView(list1,data_l0,getApplicationContext());
        setView(list2,data_l1,getApplicationContext());
        setView(list3,data_l2,getApplicationContext());
        setView(list4,data_l3,getApplicationContext());
        setView(list5,data_l4,getApplicationContext());
        setView(list6,data_l5,getApplicationContext());
        setView(list7,data_l6,getApplicationContext());
        setView(list8,data_l7,getApplicationContext());
        setView(list9,data_l8,getApplicationContext());
        setView(list10,data_l9,getApplicationContext());
        setView(list11,data_l10,getApplicationContext());
        setView(list12,data_l11,getApplicationContext());
        setView(list13,data_l12,getApplicationContext());
        setView(list14,data_l13,getApplicationContext());
        setView(list15,data_l14,getApplicationContext());
    }

    /**
     * 设置表格view的函数
     * @param v 表格控件
     * @param data 数据源
     * @param con 适配器使用的上下文
     */
    private void setView(GridView v, WuShi_Data_DongTai data, Context con){
        // Width is worked out in pixels from dp. For example, with 3 items and density 2.0,
        // gridviewWidth is 3*(100+4)*2 = 624 px and itemWidth is 100*2 = 200 px. The horizontal
        // spacing of 5 is in raw pixels and is not scaled. With an empty list, size is 0 and the
        // grid is given zero width.
        int size = data.info.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density  = dm.density;
        int gridviewWidth = (int) (size * (100+4) * density);
        int itemWidth = (int) (100 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        v.setLayoutParams(params);
        v.setColumnWidth(itemWidth);
        v.setHorizontalSpacing(5);
        // NO_STRETCH keeps every column at itemWidth. Setting the column count equal to the item
        // count puts all items in one row, which the wide layout width then holds.
        v.setStretchMode(GridView.NO_STRETCH);
        v.setNumColumns(size);//列数与数据条数一致
        v.setAdapter(new WuShi_GridViewAdapter(con,data));
    }

    /**
     * 跳转页面的函数
     * @param l 字符` Code 值
     * @param n 字符` Name 值
     */
    private void startDongtai(String l,String n){
        //添加跳转页面
        Intent intent = new Intent();
        // The credentials and name are passed on exactly as received, so the password is still
        // unhashed. The row key and title are added as "li" and "liname".
        intent.setClass(this,WuShiDongTai.class);
        Bundle b = new Bundle();
        b.putString("code",this.code);
        b.putString("password",password);
        b.putString("name",name);
        b.putString("li",l);
        b.putString("liname",n);
        intent.putExtras(b);
        // Request code 1 is set, but onActivityResult reloads no matter which code or result comes
        // back.
        startActivityForResult(intent,1);
        overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from a started activity triggers a fresh getData, and so a full rebuild of
        // all fifteen grids.
        getData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理Log的函数
     * @param message 字符串消息
     */
    private void logtext(String message){
        // When LogEnable is false, messages are dropped.
        if(LogEnable){
            Log.i(LogFlages,message);
        }
    }
    /**
     * 提示框的show
     * @param message 内容
     */
    private void toast(String message){
        // Uses the activity as the context and LENGTH_LONG duration; it is called for failures,
        // empty data and server errors.
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Applies the same slide_in_left / slide_out_right pair that startDongtai uses.
        overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
    }
}
