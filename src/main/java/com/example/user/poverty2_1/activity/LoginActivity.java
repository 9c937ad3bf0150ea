/*
 * Login screen that fills in remembered credentials, checks that neither field is empty, and hands
 * authentication to StartActivity.Login. On success it stores or blanks the remembered credentials
 * according to the checkbox. It then loads three place lists in a fixed order (county, township,
 * village) and publishes them to APP before opening MainActivity. The requests are nested, so each
 * one starts only after the previous one has succeeded. One progress dialog covers the whole
 * sequence, from the login tap until the last step, and each failure callback dismisses it.
 */
package com.example.user.poverty2_1.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.bc.base.APP;
import cn.bc.base.BaseAct;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.SPUtils;
import cn.ml.base.utils.MLStrUtil;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.PlaceInfo;
import com.example.user.poverty2_1.model.PlacePoint;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class LoginActivity extends BaseAct {

    @ViewInject(R.id.login_et_name)
    private EditText mEtName;
    @ViewInject(R.id.login_et_pwd)
    private EditText mEtPwd;
    @ViewInject(R.id.cb_rember)
    private CheckBox cb_rember;

    /**
     * Shown when a login starts and dismissed either in a failure callback or after the place data
     * has arrived, so it spans the login call and all three requests.
     */
    public ProgressDialog progressDialog;

    /**
     * Holds intermediate results between the nested callbacks, because the values are copied to
     * APP only after the third request succeeds.
     */
    private PlaceInfo pointsXIAN;
    private PlaceInfo pointsZHEN;
    private PlaceInfo pointsCUN;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ViewUtils.inject(this);

        getData();
    }

    private void initInfo() {
        if (MLAppDiskCache.getUser() != null) {
            startAct(getAty(), MainActivity.class);
            finish();
        }
    }

    public void getData() {
        // Both reads default to "", so the fields appear blank when nothing has been remembered;
        // the casts assume the stored values are Strings.
        String name = (String) SPUtils.get(this, "uname", "");
        String pass = (String) SPUtils.get(this, "upass", "");

        mEtName.setText(name);
        mEtPwd.setText(pass);
    }

    //登录按钮的点击事件
    @OnClick(R.id.login_btn_login)
    public void loginOnClick(View view) {
        // The name is checked before the password, so at most one message is shown per tap.
        if (MLStrUtil.isEmpty(mEtName.getText().toString())) {
            //请输入正确的账号
            showMessage(this, "请输入正确的账号");
        } else if (MLStrUtil.isEmpty(mEtPwd.getText().toString())) {
            //密码不能为空
            showMessage(this, "密码不能为空");
        } else {
            // The dialog is indeterminate and stays up through the asynchronous login; every later
            // path must dismiss it.
            progressDialog = ProgressDialog.show(this, null,getText(R.string.please_wait), true);
            StartActivity.Login(this, mEtName.getText().toString(), mEtPwd.getText().toString(), new StartActivity.LoginCallback() {
                @Override
                public void success() {
                    // When the box is unchecked, empty strings are written instead of removing the
                    // keys, so getData later reads "" and shows blank fields.
                    if (cb_rember.isChecked()) {
                        SPUtils.put(LoginActivity.this, "uname", mEtName.getText().toString());
                        SPUtils.put(LoginActivity.this, "upass", mEtPwd.getText().toString());
                    } else {
                        SPUtils.put(LoginActivity.this, "uname", "");
                        SPUtils.put(LoginActivity.this, "upass", "");
                    }
                    // The dialog is deliberately left open here; getAreo dismisses it when the
                    // chain ends, whether it succeeds or fails.
                    getAreo();
                }

                @Override
                public void fail() {
                    //账号或密码错误
                    showMessage(getAty(), "账号或密码错误");
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Runs three GETs in sequence, each started from the previous one's onSuccess; if any of them
     * fails, the rest are skipped.
     */
    private void getAreo() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, HttpConst.INFO_PLACE_XIANQU, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                pointsXIAN = JSON.parseObject(responseInfo.result, PlaceInfo.class);
                new HttpUtils().send(HttpRequest.HttpMethod.GET, HttpConst.INFO_PLACE_XIANGZHEN, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        pointsZHEN = JSON.parseObject(responseInfo.result, PlaceInfo.class);
                        new HttpUtils().send(HttpRequest.HttpMethod.GET, HttpConst.INFO_PLACE_CUN, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                // The village endpoint returns a bare JSON array, so it is parsed
                                // as a list and wrapped in a new PlaceInfo to match the other two.
                                List<PlacePoint> pointCun = JSON.parseArray(responseInfo.result, PlacePoint.class);
                                pointsCUN = new PlaceInfo();
                                pointsCUN.info = pointCun;

                                // Published only after all three succeed; if any request fails,
                                // APP keeps whatever values it held before.
                                APP.pointsXIAN = pointsXIAN;
                                APP.pointsZHEN = pointsZHEN;
                                APP.pointsCUN = pointsCUN;
                                // Waits 200 ms, then dismisses the dialog, opens MainActivity and
                                // closes the login screen.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        progressDialog.dismiss();
                                        startAct(getAty(), MainActivity.class);
                                        finish();
                                    }
                                }, 200);
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                progressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(HttpException e, String s) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so on first start the fields are filled twice; on returning
        // to the screen they are refreshed from preferences.
        getData();
    }


}
