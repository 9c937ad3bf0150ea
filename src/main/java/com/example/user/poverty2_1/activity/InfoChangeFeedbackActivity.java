/*
 * Screen for submitting a text change note about a household for a chosen date. onCreate sets the
 * layout, lets ButterKnife bind the fields, shows today's date and wires the clicks. The time row
 * opens a date dialog that updates timeValue and birthCacheDate. Submit requires non-empty text,
 * then posts the cached user's credentials, the "HuZhuID" and "cunCode" extras, the shown date,
 * the content and a year derived from birthCacheDate. Success is judged by searching the raw reply
 * text.
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.utils.TimeUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Calendar;
import java.util.Date;

public class InfoChangeFeedbackActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.cancel)
    TextView cancel;
    @InjectView(R.id.mytitle)
    TextView mytitle;
    @InjectView(R.id.search)
    TextView search;
    @InjectView(R.id.title_layout)
    LinearLayout titleLayout;
    @InjectView(R.id.time_value)
    TextView timeValue;
    @InjectView(R.id.time_layout)
    RelativeLayout timeLayout;
    @InjectView(R.id.edit_upload)
    EditText editUpload;
    public ProgressDialog progressDialog;
    /**
     * Milliseconds of the selected date. It starts at the current time and is the source of the
     * "nian" parameter.
     */
    public long birthCacheDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_change_feekback_layout);
        // Must precede initData and initOperation, which dereference the bound fields.
        ButterKnife.inject(this);
        initData();
        initOperation();
    }

    private void initData() {
        try {
            long currentTime = System.currentTimeMillis();
            timeValue.setText(TimeUtils.getTimeStr(currentTime, TimeUtils.TimeType.Day));
            birthCacheDate = System.currentTimeMillis();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    private void initOperation() {
        cancel.setOnClickListener(this);
        search.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.search:
                // 判断提交的内容不能为空
                if (editUpload.getText().toString().equals("")) {
                    Toast.makeText(getBaseContext(), getText(R.string.please_input_info_change_content).toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                toServer();
                break;
            case R.id.time_layout:
                initTimePopWindow();
                break;

        }
    }

    private void initTimePopWindow() {
        try {

            final Calendar c = Calendar.getInstance();
            // The custom layout's commit_date button confirms the pick; the builder adds no
            // buttons of its own.
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Activity_Dialog);
            LayoutInflater inflater = getLayoutInflater();

            LinearLayout linearLayout = (LinearLayout)inflater.inflate(R.layout.me_date_dialog_layout,null);

            TextView editText = (TextView)linearLayout.findViewById(R.id.time_title);
            final DatePicker datePicker = (DatePicker)linearLayout.findViewById(R.id.date_picker);

            // Hides the calendar view, and setMaxDate on the next line blocks picking any day
            // after today.
            datePicker.setCalendarViewShown(false);
            datePicker.setMaxDate(new Date().getTime());
            c.setTimeInMillis(System.currentTimeMillis());

            // Each opening resets birthCacheDate to now, while timeValue changes only when
            // commit_date is pressed.
            birthCacheDate = System.currentTimeMillis();
            editText.setText(TimeUtils.getTimeStr(System.currentTimeMillis(), TimeUtils.TimeType.Day));

            // Starts the picker at today with no change listener; values are read only on commit.
            datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH), null);

            builder.setView(linearLayout);
            final AlertDialog dialog = builder.create();
            Button button = (Button)linearLayout.findViewById(R.id.commit_date);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer sb = new StringBuffer();
                    // DatePicker months are 0-based, so month index 2 with day 5 formats as
                    // "-03-05".
                    sb.append(String.format("%d-%02d-%02d",
                            datePicker.getYear(),
                            datePicker.getMonth() + 1,
                            datePicker.getDayOfMonth()));
                    timeValue.setText(sb);
                    String cacheDate = String.format("%d%02d%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    // Parses the formatted text back to milliseconds, so birthCacheDate matches
                    // the shown date at day precision.
                    birthCacheDate = TimeUtils.getDateTime(sb.toString(), TimeUtils.TimeType.Day);
                    dialog.cancel();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void toServer() {
        try {
            // The modal progress dialog is shown before the request and dismissed in both
            // callbacks and in the catch.
            progressDialog = ProgressDialog.show(this, null, getText(R.string.please_wait), true);
            HttpUtils httpUtils = new HttpUtils();
            // Sets the xUtils response cache expiry to 10000 ms for this HttpUtils instance.
            httpUtils.configCurrentHttpCacheExpiry(10000L);
            RequestParams params = new RequestParams();
            params.addBodyParameter("code", MLAppDiskCache.getUser().name);
            params.addBodyParameter("password", MLStrUtil.MD5(MLAppDiskCache.getUser().pwd));
            params.addBodyParameter("uid", MLAppDiskCache.getUser().mid);
            params.addBodyParameter("guid", getIntent().getStringExtra("HuZhuID"));
            // Sends the displayed date text, which is in year-month-day form whether set by
            // initData's TimeUtils call or by the picker.
            params.addBodyParameter("ctime", timeValue.getText().toString());
            params.addBodyParameter("content", editUpload.getText().toString());
            params.addBodyParameter("nian", TimeUtils.getCurrentYear(birthCacheDate));
            params.addBodyParameter("cuncode", getIntent().getStringExtra("cunCode"));

            String url = "http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=postInfos";
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    progressDialog.dismiss();
                    String response = responseInfo.result;
                    Log.i("response:", response);
                    // Success means the reply contains the exact substring "code":"2" followed by
                    // a comma. A reply with spaces around the colon, a numeric 2 or code as the
                    // last key counts as failure.
                    if (response.contains("\"code\":\"2\",")) {
                        Toast.makeText(getBaseContext(), getText(R.string.upload_success).toString(), Toast.LENGTH_SHORT).show();
                        // The form is closed only on success; on failure it stays open so the user
                        // can submit again.
                        finish();
                    } else {
                        Toast.makeText(getBaseContext(), getText(R.string.upload_fail).toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception E) {
            E.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
