/*
 * Shows a list of named items for one area, each marked with a check image when its value is "1".
 * onCreate and onNewIntent run the same four steps in order: read the extras, set up the toolbar,
 * find the list, then POST the request. The response callback calls resolveData, which builds the
 * shared wushidongtai object and hands it to a new adapter. The toolbar menu forwards the same
 * four extras to WuShiLieBiaoDongTai_test, so that screen can make the same request.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.wutongshiyou.Utiles.JsonHelper;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_DataZong;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_DataZong_cache;
import com.google.gson.JsonPrimitive;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each new response replaces the list's adapter. The row layout shows a name and an image that is
 * either visible or gone.
 */
public class WuShiCun extends Activity {

    private List<Map<String,Object>> item = null;

    /**
     * When true, logtext writes every message, including the full response body, to Log.i under
     * the LogFlage tag.
     */
    private Boolean LogEnable = true;
    private String LogFlage ="WuShiCun";

    private String code;
    private String password;
    /**
     * When this is null, the request sends code as lookAreaCode.
     */
    private String lookAreaCode =null;
    private String name =null;
    /*toolbar*/
    private LinearLayout toolbarback;
    private TextView toolbarTitle;
    private RelativeLayout toolbarmenu;
    /**
     * The back and menu views share this listener, which tells them apart by view id.
     */
    private View.OnClickListener toolbar_lisen=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wtsy_cun_toolbar_goback: {
                    finish();
                    break;
                }
                // All four values are forwarded unchanged, including null ones, so the next screen
                // can run the same query.
                case R.id.wtsy_cun_toolbar_menu:{
                    logtext("切换显示样式");
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    b.putString("code", code);
                    b.putString("password", password);
                    b.putString("lookAreaCode",lookAreaCode);
                    b.putString("name",name);
                    i.putExtras(b);
                    i.setClass(WuShiCun.this, WuShiLieBiaoDongTai_test.class);
                    startActivity(i);
                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                    break;
                }
            }
        }
    };
    private ListView list;

    private myAdapter myadapter;
    private WuShi_DataZong wushidatazong;

    private Toast toast=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtsy_cun);

        getstartdata();
        init_toolbar();
        init_list();
        initGetInteldata();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getstartdata would call getIntent and re-read the old extras.
        setIntent(intent);
        getstartdata();
        init_toolbar();
        init_list();
        initGetInteldata();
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

    }
    /*toolbar*/
    private void init_toolbar(){
        toolbarback =(LinearLayout)findViewById(R.id.wtsy_cun_toolbar_goback);
        toolbarTitle=(TextView)findViewById(R.id.wtsy_cun_toolbar_title);
        toolbarmenu =(RelativeLayout)findViewById(R.id.wtsy_cun_toolbar_menu);
        // Names longer than 12 characters use a smaller size. A 15-character name gets 17, an
        // 8-character name gets 20, and a null name leaves the title from the layout.
        if(name!=null){
            if(name.length()>12){
                toolbarTitle.setTextSize(17);
                toolbarTitle.setText(name);
            }else {
                toolbarTitle.setTextSize(20);
                toolbarTitle.setText(name);
            }
        }
        toolbarback.setOnClickListener(toolbar_lisen);
        toolbarmenu.setOnClickListener(toolbar_lisen);

    }


    private void init_list(){
        list =(ListView)findViewById(R.id.list_wtsy_liebiao_cun);
    }

    /*获取戍守数据*/
    private void initGetInteldata(){
        // A new client is created for each request; its cache expiry is set to 10 000 ms.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", code);
        // The password is sent as the value returned by MLStrUtil.MD5, not as stored.
        params.addBodyParameter("password", MLStrUtil.MD5(password));
        if(lookAreaCode==null){
            params.addBodyParameter("lookAreaCode",code);
        }else{
            params.addBodyParameter("lookAreaCode",lookAreaCode);
        }

        httpUtils.send(HttpRequest.HttpMethod.POST,"http://203.0.113.1:801/api.php?app=api&mod=PostVerTwo&act=getFiveLinksTen",params,new RequestCallBack<String>(){
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                logtext("发送请求失败");
                toast("连接服务器失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {


                // Only HTTP 200 responses are parsed; any other status does nothing, and no
                // message is shown.
                if(arg0.statusCode==200){
                    String result =arg0.result;
                    logtext(result);
                    resolveData(result);
                }

            }
        });

    }


    private void resolveData(String res){
        // This local shadows the code field and holds the status code from the response body.
        int code;

        try {
            // JsonHelper.toMap must return "code" as a JsonPrimitive and "info" as a List of maps.
            // Any other shape throws a cast or null error, which goes to the catch below.
            Map regridata =JsonHelper.toMap(res);
            code = ((JsonPrimitive) regridata.get("code")).getAsInt();
            List scoredata = (List) regridata.get("info");

            String k;
            String v;
            List<WuShi_DataZong_cache> listzhu = new ArrayList<WuShi_DataZong_cache>();

            for(Object o : scoredata){
                WuShi_DataZong_cache d = new WuShi_DataZong_cache();
                LinkedHashMap oo = (LinkedHashMap) o ;
                // Only the first key of each entry is used. For info [{"A":"1"},{"B":"0"}] this
                // gives two entries, A="1" and B="0".
                k =(String)oo.keySet().toArray()[0];
                v =((JsonPrimitive) oo.get(k)).getAsString();
                d.setName(k);
                d.setValue(v);
                listzhu.add(d);
            }

            // One WuShi_DataZong is reused across responses, and its old country list is cleared
            // before the new one replaces it.
            if(wushidatazong==null){
                wushidatazong =new WuShi_DataZong();
            }
            if(wushidatazong.country!=null){
                wushidatazong.country.clear();
            }
            wushidatazong.setCountry(listzhu);
            wushidatazong.setCode(code);
            wushidatazong.setCount("");

            showdata();

        } catch (Exception e) {

            try {
                toast("无数据");
            } catch (Exception a) {
                toast("获取数据错误");
            }
        }
    }

    private void showdata(){
        // A new adapter is created on every call, so a reload rebinds the list instead of
        // notifying the old adapter.
        myadapter =new myAdapter(WuShiCun.this ,wushidatazong);
        list.setAdapter(myadapter);

    }

    /*.......................log.....................*/
    private void logtext(String s){
        if (this.LogEnable) {
            Log.i(this.LogFlage, s);
        }
    }  private String dealwithkey(String s){
        int b = s.indexOf("{\"");
        int e = s.indexOf("\":");
        if(b!=-1 && e !=-1){
            return s.substring(b+2 ,e);
        }else{
            return "";
        }
    }
    private String dealwithvalue(String s){
        int b =s.indexOf(":\"");
        int e =s.indexOf("\"}");
        if(b!=-1 && e !=-1){
            return s.substring(b+2 ,e);
        }else{
            return "";
        }

    }

    /*.......................toast.....................*/
    private void toast(String s){
        // One Toast is reused, so a second message replaces the text on screen instead of queuing
        // behind the first.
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
        overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);

    }



    /**list_adapter_wtsy_cun的选项*/
    public final class ViewHolder {
        public TextView itemName;
        public ImageView itemValue;

    }

    /**
     * The adapter reads mdata.country directly on every call, so it always shows the list that
     * resolveData last set.
     */
    public class myAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private WuShi_DataZong mdata;

        public myAdapter(Context ct,WuShi_DataZong data){
            mInflater =LayoutInflater.from(ct);
            mdata =data;
        }


        @Override
        public int getCount(){
            // The row count is the size of country, which resolveData always sets before the
            // adapter is created.
            return mdata.country.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entry at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder =null;
            // A row is inflated only when no recycled view is given; recycled rows get their
            // holder back from the tag.
            if(convertView==null){


                holder =new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_adapter_wtsy_cun, null);
                holder.itemName =(TextView) convertView.findViewById(R.id.list_adapter_wtsy_cun_name);
                holder.itemValue =(ImageView) convertView.findViewById(R.id.list_adapter_wtsy_cun_value);

                convertView.setTag(holder);
            }else{
                holder =(ViewHolder) convertView.getTag();
            }
            holder.itemName.setText(mdata.country.get(position).name);
            // Only the exact string "1" shows the check. Any other value hides the image with
            // GONE, so a recycled row does not keep an old check mark.
            if(mdata.country.get(position).value.equals("1")){
                holder.itemValue.setImageResource(R.mipmap.duihao);
                holder.itemValue.setVisibility(View.VISIBLE);
            }else{
                holder.itemValue.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

}
