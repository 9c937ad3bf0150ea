/*
 * Screen that lists information-change feedback for one household. onCreate loads the layout, and
 * initData then binds the views, reads the household id from the intent and starts a POST request.
 * The response is parsed into InfoChangeListModel, and its data feeds an InfoChangeListAdapter on
 * the list view. Every outcome of the request, whether success, an error code or a failure, first
 * calls showHideList(1) to reveal the list and hide the progress layout. Any message to the user
 * is shown as a toast.
 */
package com.example.user.poverty2_1.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.InfoChangeListAdapter;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.InfoChangeListModel;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 信息变动列表
 */

public class InfoChangeFeedbackListActivity extends FragmentActivity implements View.OnClickListener {

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.back)
    ImageButton back;
    @InjectView(R.id.finish)
    ImageView finish;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.info_change_list)
    ListView infoChangeList;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.progress_layout)
    FrameLayout progressLayout;

    /**
     * Starts as an empty string, but initData replaces it with the "HuZhuID" intent extra.
     * getStringExtra returns null when that extra is absent.
     */
    public String HuZhuId = "";//户id
    public InfoChangeListAdapter infoChangeListAdapter;//adapter

    /**
     * initData must run before operation, because operation sets listeners on back and finish,
     * which are only bound once ButterKnife.inject has run inside initData.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_change_feedback_list_layout);
        initData();
        operation();
    }

    protected void initData() {
        ButterKnife.inject(this);
        // The finish icon is hidden and its clicks match no case in onClick, so the top bar's only
        // working action is back.
        finish.setVisibility(View.INVISIBLE);
        HuZhuId = getIntent().getStringExtra("HuZhuID");
        title.setText(R.string.info_changes_list);
        // Runs last, after HuZhuId is set, because the request sends it as the "guid" parameter.
        requestData();
    }

    protected void operation() {
        back.setOnClickListener(this);
        finish.setOnClickListener(this);
    }

    /**
     * 获取信息变动列表
     */
    private void requestData() {
        try {
            RequestParams p = new RequestParams();
            p.addBodyParameter("code", MLAppDiskCache.getUser().name);
            // The user's stored password is hashed with MD5 before it is sent. The login name goes
            // as "code" and the household id as "guid".
            p.addBodyParameter("password", MLStrUtil.MD5(MLAppDiskCache.getUser().pwd));
            p.addBodyParameter("guid", HuZhuId);

            new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=getInfos", p, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    // Called before any parsing, so the progress layout is hidden even if parsing
                    // later throws.
                    showHideList(1);
                    try {

                        // Two status levels are checked. HTTP 200 leads to parsing the body, and
                        // any other HTTP status shows a network-error toast. Inside the body, code
                        // 200 fills the list, 201 means there are no changes to show, and any
                        // other code means the request failed. For example, an HTTP 200 body that
                        // carries code 201 shows the no-changes toast and leaves the list without
                        // an adapter.
                        if (responseInfo.statusCode == 200) {
                            InfoChangeListModel response = JSONHelper.fromJSONObject(responseInfo.result.toString(), InfoChangeListModel.class);
                            if (response.getCode() == 200) {
                                infoChangeListAdapter = new InfoChangeListAdapter(InfoChangeFeedbackListActivity.this, response.getData());
                                infoChangeList.setAdapter(infoChangeListAdapter);
                            } else if (response.getCode() == 201) {
                                Toast.makeText(getApplicationContext(), getText(R.string.has_no_info_changes), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getText(R.string.request_data_fail), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getText(R.string.net_work_error), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // A parse failure or a null model is only printed. The list stays visible
                        // but empty, and no toast appears.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    showHideList(1);
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building the request, for example when getUser
            // returns null. The spinner is hidden in the same way as on a network failure.
            e.printStackTrace();
            showHideList(1);
        }

    }

    @Override
    public void onClick(View v) {
        // Only R.id.back has a case. Clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Type 1 shows the list and hides the progress layout, and any other value does the reverse.
     * Every call in this file passes 1.
     */
    private void showHideList(int type) {
        if (type == 1) {
            infoChangeList.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        } else {
            infoChangeList.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }
}
