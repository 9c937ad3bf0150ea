/*
 * Shows a paged feed for one item id (li) and area in a list that can be pulled both ways. A pull
 * down clears the shared wushidongtai_data list, sets ftime to "-1" and requests again. A pull up
 * sends the current ftime, which showdata sets to the datetime of the last item shown. resolveData
 * parses each response with fastjson and appends it to wushidongtai_data, the object the adapter
 * was built with. For users whose mark is "3", the menu opens WuShiFaBiao_test_test for a result,
 * and returning from it reloads the list from the start.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.wutongshiyou.adapter.WuShi_adapter_dongtai_test_test;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_DongTai;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_erro;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class WuShiDongTai extends Activity {

    private Boolean LogEnable = true;
    private String LogFlages ="WuShiDongTai";

    /**
     * These values are replaced by the extras in getstartdata before any request is sent.
     */
    private String code ="371600000000";
    private String password ="371600000000";
    private String lookAreaCode="371600000000";
    /**
     * The page size, sent as the limit parameter.
     */
    private String limit = "10";
    /**
     * Otherwise this holds the datetime of the last item shown, which the server uses as the start
     * of the next page.
     */
    public String ftime = "-1";                         //分页时间，ftime=-1时从头刷新数据


    private String li;
    private TextView title;
    private String liname=null;
    private String name ;

    public boolean down = true;                          //PUP系列监听的判断，true =下拉监听，false =上拉监听

    /**
     * This is read when the activity object is created, before onCreate. Its mark decides whether
     * the menu is shown and whether clicking it does anything.
     */
    UserInfo info = MLAppDiskCache.getUser();

    /**toolbar*/
    private LinearLayout toolbarback;
    private TextView toolbartitle;
    private RelativeLayout toolbarmenu;
    private View.OnClickListener toolbar_lisen =new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.wtsy_dongtai_toolbar_goback:{
                    finish();
                    break;
                }
                case R.id.wtsy_dongtai_toolbar_menu:{

                    // Only mark "3" opens the screen, with request code 1. For other users the
                    // click does nothing.
                    if (info.mark.equals("3")) {
                        Intent i = new Intent();
                        Bundle b = new Bundle();
                        b.putString("code", code);
                        b.putString("password", password);
                        b.putString("lookAreaCode", lookAreaCode);
                        b.putString("liname", liname);
                        b.putString("li", li);
                        i.putExtras(b);
                        i.setClass(WuShiDongTai.this, WuShiFaBiao_test_test.class);
                        startActivityForResult(i, 1);
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        break;
                    }
                    break;
                }
            }
        }
    };


    public  PullToRefreshListView list;
    private WuShi_adapter_dongtai_test_test wtsy_adapter_list =null;
    public WuShi_Data_DongTai wushidongtai_data=new WuShi_Data_DongTai();

    public long popIsShow =System.currentTimeMillis();

    /**
     * The handler is created during field setup on the main thread, so the Runnables posted to it
     * run on the UI thread.
     */
    public Handler mHandler=new Handler(){};

    private Toast toast=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtsy_dongtai);

        /*获取activity之间传输的值*/
        getstartdata();

        /*toolbar的初始化  */
        init_toolbar();
        /*view的初始化*/
        init();
        /*第一次请求数据*/
        requestData();
        logtext("onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getstartdata would re-read the extras of the intent that first
        // created the activity.
        setIntent(intent);
        getstartdata();  /*获取activity之间传输的值*/

        init_toolbar();  /*toolbar的初始化  */

        init();   /*view的初始化*/

        /*换了指标或地区，清空之前的数据并从头请求*/
        if(wushidongtai_data.info!=null){
            wushidongtai_data.info.clear();
        }
        // Resetting ftime makes the request start from the first page of the new query.
        ftime="-1";
        requestData();

    }

    /*获取传递来的数据*/
    private void getstartdata(){
        // The launching intent must carry an extras bundle; if getExtras returns null, the
        // getString calls below throw.
        Intent i =getIntent();
        Bundle b=new Bundle();
        b=i.getExtras();
        code = b.getString("code");
        password = b.getString("password");
        lookAreaCode = b.getString("lookAreaCode");
        name =b.getString("name");
        li =b.getString("li");
        liname =b.getString("liname");
    }
    /*toolbar的初始化*/
    private void init_toolbar(){
        toolbarback =(LinearLayout)findViewById(R.id.wtsy_dongtai_toolbar_goback);
        toolbartitle=(TextView)findViewById(R.id.wtsy_dongtai_toolbar_title);
        toolbarmenu=(RelativeLayout)findViewById(R.id.wtsy_dongtai_toolbar_menu);
        // The menu is made visible only for mark "3"; otherwise it keeps its visibility from the
        // layout.
        if(info.mark.equals("3")){
            toolbarmenu.setVisibility(View.VISIBLE);
        }
        if(name!=null){
            if(name.length()>12){
                toolbartitle.setTextSize(17);
                toolbartitle.setText(name);
            }else {
                toolbartitle.setTextSize(20);
                toolbartitle.setText(name);
            }
        }
        toolbarback.setOnClickListener(toolbar_lisen);
        // The title shares the listener, but the switch has no case for its id, so clicking it
        // does nothing.
        toolbartitle.setOnClickListener(toolbar_lisen);
        toolbarmenu.setOnClickListener(toolbar_lisen);
    }
    /*view的初始化*/
    private void init() {
        title = (TextView) findViewById(R.id.wtsy_dongtai_title);

        list = (PullToRefreshListView) findViewById(R.id.wtsy_dongtai_list);
        if(liname!=null){
            title.setText(liname);
        }

        /**设置listview的上拉和下拉事件*/
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                down = true;                                                                //true==下拉
                /*销毁之前的数据*/
                if(wushidongtai_data.info!=null){
                    wushidongtai_data.info.clear();
                }
                ftime="-1";
                logtext("下拉监听--刷新数据"+ftime);
                requestData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                down = false;                                                                   //false==上拉
                logtext("上拉监听--增加数据"+ftime);
                // Sends the ftime left by the last showdata call, which asks for the page after
                // the last item shown.
                requestData();

            }
        });

    }


    public void requestData(){
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);

        RequestParams params =new RequestParams();
        params.addBodyParameter("code",code);
        params.addBodyParameter("password",MLStrUtil.MD5(password));
        // The area code is sent under the name cuncode, and the item id li is sent as id.
        params.addBodyParameter("cuncode", lookAreaCode);
        params.addBodyParameter("id",li);
        params.addBodyParameter("limit", limit);
        params.addBodyParameter("ftime", ftime);

        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:801/api.php?app=api&mod=FiveTenVerTwo&act=detailFiveTen",params,new RequestCallBack<String>(){
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                logtext("发送请求失败");
                toast("连接服务器失败");
                // The refresh indicator is ended on failure too; otherwise it would keep spinning.
                list.onRefreshComplete();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                if(arg0.statusCode==200){
                    String result =arg0.result;
                    logtext(result);
                    resolveData(result);
                }

                /**刷新数据完毕后，关闭刷新显示*/
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        list.onRefreshComplete();
                    }
                });
            }
        });

    }
    /*解析数据*/
    private void resolveData(String data){
        try {
            WuShi_Data_DongTai da =null;
            da = JSON.parseObject(data, WuShi_Data_DongTai.class);
            // Here code is the status inside the JSON body, not the HTTP status.
            if (da.code == 200) {

                if (da.info == null) {
                    /*如果info的数据为空，提示无数据*/
                    toast("无数据");
                } else {
                    /**如果原始数据的info不为空，把新数据加到原始数据的info里面去，否则原始数据=新数据*/
                    if (wushidongtai_data.info!= null) {
                        wushidongtai_data.info.addAll(da.info);
                    } else {
                        // Only the first load adopts the parsed object whole; later loads add
                        // their items to its info list.
                        wushidongtai_data = da;
                    }
                    showdata();
                    logtext(data);
                }
            }else{
                // Any body code other than 200 is only logged, and nothing is shown to the user.
                logtext("hahdhh");
            }
        }catch (Exception e){

            try {
                // If the body does not parse as a feed, it is read again as an error object. A
                // code of 414 shows the server's info text.
                WuShi_erro wu = null;
                wu = JSON.parseObject(data, WuShi_erro.class);
                if(wu.code==414){
                    toast(wu.info);
                }
                logtext(wu.info+wu.code);
            }catch (Exception w){
                toast("获取数据错误");
            }
        }

    }

    /*显示数据*/

    private void showdata(){
        try {
            if(wtsy_adapter_list==null) {
                /*第一次时候创建适配器，之后只需要通知更新*/
                wtsy_adapter_list = new WuShi_adapter_dongtai_test_test(WuShiDongTai.this,wushidongtai_data);
                list.setAdapter(wtsy_adapter_list);
            }
            wtsy_adapter_list.notifyDataSetChanged();   //只要调用addAll() 方法以后就应该去通知适配器更新数据
            wtsy_adapter_list.notifyDataSetInvalidated();
            // For 10 loaded items, ftime takes the datetime of item 9. If info is empty, get(-1)
            // throws, the catch only logs, and ftime keeps its old value.
            ftime= wushidongtai_data.info.get(wushidongtai_data.info.size()-1).datetime;
            logtext("ftime"+ftime);
        }catch (Exception e){
            logtext("catch");

        }
    }


    /*从其他页面返回时，清空数据并重新请求*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This runs on every return from the started activity, whatever the resultCode, so the
        // feed is reloaded from the start.
        if(wushidongtai_data.info!=null){
            wushidongtai_data.info.clear();
        }
        ftime="-1";
        requestData();

        super.onActivityResult(requestCode, resultCode, data);
    }

    /*输出log*/
    private void logtext(String s) {
        if (this.LogEnable) {
            Log.i(this.LogFlages, s);
        }
    }

    public  void toast(String s){
        // One Toast is reused, so a new message replaces the one on screen instead of queuing.
        if (toast==null) {
            toast=Toast.makeText(this.getApplicationContext(),s,Toast.LENGTH_SHORT);
        }else{
            toast.setText(s);
        }
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending toast from showing after the activity is gone.
        if (toast!=null) {
            toast.cancel();
        }

        logtext("onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();

        logtext("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logtext("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logtext("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logtext("onStop");
    }

}
