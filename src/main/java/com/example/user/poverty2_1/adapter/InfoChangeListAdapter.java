/*
 * Backs the feedback list screen: each row shows an entry's time and content, and the current
 * user's own rows get a delete button. buildData binds a row and attaches a click listener. The
 * listener opens a confirm dialog, and on confirm it POSTs the user's name, the MD5 of their
 * password and the entry id to the server. The reply is parsed into DefultTowAttribute. Code 200
 * removes the entry from dataList and refreshes the list, and other codes show a toast. All rows
 * share the progressDialog field, and the context must be the feedback list activity.
 */
package com.example.user.poverty2_1.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.InfoChangeFeedbackListActivity;
import com.example.user.poverty2_1.entity.DefultTowAttribute;
import com.example.user.poverty2_1.entity.InfoChangeEntity;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class InfoChangeListAdapter extends BaseMyAdapter {

    /**
     * Holds whichever progress dialog the latest delete request opened. Both callbacks of that
     * request dismiss it through this field.
     */
    public ProgressDialog progressDialog;
    public InfoChangeFeedbackListActivity infoChangeFeedbackListActivity;

    public InfoChangeListAdapter(Context context, List data) {
        super(context, data);
        // The cast requires the adapter to be built with an InfoChangeFeedbackListActivity. Any
        // other Context throws ClassCastException here.
        infoChangeFeedbackListActivity = (InfoChangeFeedbackListActivity) context;
    }

    @Override
    protected View createCellView() {
        // Inflated with no parent, so the row's root layout params come from the list when it is
        // attached.
        return mInflater.inflate(R.layout.info_change_list_item, null);
    }

    @Override
    public BusinessHolder createCellHolder(View cellView) {
        return new ViewHolder(cellView);
    }

    @Override
    protected View buildData(final int position, View cellView, BusinessHolder cellHolder) {
        ViewHolder viewHolder = (ViewHolder) cellHolder;
        try {
            final InfoChangeEntity infoChangeEntity = (InfoChangeEntity) dataList.get(position);
            viewHolder.timeValue.setText(infoChangeEntity.getCtime());
            viewHolder.contentValue.setText(infoChangeEntity.getContent());
            // A new listener is set on every bind, so a recycled row never keeps the previous
            // entry's listener. It captures this call's position and entity.
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(infoChangeFeedbackListActivity, R.style.Activity_Dialog);
                    LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(infoChangeFeedbackListActivity).inflate(R.layout.confirm_user_manager_dialog_layout, null);
                    builder.setView(dialogContent);
                    final AlertDialog dialog = builder.create();
                    TextView title = (TextView) dialogContent.findViewById(R.id.title);
                    title.setTextSize(utils.getContentSize());
                    TextView prompt = (TextView) dialogContent.findViewById(R.id.prompt);
                    prompt.setText(mContext.getText(R.string.confirm_to_delete));
                    TextView exit = (TextView) dialogContent.findViewById(R.id.exit);
                    exit.setTextSize(utils.getContentSize());
                    TextView confirm = (TextView) dialogContent.findViewById(R.id.confirm);
                    confirm.setTextSize(utils.getContentSize());
                    exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Confirm closes the dialog first, then shows a non-cancelable-looking
                    // indeterminate progress dialog while the request runs.
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            try {
                                progressDialog = ProgressDialog.show(infoChangeFeedbackListActivity, null, infoChangeFeedbackListActivity.getText(R.string.please_wait), true);
                                final RequestParams params = new RequestParams();
                                params.addBodyParameter("code", MLAppDiskCache.getUser().name);
                                // The server receives the stored password only as its MD5 digest
                                // from MLStrUtil.MD5, alongside the plain user name.
                                params.addBodyParameter("password", MLStrUtil.MD5(MLAppDiskCache.getUser().pwd));
                                params.addBodyParameter("id", infoChangeEntity.getId());
                                HttpUtils http = new HttpUtils();
                                http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=delInfo", params, new RequestCallBack() {
                                    @Override
                                    public void onSuccess(ResponseInfo responseInfo) {
                                        progressDialog.dismiss();
                                        try {
                                            // Success needs both an HTTP 200 and a body code of
                                            // 200. For example, HTTP 200 with code 414 shows
                                            // delete_error, and any other code or HTTP status
                                            // shows net_work_error.
                                            if (responseInfo.statusCode == 200) {
                                                DefultTowAttribute defultTowAttribute = JSONHelper.fromJSONObject(responseInfo.result.toString(), DefultTowAttribute.class);
                                                if (defultTowAttribute.getCode() == 200) {//删除成功
                                                    // Removes the entry by the position captured when
                                                    // the row was bound, then redraws the list so later
                                                    // rows shift up.
                                                    dataList.remove(position);
                                                    notifyDataSetChanged();
                                                } else if (defultTowAttribute.getCode() == 414) {
                                                    Toast.makeText(infoChangeFeedbackListActivity, infoChangeFeedbackListActivity.getText(R.string.delete_error), Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(infoChangeFeedbackListActivity, infoChangeFeedbackListActivity.getText(R.string.net_work_error), Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                Toast.makeText(infoChangeFeedbackListActivity, infoChangeFeedbackListActivity.getText(R.string.net_work_error), Toast.LENGTH_LONG).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException e, String s) {
                                        // On transport failure the dialog is closed with no
                                        // message to the user.
                                        progressDialog.dismiss();
                                    }
                                });
                            } catch (Exception e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();
                }
            });
            // Delete is shown only if the entry has a code, that code equals the logged-in user's
            // name, and HttpConst.userType is 2. Every other row hides the delete area entirely
            // with GONE.
            if (infoChangeEntity.getCode() != null && MLAppDiskCache.getUser().name.equals(infoChangeEntity.getCode()) && HttpConst.userType == 2) {
                viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cellView;
    }

    /**
     * Created once per inflated row. ButterKnife.inject fills the annotated fields from the row,
     * so the fields are non-null before the text sizes below are applied. The sizes therefore stay
     * set for the life of a recycled row.
     */
    public class ViewHolder extends BusinessHolder {
        @InjectView(R.id.time_title)
        TextView timeTitle;
        @InjectView(R.id.time_value)
        TextView timeValue;
        @InjectView(R.id.content_title)
        TextView contentTitle;
        @InjectView(R.id.content_value)
        TextView contentValue;
        @InjectView(R.id.delete)
        TextView delete;
        @InjectView(R.id.delete_layout)
        LinearLayout deleteLayout;

        public ViewHolder(View cell) {
            super();
            ButterKnife.inject(this, cell);
            timeTitle.setTextSize(utils.getContentSize());
            timeValue.setTextSize(utils.getContentSize());
            contentTitle.setTextSize(utils.getContentSize());
            contentValue.setTextSize(utils.getContentSize());
            delete.setTextSize(utils.getContentSize());
        }
    }
}
