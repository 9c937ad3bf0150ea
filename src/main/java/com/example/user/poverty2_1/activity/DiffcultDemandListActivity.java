/*
 * Lists the difficult demands of one household and opens a detail screen for a tapped row.
 * onCreate binds the views, copies the "HuZhuID" extra into HuZhuId and posts one request. When
 * the response arrives, the progress layout gives way to the list. A body code of 200 installs a
 * DiffcultDemandListAdapter over the returned data and registers the item click listener. The
 * adapter is kept in a field so the listener can read its dataList. It starts
 * DiffcultDemandHelpMeasureDetialActivity with the household id, the row's id and the row's
 * entity.
 */
package com.example.user.poverty2_1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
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
import com.example.user.poverty2_1.adapter.DiffcultDemandListAdapter;
import com.example.user.poverty2_1.entity.DiffcultDemandEntity;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.DiffcultDemandListModel;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class DiffcultDemandListActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Starts as "" and is replaced in initData by the extra, which is null if the caller did not
     * set it. The same value is sent as guid and forwarded to the detail screen.
     */
    public String HuZhuId = "";
    @InjectView(R.id.back)
    ImageButton back;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.finish)
    ImageView finish;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.difficult_demand_list)
    ListView difficultDemandList;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.progress_layout)
    FrameLayout progressLayout;
    /**
     * Assigned only after a 200 response, together with the click listener, so the listener never
     * sees it null.
     */
    public DiffcultDemandListAdapter diffcultDemandListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diffcult_demand_list_layout);
        // Must follow setContentView, because injection looks the views up in the content view.
        ButterKnife.inject(this);
        initData();
        operation();
    }

    protected void initData() {
        finish.setVisibility(View.INVISIBLE);
        // Read before requestData, which sends it as the guid parameter.
        HuZhuId = getIntent().getStringExtra("HuZhuID");
        title.setText(R.string.difficult_demand);
        requestData();
    }

    protected void operation() {
        back.setOnClickListener(this);
        finish.setOnClickListener(this);
    }

    /**
     * 网路请求
     */
    private void requestData() {
        // Posts the cached user's name, the password passed through MLStrUtil.MD5, the user's mid
        // and HuZhuId as guid. An exception while building or sending the request is logged, and
        // the list is shown anyway so the progress layout does not stay up.
        try {
            RequestParams params = new RequestParams();
            params.addBodyParameter("code", MLAppDiskCache.getUser().name);
            params.addBodyParameter("password", MLStrUtil.MD5(MLAppDiskCache.getUser().pwd));
            params.addBodyParameter("uid", MLAppDiskCache.getUser().mid);
            params.addBodyParameter("guid", HuZhuId);
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST,
                    "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=getReqs",
                    params,
                    new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            // Runs before any check, so every response removes the progress
                            // layout.
                            showHideList(1);
                            try {
                                // A non-200 HTTP status ends here with the network-error toast and
                                // no adapter.
                                if (responseInfo.statusCode != 200) {
                                    Toast.makeText(getApplicationContext(), getText(R.string.net_work_error), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                DiffcultDemandListModel diffcultDemandListModel = JSONHelper.fromJSONObject(responseInfo.result.toString(), DiffcultDemandListModel.class);
                                // Body code 201 gets the has_no_diffcult_requires toast; any other
                                // non-200 code gets request_data_fail. In both cases the method
                                // returns before an adapter is set.
                                if (diffcultDemandListModel.getCode() != 200) {
                                    if (diffcultDemandListModel.getCode() == 201) {
                                        Toast.makeText(getApplicationContext(), getText(R.string.has_no_diffcult_requires), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), getText(R.string.request_data_fail), Toast.LENGTH_LONG).show();
                                    }
                                    return;
                                }
                                // Stored in the field so the listener below reads the same
                                // dataList the list displays.
                                diffcultDemandListAdapter = new DiffcultDemandListAdapter(DiffcultDemandListActivity.this, diffcultDemandListModel.getData());
                                difficultDemandList.setAdapter(diffcultDemandListAdapter);
                                difficultDemandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // There is no header view, so position indexes dataList
                                        // directly. For example, tapping the third row reads
                                        // dataList.get(2).
                                        try {
                                            Intent intent = new Intent(DiffcultDemandListActivity.this, DiffcultDemandHelpMeasureDetialActivity.class);
                                            intent.putExtra("HuZhuID", HuZhuId);
                                            // The detail screen posts this id as its id parameter.
                                            // The cast on DATA picks the putExtra overload for the
                                            // entity's type.
                                            intent.putExtra("id",((DiffcultDemandEntity) diffcultDemandListAdapter.dataList.get(position)).getId());
                                            intent.putExtra("DATA",(DiffcultDemandEntity) diffcultDemandListAdapter.dataList.get(position));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            // A bad position or cast is only logged, and the tap
                                            // does nothing.
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // No toast on transport failure; only the progress layout is replaced.
                            showHideList(1);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Shows the list even when the request could not be sent, so the progress layout is
            // not left on screen.
            showHideList(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    /**
     * 显示/隐藏 list
     *
     * @param showHide 1 为显示 其他为隐藏
     */
    private void showHideList(int showHide) {
        // Only 1 shows the list and hides the progress layout; any other value does the reverse.
        if (showHide == 1) {
            difficultDemandList.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        } else {
            difficultDemandList.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

}
