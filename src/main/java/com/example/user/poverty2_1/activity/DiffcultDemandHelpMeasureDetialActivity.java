/*
 * Shows one difficult demand and the help measures recorded for it. onCreate binds the views,
 * builds a header for the demand's content and time, attaches it to the list and posts one
 * request. The household id and the item id come from the intent extras "HuZhuID" and "id", which
 * the list screen sets when a row is tapped. Whatever comes back, the progress layout first gives
 * way to the list. A valid model then fills the header text and hands its getBf() data to
 * HelpMeasureDetialAdapter. A non-200 status, a null model or a non-200 body code shows a toast
 * instead.
 */
package com.example.user.poverty2_1.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.HelpMeasureDetialAdapter;
import com.example.user.poverty2_1.entity.DiffcultDemandAndHelpMeasureEntity;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.DiffcultDemandAndHelpMeasureModel;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class DiffcultDemandHelpMeasureDetialActivity extends FragmentActivity implements View.OnClickListener {
    @InjectView(R.id.back)
    ImageButton back;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.finish)
    ImageView finish;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.progress_layout)
    FrameLayout progressLayout;
    @InjectView(R.id.difficult_demand_list)
    ListView difficultDemandList;
    //头布局
    public LinearLayout headLayout;
    //头布局的两个文字
    public TextView difficult_demand_content, difficult_demand_time;
    //填充
    public LayoutInflater layoutInflater;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diffcult_demand_help_measure_detial);
        // Must follow setContentView, since injection finds the views in the content view and
        // initData uses them at once.
        ButterKnife.inject(this);
        layoutInflater = LayoutInflater.from(this);
        initData();
        initOperation();
    }

    protected void initData() {
        // INVISIBLE hides the finish button but keeps its space in the top bar.
        finish.setVisibility(View.INVISIBLE);
        title.setText(R.string.difficult_demand_and_help_measure);
        initHeadView();
        // The header is added before any adapter is set, because older ListView versions reject
        // addHeaderView after setAdapter. showData sets the adapter later.
        difficultDemandList.addHeaderView(headLayout);
        // The request is asynchronous, so initData returns before any data arrives.
        requestData();
    }


    protected void initOperation() {
        back.setOnClickListener(this);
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
     * 网络请求
     */
    private void requestData() {
        // Posts the cached user's name, the password passed through MLStrUtil.MD5, the user's mid,
        // and the two intent ids as guid and id. An exception while building or sending the
        // request falls to the outer catch, which still swaps the progress layout for the list.
        try {
            RequestParams params = new RequestParams();
            params.addBodyParameter("code", MLAppDiskCache.getUser().name);
            params.addBodyParameter("password", MLStrUtil.MD5(MLAppDiskCache.getUser().pwd));
            params.addBodyParameter("uid", MLAppDiskCache.getUser().mid);
            params.addBodyParameter("guid",getIntent().getStringExtra("HuZhuID"));
            params.addBodyParameter("id",getIntent().getStringExtra("id"));
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST,
                    "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=getCuoShis",
                    params,
                    new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            // Called before any check, so the progress layout goes away for every
                            // response.
                            showHideList(1);
                            try {
                                // A non-200 HTTP status stops here with the network-error toast.
                                if (responseInfo.statusCode != 200) {
                                    Toast.makeText(getApplicationContext(), getText(R.string.net_work_error), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                DiffcultDemandAndHelpMeasureModel model = JSONHelper.fromJSONObject(responseInfo.result.toString(), DiffcultDemandAndHelpMeasureModel.class);
                                // A null model and a non-200 body code both show the
                                // has_no_measures toast and leave the list without an adapter.
                                if (model == null) {
                                    Toast.makeText(getApplicationContext(), getText(R.string.has_no_measures), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (model.getCode() != 200) {
                                    Toast.makeText(getApplicationContext(), getText(R.string.has_no_measures), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                showData(model.getData());
                            } catch (Exception e) {
                                // Parse or cast failures are only logged. The list is already
                                // visible but has no adapter.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // Transport failures show no toast; the list simply replaces the
                            // progress layout.
                            showHideList(1);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showHideList(1);
        }
    }

    /**
     * 显示
     */
    private void showData(DiffcultDemandAndHelpMeasureEntity data) {
        try {
            // A null content or time becomes an empty string. If data or getReq() is itself null,
            // the exception is caught below and no adapter is set.
            difficult_demand_content.setText(data.getReq().getContent()==null ? "" : data.getReq().getContent());
            difficult_demand_time.setText(data.getReq().getCtime()==null ? "" : data.getReq().getCtime());
            // A divider height of 0 removes the lines between rows.
            difficultDemandList.setDividerHeight(0);
            // The header sits at list position 0, so the adapter's first item appears at position
            // 1.
            HelpMeasureDetialAdapter helpMeasureDetialAdapter = new HelpMeasureDetialAdapter(this,data.getBf());
            difficultDemandList.setAdapter(helpMeasureDetialAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化头
     */
    private void initHeadView() {
        try {
            // With no parent passed, the root's layout_ attributes are not applied. The list gives
            // the header default layout params when it is added.
            headLayout = (LinearLayout) layoutInflater.inflate(R.layout.diffcult_demand_help_measure_detial_head, null);
            difficult_demand_content = (TextView) headLayout.findViewById(R.id.difficult_demand_content);
            difficult_demand_time = (TextView) headLayout.findViewById(R.id.difficult_demand_time);
        } catch (Exception e) {
            e.printStackTrace();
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
