/*
 * Shows the households assigned to the logged-in user. onCreate wires the list to an adapter over
 * the helps list and sends one POST to HELP_PEOPLE_LIST with the cached user's name, the MD5 of
 * the password and the user id. When the response code is 200, the list is refilled in place and
 * the adapter is notified. A parse error, another code or a network failure shows a toast and
 * keeps the rows already shown. A row click opens InfoDetailActivity with the intent built by the
 * public static detail method.
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.HelpPeopleJson;
import com.example.user.poverty2_1.model.HelpPeopleModel;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.utils.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帮扶户: the households the logged-in helper looks after (HELP_PEOPLE_LIST); a row opens the household's
 * details in InfoDetailActivity, where the helper can also publish for it.
 */
public class HelpPeopleActivity extends Activity {
    /**
     * Read from the disk cache when the activity object is created; request needs it non-null,
     * since it reads info.name, pwd and mid.
     */
    private UserInfo info = MLAppDiskCache.getUser();
    private ListView listView;
    private TextView empty;
    /**
     * The adapter receives this same list object, so it is refilled in place rather than replaced.
     */
    private List<HelpPeopleModel> helps = new ArrayList<HelpPeopleModel>();
    private HelpPeopleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_people);
        listView = (ListView) findViewById(R.id.help_people_list);
        empty = (TextView) findViewById(R.id.help_people_empty);
        findViewById(R.id.help_people_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new HelpPeopleAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes helps directly, which matches the adapter because both use
                // the same list.
                startActivity(detail(HelpPeopleActivity.this, helps.get(position)));
            }
        });
        request();
    }

    /** The household's record (InfoDetailActivity), as a row of a helped-households list opens it. */
    public static Intent detail(Context context, HelpPeopleModel hu) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        // The FAMILY type plus the guid, household id, name and village code identify one
        // household record; year is passed as an empty string rather than left out.
        intent.putExtra("currentType", InfoDetailActivity.DataType.FAMILY);
        intent.putExtra("guid", hu.guid);
        intent.putExtra("HuZhuID", hu.HuZhuId);
        intent.putExtra("HuZhuName", hu.HuZhuName);
        intent.putExtra("cunCode", hu.cunCode);
        intent.putExtra("year", "");
        return intent;
    }

    private void request() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", info.name);
        // The password is sent as its MD5 hex digest, not in plain form.
        params.addBodyParameter("password", MLStrUtil.MD5(info.pwd));
        params.addBodyParameter("uid", info.mid);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, HttpConst.HELP_PEOPLE_LIST, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        HelpPeopleJson json = null;
                        try {
                            // A malformed body makes parsing throw; json then stays null and is
                            // treated as a failed request below.
                            json = JSON.parseObject(responseInfo.result, HelpPeopleJson.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Anything but code "200" counts as failure, and the list already shown is
                        // left as it was.
                        if (json == null || !"200".equals(json.code)) {
                            ToastUtils.alert(getApplicationContext(), R.string.request_data_fail);
                            return;
                        }
                        // Cleared and refilled rather than reassigned, because the adapter holds
                        // this list.
                        helps.clear();
                        if (json.info != null) {
                            helps.addAll(json.info);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty label shows only after a successful response that lists no
                        // households.
                        empty.setVisibility(helps.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure leaves the existing rows and the empty label
                        // untouched.
                        ToastUtils.alert(getApplicationContext(), R.string.net_work_error);
                    }
                });
    }

    /**
     * Binds each household to an item_help_people row, over the activity's own helps list passed
     * in through setData.
     */
    private class HelpPeopleAdapter extends MLAdapterBase<HelpPeopleModel> {
        HelpPeopleAdapter() {
            super(HelpPeopleActivity.this, R.layout.item_help_people);
            setData(helps);
        }

        @Override
        protected void setItemData(View convertView, HelpPeopleModel hu, int position) {
            ((TextView) convertView.findViewById(R.id.help_people_item_name)).setText(hu.HuZhuName);
            ((TextView) convertView.findViewById(R.id.help_people_item_address)).setText(hu.Address);
            TextView tel = (TextView) convertView.findViewById(R.id.help_people_item_tel);
            // mine_tel is a format string that takes the phone number as its argument.
            tel.setText(getString(R.string.mine_tel, hu.tel));
            // The phone line is hidden when tel is null or empty, so the label never shows without
            // a number.
            tel.setVisibility(hu.tel == null || hu.tel.equals("") ? View.GONE : View.VISIBLE);
        }
    }
}
