/*
 * Lists the households for the area given by the "code" extra. onCreate injects the annotated
 * views with xUtils ViewUtils and shows the "title" and "dq" extras. It then posts the code with
 * OkHttpUtils. The JSON reply, parsed by JSONHelper into ListCunData, feeds a ListHuAdapter and
 * the household and person totals. Tapping a row opens InfoDetailActivity for that household's
 * guid.
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.ListHuAdapter;
import com.example.user.poverty2_1.model.HuDetailInfo;
import com.example.user.poverty2_1.model.ListCunData;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.example.user.poverty2_1.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HuListActivity extends Activity {
    String title;
    private String code;
    @ViewInject(R.id.activity_list_title)
    private TextView textView;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.list_activity_lv)
    private ListView listView;
    @ViewInject(R.id.hu_all_num)
    private TextView huAllNum;
    @ViewInject(R.id.ren_all_num)
    private TextView renAllNum;
    private ListHuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hu_list);
        // Must run before the views are used: until injection, textView and name are null and the
        // next lines would throw.
        ViewUtils.inject(this);
        Bundle bundle = this.getIntent().getExtras();
        title = bundle.getString("title");
        code = bundle.getString("code");
        textView.setText(bundle.getString("title"));
        name.setText(bundle.getString("dq"));
        initView();
    }

    @OnItemClick(R.id.list_activity_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast holds only if ListHuAdapter returns HuDetailInfo items from getItem.
        HuDetailInfo info = (HuDetailInfo) parent.getItemAtPosition(position);
        Intent intent = new Intent(HuListActivity.this, InfoDetailActivity.class);
        // The same guid is sent under both "guid" and "HuZhuID", with the FAMILY data type and an
        // empty year.
        intent.putExtra("guid", info.getGuid());
        intent.putExtra("HuZhuID", info.getGuid());
        intent.putExtra("currentType", InfoDetailActivity.DataType.FAMILY);
        intent.putExtra("year","");
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }

    public void initView() {
        // Only the request happens here; the list and totals are filled later, in the response
        // callback.
        request();
    }

    private void initListView(ListCunData data) {
        adapter = new ListHuAdapter(HuListActivity.this, data.getData());
        listView.setAdapter(adapter);
        // Both totals come from the response itself, not from counting the adapter's rows.
        huAllNum.setText("总户数：" + data.getHuCount() + "户");
        renAllNum.setText("总人数：" + data.getRenCount() + "人");
    }




    public void request() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:801/api.php?app=api&mod=Fupin&act=getCunHus")
                .addParams("code", code)
                .addParams("p", "1")
                .addParams("l", "2147483647")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.alert(HuListActivity.this.getApplicationContext(), R.string.net_work_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null parse result is reported with the same network-error message as a
                        // failed call.
                        ListCunData data = JSONHelper.fromJSONObject(response, ListCunData.class);
                        if (data != null) {
                            initListView(data);
                        } else {
                            ToastUtils.alert(HuListActivity.this.getApplicationContext(), R.string.net_work_error);
                        }
                    }
                });
    }
}
