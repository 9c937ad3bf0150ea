/*
 * Detail screen for a village, a household or a person, chosen by the DataType passed in the
 * intent. onCreate finds the views, reads the user credentials and intent extras, wires the
 * listeners, and builds a popup menu anchored to the publish icon. That icon is visible only for
 * group "1". Each onStart posts a request to the endpoint that matches the type. The callback
 * parses the JSON reply into a map and passes its "info" entry to a matching fragment, which
 * replaces R.id.content. The popup items open the upload, help-requirement and info-change
 * screens, passing along the household extras.
 */
package com.example.user.poverty2_1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLToolUtil;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.FamilyInfofragment;
import com.example.user.poverty2_1.fragment.PersonInfoFragment;
import com.example.user.poverty2_1.fragment.VillageInfoFragment2;
import com.example.user.poverty2_1.fragment.dynamic.UploadActivity;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.utils.PopupWindowUtilNew;
import com.example.user.poverty2_1.wutongshiyou.Utiles.JsonHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.HashMap;

public class InfoDetailActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Implements Serializable so that a value can travel as the "currentType" intent extra.
     * initData reads it back with extras.get and a cast.
     */
    public enum DataType implements Serializable {
        VILLAGE, FAMILY, PERSION;
    }

    /**
     * Created in onCreate before initPouUpWindow, which uses it to inflate the popup menu.
     */
    public LayoutInflater inflater;
    private DataType currentDataType;
    private TextView title;
    private ImageButton back;
    private ProgressBar progressBar;
    private ImageView publish;
    private PopupWindowUtilNew popupWindowUtil;
    private String guid;
    private String code;
    private HashMap<String, Object> dataMap;
    private String HuZhuId;
    private String HuZhuName;
    private String CunCode;
    /**
     * Set from MLAppDiskCache.getUser in initData. onClick also reads info.mid when it opens
     * UploadActivity.
     */
    UserInfo info = null;

    /**
     * "0" selects the household endpoint huDetails in request, and any other value, including "".
     * Also passed on to whichever fragment is created.
     */
    public String year = "";

    String userName = "";
    String userPassword = "";
    /**
     * Initialised from userName while that is still "", then overwritten with info.mid in
     * initData.
     */
    String mid = userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView must run before initOperation, initPouUpWindow and
        // showPulishButtonByGroupId, because they use back and publish. initData fills the
        // credentials and extras that request later reads in onStart.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hu_info_layout);
        inflater = LayoutInflater.from(this);
        initView();
        initData();
        initOperation();
        initPouUpWindow(publish);
        showPulishButtonByGroupId();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.titlebar_tv);
        back = (ImageButton) findViewById(R.id.titlebar_tv_left);
        publish = (ImageView) findViewById(R.id.publish);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    /**
     * 通过groupId来判断是否显示发布日志按钮
     */
    private void showPulishButtonByGroupId() {
        // The icon is VISIBLE only when the cached user exists and its group equals "1". A null
        // user, a null or empty group, any other group such as "2", or an exception all leave it
        // INVISIBLE.
        try {
            if (MLAppDiskCache.getUser() != null) {
                if (MLAppDiskCache.getUser().group != null) {
                    if (!MLAppDiskCache.getUser().group.equals("")) {
                        String groupId = MLAppDiskCache.getUser().group;
                        if (groupId.equals("1")) {
                            publish.setVisibility(View.VISIBLE);
                        } else {
                            publish.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        publish.setVisibility(View.INVISIBLE);
                    }
                } else {
                    publish.setVisibility(View.INVISIBLE);
                }
            } else {
                publish.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            publish.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires a cached user and intent extras. getUser returning null, or a missing extras
     * Bundle, throws from onCreate. Each getString call falls back to "" for a missing key.
     * currentType, however, is null when absent.
     */
    private void initData() {
        info = MLAppDiskCache.getUser();
        userName = info.name;
        // The password is stored as an MD5 hash here and sent in that form by request.
        userPassword = MLToolUtil.MD5(info.pwd);
        mid = info.mid;
        Bundle extras = this.getIntent().getExtras();
        guid = extras.getString("guid", "");
        code = extras.getString("code", "");
        currentDataType = (DataType) extras.get("currentType");
        year = extras.getString("year", "");
        HuZhuId = extras.getString("HuZhuID", "");
        HuZhuName = extras.getString("HuZhuName", "");
        CunCode = extras.getString("cunCode", "");
    }

    private void initOperation() {
        back.setOnClickListener(this);
        publish.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // request runs on every onStart, not just the first. Returning from a screen opened
        // through the popup fetches the data again and replaces the fragment.
        super.onStart();
        try {
            request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化弹出框
     */
    private void initPouUpWindow(View targetView) {
        // The menu view is inflated without a parent. PopupWindowUtilNew wraps it and positions it
        // against targetView, which is the publish icon.
        View popView = inflater.inflate(R.layout.contacts_menu_two_item, null);
        View dayLogs = popView.findViewById(R.id.help_day_log);
        dayLogs.setOnClickListener(this);
        View help_require = popView.findViewById(R.id.help_require);
        help_require.setOnClickListener(this);
        // All three menu items share this activity's onClick, which tells them apart by view id.
        popView.findViewById(R.id.info_change_feedback).setOnClickListener(this);
        popupWindowUtil = new PopupWindowUtilNew(this, popView, targetView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_tv_left:
                finish();
                break;
            case R.id.publish:
                popupWindowUtil.showPopupWindowAtViewEndBottom();
                break;
            // Each menu action dismisses the popup first, then starts its screen with the
            // household id and village code. The daily-log screen also receives the user mid, the
            // code extra and HuZhuName.
            case R.id.help_day_log://帮扶日志
            {
                popupWindowUtil.dismiss();
                Intent intent = new Intent(this, UploadActivity.class);
                intent.putExtra("uid", info.mid);
                intent.putExtra("code", code);
                intent.putExtra("HuZhuID", HuZhuId);
                intent.putExtra("HuZhuName", HuZhuName);
                intent.putExtra("cunCode", CunCode);
                startActivity(intent);
            }
            break;
            case R.id.help_require://帮扶需求
            {
                popupWindowUtil.dismiss();
                Intent intent = new Intent(this, UploadHelpRequireActivity.class);
                intent.putExtra("HuZhuID", HuZhuId);
                intent.putExtra("cunCode", CunCode);
                startActivity(intent);
            }
            break;
            case R.id.info_change_feedback://信息变动
            {
                popupWindowUtil.dismiss();
                Intent intent = new Intent(this, InfoChangeFeedbackActivity.class);
                intent.putExtra("HuZhuID", HuZhuId);
                intent.putExtra("cunCode", CunCode);
                startActivity(intent);
            }
            break;

        }
    }


    @SuppressWarnings("unchecked")
    private void request() {
        String url = "";
        RequestParams p = new RequestParams();
        // If currentDataType matches none of the three branches, url stays "" and p carries no
        // parameters, yet the request is still sent.
        if (DataType.VILLAGE.equals(currentDataType)) {
            url = "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=villageDetails";
            p.addBodyParameter("code", userName);
            p.addBodyParameter("password", userPassword);
            p.addBodyParameter("guid", guid);
        } else if (DataType.FAMILY.equals(currentDataType)) {
            // year is compared case-insensitively with "0". For example, "0" selects huDetails,
            // while "2018" or "" selects huDetails_2017. In this branch the "year" body parameter
            // is sent as "1" whatever the field holds.
            url = year.equalsIgnoreCase("0") ? "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=huDetails" : "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=huDetails_2017";
            p.addBodyParameter("code", userName);
            p.addBodyParameter("password", userPassword);
            p.addBodyParameter("guid", guid);
            p.addBodyParameter("year", "1");
        } else if (DataType.PERSION.equals(currentDataType)) {
            url = "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=peopleDetails";
            p.addBodyParameter("code", userName);
            p.addBodyParameter("password", userPassword);
            p.addBodyParameter("guid", guid);
        }
        Log.i("guid", guid);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, p, new MyRequestCallBack());
    }

    /**
     * Each branch hands the "info" sub-map of the parsed reply, along with year, to a new fragment
     * through its public fields, then replaces R.id.content with it. A reply without "info" gives
     * the fragment a null map.
     */
    private void setViewData() {
        if (DataType.VILLAGE.equals(currentDataType)) {
            VillageInfoFragment2 fragment = new VillageInfoFragment2();
            fragment.year = year;
            fragment.dataMap = (HashMap) dataMap.get("info");
            this.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        } else if (DataType.FAMILY.equals(currentDataType)) {
            FamilyInfofragment fragment = new FamilyInfofragment();
            fragment.HuZhuId = HuZhuId;
            fragment.year = year;
            fragment.dataMap = (HashMap) dataMap.get("info");
            this.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            // Only when no name came in the intent, the household head's name is read from the
            // "头像信息" map under "户主". That value is a Gson JsonPrimitive, and the result is then
            // used as the HuZhuName extra for the daily-log screen.
            if (HuZhuName.equals("")) HuZhuName = ((com.google.gson.JsonPrimitive) ((HashMap) fragment.dataMap.get("头像信息")).get("户主")).getAsString();
        } else if (DataType.PERSION.equals(currentDataType)) {
            PersonInfoFragment fragment = new PersonInfoFragment();
            fragment.year = year;
            fragment.dataMap = (HashMap) dataMap.get("info");
            this.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    private class MyRequestCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                // The progress bar is hidden before the status check, so it disappears whatever
                // the outcome.
                progressBar.setVisibility(View.GONE);
                Log.i(this.getClass().getSimpleName(), responseInfo.result.toString());
                if (responseInfo.statusCode == 200) {
                    // dataMap is replaced on each successful reply. Any exception from parsing or
                    // from setViewData is only printed, and no message is shown.
                    dataMap = JsonHelper.toMap(responseInfo.result
                            .toString());
                    setViewData();
                } else {
                    alert(R.string.net_work_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), getText(R.string.net_work_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a long toast with the string resource id.
     */
    private void alert(int id) {
        Toast.makeText(getApplicationContext(), getText(id), Toast.LENGTH_LONG).show();
    }
}
