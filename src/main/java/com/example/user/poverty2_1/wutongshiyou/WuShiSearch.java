/*
 * Lets the user search areas by text and open a result. The query is sent by the cancel area or
 * the keyboard's search action, and getDataInIntel posts the user's code with the text as NPY.
 * fastjson parses the JSON array reply into search_value, which showList displays by address. A
 * tapped result opens WuShiCun or WuShiMain with that result's mark, code and address.
 * search_value is shared by the request callback, the adapter and clickansower, so a row's
 * position indexes the same list in all three.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_Search_Value;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class WuShiSearch extends Activity {
    private Boolean LogEnable = true;
    private String LogFlage = "WuShiSearch";

    private EditText searchEdit;
    private ImageView searchDelet;
    private LinearLayout searchCancle;
    private ListView resultList;

    /**
     * Replaced on each parsed response; clickansower relies on it matching the list the adapter is
     * currently showing.
     */
    private List<WuShi_Data_Search_Value> search_value;

    private String code;
    private String password;

    /**
     * Created in init_wait_dialog, which onCreate runs before any click can reach lisen or
     * onDestroy can dismiss it.
     */
    private ProgressDialog waitDialog = null;

    /**
     * The delete icon clears the text and hides the results. The cancel area acts as the search
     * button: it rejects empty text, otherwise it sends the request and shows the wait dialog,
     * which the callback dismisses. Clicks on searchEdit also come here but match no case.
     */
    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wtsy_search_delet:
                    searchEdit.setText("");
                    resultList.setVisibility(View.GONE);
                    break;
                case R.id.wtsy_search_cancle:
                    if (searchEdit.getText().toString().equals("")) {
                        toast("请输入搜索内容");
                    } else {
                        getDataInIntel();
                        // The request is asynchronous, so the dialog is shown before its callback
                        // can dismiss it.
                        waitDialog.show();
                    }
                    break;
            }
        }
    };


    private TextView.OnEditorActionListener lisen_eidt = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // This path sends the request without showing the dialog; the callback's dismiss is
            // then applied to a dialog that is not showing. Returning true consumes every editor
            // action, not only search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchEdit.getText().toString().equals("")) {
                    toast("请输入搜索内容");
                } else {
                    getDataInIntel();
                }
            }
            return true;
        }
    };

    private AdapterView.OnItemClickListener item_lisen = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            clickansower(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtsy_search);
        getParentdata();
        init();
        init_wait_dialog();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getParentdata();
        init();
        init_wait_dialog();

    }

    /**
     * Expects the starting intent to carry an extras bundle; only code and password are read.
     */
    private void getParentdata() {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle = intent.getExtras();
        code = bundle.getString("code");
        password = bundle.getString("password");
    }


    private void init() {
        searchEdit = (EditText) findViewById(R.id.wtsy_search_edit);
        searchDelet = (ImageView) findViewById(R.id.wtsy_search_delet);
        searchCancle = (LinearLayout) findViewById(R.id.wtsy_search_cancle);

        resultList = (ListView) findViewById(R.id.wtsy_search_list);
        resultList.setOnItemClickListener(item_lisen);

        // Bounds are required for setCompoundDrawables; the icon gets a 50x50 box offset 20 pixels
        // from the left.
        Drawable drawable = getResources().getDrawable(R.mipmap.wtsy_search_fangdajing);
        drawable.setBounds(20, 0, 70, 50);
        searchEdit.setCompoundDrawables(drawable, null, null, null);

        searchDelet.setOnClickListener(lisen);
        searchCancle.setOnClickListener(lisen);
        searchEdit.addTextChangedListener(new EditChangedListener());
        searchEdit.setOnClickListener(lisen);
        searchEdit.setOnEditorActionListener(lisen_eidt);
    }

    private void init_wait_dialog() {
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
        }
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setMessage(getResources().getString(R.string.please_wait));
        waitDialog.setIndeterminate(false);
    }


    /**
     * Posts the user's code and the raw search text as NPY; the password is not sent.
     */
    private void getDataInIntel() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);

        final RequestParams params1 = new RequestParams();
        params1.addBodyParameter("code", code);
        params1.addBodyParameter("NPY", searchEdit.getText().toString());
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10:801/api.php?app=api&mod=AreaVerTwo&act=searchRegion",
                params1,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        logtext("发送请求失败");
                        toast("连接服务器失败");
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.statusCode == 200) {
                            logtext("发送请求成功");
                            String result = responseInfo.result;
                            logtext(result);
                            // A body that is exactly "null" means no match. Otherwise the text is
                            // parsed as an array, and a body of "[]" gives an empty list that
                            // showList displays with zero rows.
                            if (!result.equals("null")) {
                                search_value = JSON.parseArray(result, WuShi_Data_Search_Value.class);
                                if (search_value == null) {
                                    toast("无数据");
                                } else {
                                    showList();
                                }
                            } else {
                                toast("没有搜索到该地区");
                            }
                        }
                        // Runs for every status code, so the dialog never stays up after a reply.
                        waitDialog.dismiss();
                    }
                });
    }


    /**
     * Builds a new adapter over the current search_value on each result, instead of updating the
     * old one.
     */
    private void showList() {
        resultList.setVisibility(View.VISIBLE);
        myAdapter myadapter = new myAdapter(WuShiSearch.this, search_value);
        resultList.setAdapter(myadapter);
    }

    /**
     * A result whose mark is "3" opens WuShiCun, and any other mark opens WuShiMain; mark must be
     * non-null. The extras use the keys WuShiMain's getParentdata reads. For example, a result
     * with mark "2" opens WuShiMain with its chart entry hidden and the result's address as the
     * title.
     */
    private void clickansower(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("password", password);
        bundle.putString("mark", search_value.get(position).mark);
        bundle.putString("lookAreaCode", search_value.get(position).code);
        bundle.putString("name", search_value.get(position).address);
        if (search_value.get(position).mark.equals("3")) {
            intent.setClass(WuShiSearch.this, WuShiCun.class);
        } else {
            intent.setClass(WuShiSearch.this, WuShiMain.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }

    /**
     * Only onTextChanged acts, showing the delete icon while the text is non-empty and hiding it
     * when the text is cleared; afterTextChanged only logs.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(s.toString())) {
                searchDelet.setVisibility(View.VISIBLE);
            } else {
                searchDelet.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            logtext("输入文字完毕开始搜索");
        }
    }


    /**
     * Each row shows the address of the entry at its position; getItem returns the position, not
     * the entry.
     */
    public class myAdapter extends BaseAdapter {
        private List<WuShi_Data_Search_Value> mdata;
        private LayoutInflater mInflater;

        public myAdapter(Context context, List<WuShi_Data_Search_Value> mdata) {
            this.mInflater = LayoutInflater.from(context);
            this.mdata = mdata;
        }

        @Override
        public int getCount() {
            return mdata.size();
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
            // The first use of a row view inflates it and keeps its TextView in a ViewHolder tag
            // for later reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.list_wtsy_search_result, null);
                viewHolder.itemName = (TextView) convertView.findViewById(R.id.wtsy_search_result_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.itemName.setText(mdata.get(position).address);
            return convertView;
        }
    }


    public final class ViewHolder {
        public TextView itemName;
    }

    private Toast toast = null;

    /**
     * Reuses one Toast, so a new message replaces the current one instead of queuing.
     */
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
     * Dismissing the dialog here keeps it from outliving the activity's window, and the toast is
     * cancelled so it does not linger.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
        waitDialog.dismiss();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
