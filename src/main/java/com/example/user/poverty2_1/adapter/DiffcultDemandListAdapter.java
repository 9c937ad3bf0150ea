/*
 * List adapter for DiffcultDemandEntity records on top of BaseMyAdapter. Each cell shows content,
 * responsible user, time and solved state, and eligible rows also get a delete action and a solved
 * toggle, both of which call the server. The context must be a DiffcultDemandListActivity, which
 * hosts the dialogs and toasts. Both actions post the cached user's name, the MD5 of the password,
 * the user id and the record id, and show a shared ProgressDialog while waiting. When the JSON
 * body carries code 200, they change dataList or the entity and call notifyDataSetChanged so
 * buildData redraws the cells.
 */
package com.example.user.poverty2_1.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.DiffcultDemandListActivity;
import com.example.user.poverty2_1.entity.DefultTowAttribute;
import com.example.user.poverty2_1.entity.DiffcultDemandEntity;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class DiffcultDemandListAdapter extends BaseMyAdapter {

    /**
     * Cast from the constructor context, so any other kind of context throws ClassCastException at
     * construction.
     */
    public DiffcultDemandListActivity diffcultDemandListActivity;

    public DiffcultDemandListAdapter(Context context, List dataList) {
        super(context, dataList);
        diffcultDemandListActivity = (DiffcultDemandListActivity)context;
    }

    @Override
    protected View createCellView() {
        // Passing null as parent means the root's layout_ attributes in the XML are not applied.
        return mInflater.inflate(R.layout.diffcult_demand_list_item,null);
    }

    @Override
    public BusinessHolder createCellHolder(View view) {
        // The holder binds its widgets and sets their text sizes in its constructor, so it is
        // ready to use as returned.
        return new ViewHolder(view);
    }

    @Override
    protected View buildData(final int i, View view, BusinessHolder businessHolder) {
        final ViewHolder viewHolder = (ViewHolder)businessHolder;

        // Any exception while binding, such as an item of another type or no cached user, is
        // printed and the cell is returned as far as it was filled.
        try {
            final DiffcultDemandEntity diffcultDemandEntity = (DiffcultDemandEntity) dataList.get(i);

            viewHolder.difficultDemandValue.setText(diffcultDemandEntity.getContent());
            viewHolder.helpResponsibleValue.setText(diffcultDemandEntity.getUname());
            viewHolder.publishTimeValue.setText(diffcultDemandEntity.getCtime());

            // Only an is_chuli of exactly "1" counts as solved; null or any other value gives the
            // unsolved label and an unchecked toggle.
            if (diffcultDemandEntity.getIs_chuli() != null && diffcultDemandEntity.getIs_chuli().equals("1")) {
                viewHolder.solveValue.setText("是");
                viewHolder.disableEnableButton.setChecked(true);
            } else {
                viewHolder.solveValue.setText("否");
                viewHolder.disableEnableButton.setChecked(false);
            }

            // Listeners are replaced on every bind, so they capture this bind's entity and index
            // i.
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Custom dialog layout whose title and buttons get the same content text size
                    // as the cells.
                    final AlertDialog.Builder confirmDiaog = new AlertDialog.Builder(diffcultDemandListActivity, R.style.Activity_Dialog);

                    final LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(diffcultDemandListActivity).inflate(
                            R.layout.confirm_user_manager_dialog_layout, null);

                    confirmDiaog.setView(dialogContent);

                    final AlertDialog dialog = confirmDiaog.create();

                    TextView titleTextView = (TextView) dialogContent
                            .findViewById(R.id.title);

                    titleTextView.setTextSize(utils.getContentSize());

                    TextView promptTextView = (TextView) dialogContent.findViewById(R.id.prompt);
                    promptTextView.setText(mContext.getText(R.string.confirm_to_delete));

                    TextView exitButton = (TextView) dialogContent
                            .findViewById(R.id.exit);

                    exitButton.setTextSize(utils.getContentSize());

                    TextView confrimButton = (TextView) dialogContent.findViewById(R.id.confirm);

                    confrimButton.setTextSize(utils.getContentSize());

                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    confrimButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the confirm dialog before the request, so only the progress
                            // dialog stays on screen.
                            dialog.dismiss();

                            try {
                                // Stored in the shared progressDialog field, which the callbacks
                                // below dismiss; the final true makes it indeterminate.
                                progressDialog = ProgressDialog.show(diffcultDemandListActivity, null,
                                        diffcultDemandListActivity.getText(R.string.please_wait), true);
                                RequestParams requestParams = new RequestParams();
                                requestParams.addBodyParameter("code",
                                        MLAppDiskCache.getUser().name);
                                requestParams.addBodyParameter("password",
                                        MLStrUtil.MD5(MLAppDiskCache.getUser().pwd));
                                requestParams.addBodyParameter("uid",MLAppDiskCache.getUser().mid);
                                // The record id is the only row-specific parameter; the other
                                // three identify the current user from MLAppDiskCache.
                                requestParams.addBodyParameter("id", diffcultDemandEntity.getId());
                                HttpUtils httpUtils = new HttpUtils();
                                httpUtils.send(HttpRequest.HttpMethod.POST,
                                        "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=delReq"
                                        , requestParams,
                                        new RequestCallBack() {
                                            @Override
                                            public void onSuccess(ResponseInfo responseInfo) {
                                                progressDialog.dismiss();
                                                try {
                                                    if (responseInfo.statusCode == 200) {
                                                        DefultTowAttribute defultTowAttribute = JSONHelper.
                                                                fromJSONObject(responseInfo.result.toString(),
                                                                        DefultTowAttribute.class);
                                                        // The HTTP status and the code in the JSON body are
                                                        // checked separately. Body code 200 means deleted,
                                                        // 414 shows the delete error, and any other code
                                                        // shows the network error.
                                                        if (defultTowAttribute.getCode() == 200) {
                                                            // Removes by the index captured at bind time. For
                                                            // example, deleting from row 3 removes dataList
                                                            // element 3, and the redraw shifts later rows up by
                                                            // one.
                                                            dataList.remove(i);
                                                            notifyDataSetChanged();
                                                        }else if(defultTowAttribute.getCode() == 414){
                                                            Toast.makeText(diffcultDemandListActivity,diffcultDemandListActivity.getText(R.string.delete_error),Toast.LENGTH_LONG).show();
                                                        }else{
                                                            Toast.makeText(diffcultDemandListActivity,diffcultDemandListActivity.getText(R.string.net_work_error),Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {
                                                        //网络连接失败
                                                        Toast.makeText(diffcultDemandListActivity,diffcultDemandListActivity.getText(R.string.net_work_error), Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            @Override
                                            public void onFailure(HttpException e, String s) {
                                                // A transport failure only closes the progress
                                                // dialog; no toast is shown.
                                                progressDialog.dismiss();
                                            }
                                        }
                                );
                            } catch (Exception e) {
                                // Reached when building or sending the request throws; it closes
                                // the progress dialog opened above.
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();
                }
            });

            viewHolder.disableEnableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        progressDialog = ProgressDialog.show(diffcultDemandListActivity, null, diffcultDemandListActivity.getText(R.string.please_wait), true);
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("code",
                                MLAppDiskCache.getUser().name);
                        requestParams.addBodyParameter("password",
                                MLStrUtil.MD5(MLAppDiskCache.getUser().pwd));
                        requestParams.addBodyParameter("uid",MLAppDiskCache.getUser().mid);
                        requestParams.addBodyParameter("id", diffcultDemandEntity.getId());
                        // Sends the opposite of the current state: a checked (solved) toggle sends
                        // "0", an unchecked one sends "1".
                        requestParams.addBodyParameter("status", viewHolder.disableEnableButton.isChecked() ? "0" : "1");
                        HttpUtils httpUtils = new HttpUtils();
                        httpUtils.send(HttpRequest.HttpMethod.POST,
                                "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=isJiejue"
                                , requestParams,
                                new RequestCallBack() {
                                    @Override
                                    public void onSuccess(ResponseInfo responseInfo) {
                                        progressDialog.dismiss();
                                        try {
                                            if (responseInfo.statusCode == 200) {
                                                DefultTowAttribute defultTowAttribute = JSONHelper.
                                                        fromJSONObject(responseInfo.result.toString(),
                                                                DefultTowAttribute.class);
                                                if (defultTowAttribute.getCode() == 200) {
                                                    // The toggle is read again here, and this listener
                                                    // never flips it, so checked still means the old
                                                    // solved state and the entity is set to the
                                                    // opposite. For example, is_chuli "1" shows checked,
                                                    // the request sends "0", and on code 200 is_chuli
                                                    // becomes "0" and the redraw unchecks the toggle.
                                                    if (viewHolder.disableEnableButton.isChecked()) {
                                                        diffcultDemandEntity.setIs_chuli("0");
                                                    } else {
                                                        diffcultDemandEntity.setIs_chuli("1");
                                                    }
                                                    notifyDataSetChanged();
                                                } else if (defultTowAttribute.getCode() == 414) {
                                                    Toast.makeText(diffcultDemandListActivity, diffcultDemandListActivity.getText(R.string.setting_fail), Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(diffcultDemandListActivity, diffcultDemandListActivity.getText(R.string.net_work_error), Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                //网络连接失败
                                                Toast.makeText(diffcultDemandListActivity, diffcultDemandListActivity.getText(R.string.net_work_error), Toast.LENGTH_LONG).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException e, String s) {
                                        progressDialog.dismiss();
                                    }
                                }
                        );
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });

            //当前用户自己添加的难点且userType为2时,显示解决状态切换按钮,并可以进行删除的操作
            if (diffcultDemandEntity.getCode() != null && MLAppDiskCache.getUser().name.equals(diffcultDemandEntity.getCode()) &&
                    HttpConst.userType == 2) {
                // The record's owner sees the toggle in place of the solved text, plus the delete
                // row. For everyone else both controls are hidden, so the listeners set above
                // cannot be reached.
                viewHolder.deleteLayout.setVisibility(View.VISIBLE);
                viewHolder.solveValue.setVisibility(View.GONE);
                viewHolder.disableEnableButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteLayout.setVisibility(View.GONE);
                viewHolder.solveValue.setVisibility(View.VISIBLE);
                viewHolder.disableEnableButton.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns the same view it was given; buildData only fills it.
        return view;
    }

    /**
     * Shared by all rows: each delete or toggle request stores its dialog here, and the callbacks
     * dismiss whatever the field holds when they run.
     */
    public ProgressDialog progressDialog;

    public class ViewHolder extends BusinessHolder{
        @InjectView(R.id.difficult_demeand_title)
        TextView difficultDemeandTitle;
        @InjectView(R.id.difficult_demand_value)
        TextView difficultDemandValue;
        @InjectView(R.id.help_responsible_title)
        TextView helpResponsibleTitle;
        @InjectView(R.id.help_responsible_value)
        TextView helpResponsibleValue;
        @InjectView(R.id.solve_title)
        TextView solveTitle;
        @InjectView(R.id.solve_value)
        TextView solveValue;
        @InjectView(R.id.publish_time_title)
        TextView publishTimeTitle;
        @InjectView(R.id.publish_time_value)
        TextView publishTimeValue;
        @InjectView(R.id.delete)
        TextView delete;
        @InjectView(R.id.delete_layout)
        LinearLayout deleteLayout;
        @InjectView(R.id.disable_enable_button)
        CheckedTextView disableEnableButton;

        public ViewHolder(View view){
            // Must come first, because the text-size calls below use the injected fields.
            ButterKnife.inject(this,view);

            difficultDemeandTitle.setTextSize(utils.getContentSize());
            difficultDemandValue.setTextSize(utils.getContentSize());
            helpResponsibleTitle.setTextSize(utils.getContentSize());
            helpResponsibleValue.setTextSize(utils.getContentSize());
            solveTitle.setTextSize(utils.getContentSize());
            solveValue.setTextSize(utils.getContentSize());
            publishTimeTitle.setTextSize(utils.getContentSize());
            publishTimeValue.setTextSize(utils.getContentSize());
            // Only these nine text views get the content size; deleteLayout and the toggle keep
            // the sizes from the layout.
            delete.setTextSize(utils.getContentSize());
        }
    }
}
