/*
 * Shows one area's list of named values fetched from a server, plus entry points to a search
 * screen and a bar-chart screen. Creation and each new intent run the same chain: getParentdata
 * reads the launch extras into fields, initToolbar and init bind views and listeners, and
 * initGetInteldata posts code, hashed password and lookAreaCode. The asynchronous response goes to
 * resolveData, which fills the shared wushidatazong object, and init_view then builds myAdapter
 * over it. The click listeners pass the same extras on to WuShiSearch or WuShiBarChart_list.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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

public class WuShiMain extends Activity {
    /**
     * Gates logtext; when false, nothing is written to the log.
     */
    private Boolean LogEnable = true;
    private String LogFlage = "WuShiMain";
    private Context thisContext = this;

    private EditText wtsy_search_start;
    private RelativeLayout wtsy_zhuzhuangtu_img;
    private ListView listview;

    private Toolbar toolbar;
    private LinearLayout toolbar_back;
    private TextView toolbar_title;

    private WuShi_DataZong wushidatazong;
    private myAdapter myadapter;
    private TextView zongcunshu;

    /**
     * Stays null unless the extras carry it; the request then falls back to the user's own code as
     * the area to look at.
     */
    private String lookAreaCode = null;
    private String code;
    private String password;
    private String mark;
    private String name = null;

    private View.OnClickListener toolbar_lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wtsy_main_toolbar_goback:
                    finish();
                    break;
            }
        }
    };


    /**
     * Each click builds a fresh Intent and Bundle. The search screen gets only code and password.
     * The chart screen also gets lookAreaCode, mark and name, so it can address the same area this
     * screen shows.
     */
    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.wtsy_search_start:
                    logtext("进入搜索界面");
                    intent.setClass(thisContext, WuShiSearch.class);
                    bundle.putString("code", code);
                    bundle.putString("password", password);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    break;
                case R.id.wtsy_zhuzhuangtu_img:
                    logtext("进入柱状图界面");
                    intent.setClass(thisContext, WuShiBarChart_list.class);
                    bundle.putString("code", code);
                    bundle.putString("password", password);
                    bundle.putString("lookAreaCode", lookAreaCode);
                    bundle.putString("mark", mark);
                    bundle.putString("name", name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtsy);

        // Must run before the three init calls, because they read name, mark, code and
        // lookAreaCode from the fields it sets.
        getParentdata();

        initToolbar();
        init();
        initGetInteldata();
        // The request is asynchronous, so this gives the screen a container before any response
        // arrives; resolveData also creates one if it is still missing.
        if (wushidatazong == null) {
            wushidatazong = new WuShi_DataZong();
        }
    }


    /**
     * When the running instance is reused, setIntent makes getIntent return the new extras. The
     * whole setup and fetch then run again for the new area.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getParentdata();

        initToolbar();
        init();
        initGetInteldata();
    }

    /**
     * Expects the starting intent to carry an extras bundle; keys absent from it leave the
     * matching fields null.
     */
    private void getParentdata() {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle = intent.getExtras();
        code = bundle.getString("code");
        password = bundle.getString("password");
        mark = bundle.getString("mark");
        lookAreaCode = bundle.getString("lookAreaCode");
        name = bundle.getString("name");
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.wtsy_main_toolbar);
        toolbar_back = (LinearLayout) findViewById(R.id.wtsy_main_toolbar_goback);
        toolbar_title = (TextView) findViewById(R.id.wtsy_main_toolbar_title);
        toolbar_back.setOnClickListener(toolbar_lisen);

        // Names longer than 12 characters get a smaller size: a 13-character name is shown at 17,
        // a 12-character one at 20. A null name leaves the layout's title untouched.
        if (name != null) {
            if (name.length() > 12) {
                toolbar_title.setTextSize(17);
                toolbar_title.setText(name);
            } else {
                toolbar_title.setTextSize(20);
                toolbar_title.setText(name);
            }
        }
    }


    private void init() {
        listview = (ListView) findViewById(R.id.list_wtsy_zong);
        wtsy_search_start = (EditText) findViewById(R.id.wtsy_search_start);
        wtsy_zhuzhuangtu_img = (RelativeLayout) findViewById(R.id.wtsy_zhuzhuangtu_img);
        zongcunshu = (TextView) findViewById(R.id.wtsy_zong_zongcunshu);

        // setCompoundDrawables draws nothing without bounds, so the icon is given a 50x50 box that
        // starts 20 pixels in from the left.
        Drawable drawable = getResources().getDrawable(R.mipmap.wtsy_search_fangdajing);
        drawable.setBounds(20, 0, 70, 50);
        wtsy_search_start.setCompoundDrawables(drawable, null, null, null);
        wtsy_search_start.setOnClickListener(lisen);
        wtsy_zhuzhuangtu_img.setOnClickListener(lisen);

        // mark must be non-null here. The value "2" hides the chart entry, and any other value
        // shows it.
        if (mark.equals("2")) {
            wtsy_zhuzhuangtu_img.setVisibility(View.GONE);
        } else {
            wtsy_zhuzhuangtu_img.setVisibility(View.VISIBLE);
        }
    }


    private void initGetInteldata() {
        HttpUtils httpUtils = new HttpUtils();
        // Sets this client's response-cache expiry to 10000 ms.
        httpUtils.configCurrentHttpCacheExpiry(10000);

        final RequestParams params1 = new RequestParams();
        params1.addBodyParameter("code", code);
        // The password is passed through MLStrUtil.MD5 before it is added to the body.
        params1.addBodyParameter("password", MLStrUtil.MD5(password));

        if (lookAreaCode == null) {
            params1.addBodyParameter("lookAreaCode", code);
        } else {
            params1.addBodyParameter("lookAreaCode", lookAreaCode);
        }


        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=getFiveLinksTen",
                params1,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        toast("连接服务器失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Only status 200 is parsed; any other status ends here without a message.
                        if (responseInfo.statusCode == 200) {
                            String result = responseInfo.result;

                            logtext(result);
                            resolveData(result);
                        }
                    }
                });
    }


    /**
     * Expects a JSON object with an int "code", a "count" and an "info" list of one-key objects.
     * Each info element becomes one entry: its first key is the name, and its value's toString is
     * the value. For example, info with two elements {"A":…} and {"B":…} yields two rows named A
     * and B, in that order.
     */
    private void resolveData(String todo) {
        try {
            Map map = JsonHelper.toMap(todo);
            // This local shadows the field code: it holds the response's code, not the user's.
            int code = ((JsonPrimitive) map.get("code")).getAsInt();
            String count = ((JsonPrimitive) map.get("count")).getAsString();
            List info = (List) map.get("info");

            List<WuShi_DataZong_cache> wuShi_dataZong_caches = new ArrayList<>();
            for (Object o :
                    info) {
                WuShi_DataZong_cache wuShi_dataZong_cache = new WuShi_DataZong_cache();
                // Each element must map to a LinkedHashMap. Only its first key is read, so extra
                // keys are ignored; an empty element throws and lands in the catch below.
                LinkedHashMap map1 = (LinkedHashMap) o;
                Object[] keys = map1.keySet().toArray();
                String key = (String) keys[0];
                String value = map1.get(key).toString();
                wuShi_dataZong_cache.setName(key);
                wuShi_dataZong_cache.setValue(value);
                wuShi_dataZong_caches.add(wuShi_dataZong_cache);
            }

            if (wushidatazong == null) {
                wushidatazong = new WuShi_DataZong();
            }
            // Old entries are cleared before the list reference is replaced, and init_view then
            // builds a new adapter over the updated object.
            if (wushidatazong.country != null) {
                wushidatazong.country.clear();
            }
            wushidatazong.setCountry(wuShi_dataZong_caches);
            wushidatazong.setCode(code);
            wushidatazong.setCount(count);

            init_view();
        } catch (Exception e) {
            try {
                toast("无数据");
            } catch (Exception e1) {
                toast("获取数据错误");
            }
        }
    }


    /**
     * Puts count inside the label's parentheses, so a count of "15" appears as the label text
     * followed by 15, then resets the list with a new adapter.
     */
    private void init_view() {
        zongcunshu.setText("(总村数" + wushidatazong.count + ")");
        myadapter = new myAdapter(thisContext, wushidatazong);
        listview.setAdapter(myadapter);
    }

    private String dealwithkey(String todo) {
        int a = todo.indexOf("{\"");
        int b = todo.indexOf("\":");
        if (a == -1 || b == -1) {
            return "";
        } else {
            a = a + 2;
            return todo.substring(a, b);
        }
    }


    private String dealwithvalue(String todo) {
        int a = todo.indexOf("\":");
        int b = todo.indexOf("}");
        if (a == -1 || b == -1) {
            return "";
        } else {
            a = a + 2;
            return todo.substring(a, b);
        }
    }


    /**
     * Reads mdata.country on each call, so the row count and row contents follow that list.
     * getItem returns the position itself, not the entry.
     */
    public class myAdapter extends BaseAdapter {
        private WuShi_DataZong mdata;
        private LayoutInflater mInflater;

        public myAdapter(Context context, WuShi_DataZong mdata) {
            this.mInflater = LayoutInflater.from(context);
            this.mdata = mdata;
        }

        @Override
        public int getCount() {
            return mdata.country.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // The first use of a row view inflates it and stores its two TextViews in a ViewHolder
            // tag. Recycled views reuse that tag instead of looking the views up again.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.list_adapter_wtsy_xian, null);
                viewHolder.itemName = (TextView) convertView.findViewById(R.id.list_adapter_wtsy_name);
                viewHolder.itemValue = (TextView) convertView.findViewById(R.id.list_adapter_wtsy_value);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.itemName.setText(mdata.country.get(position).name);
            viewHolder.itemValue.setText(mdata.country.get(position).value);
            return convertView;
        }
    }


    public final class ViewHolder {
        public TextView itemName;
        public TextView itemValue;
    }

    /**
     * One Toast is kept and reused, so a new message replaces the text being shown instead of
     * queuing behind it.
     */
    private Toast toast = null;

    private void toast(String todo) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), todo, Toast.LENGTH_SHORT);
        } else {
            toast.setText(todo);
        }
        toast.show();
    }


    private void logtext(String todo) {
        if (LogEnable) {
            Log.i(LogFlage, todo);
        }
    }


    /**
     * The pending toast is cancelled so it does not stay on screen after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
