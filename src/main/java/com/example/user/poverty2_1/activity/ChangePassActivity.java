/*
 * Lets the user change their password. It shows the stored user name, and when the button is
 * tapped it checks the three inputs against the cached user record before posting a CHANGEPWD
 * request through BaseAct's loadData. Each input is MD5-hashed with MLStrUtil, and every
 * comparison and request field uses those hashes. onCreate binds the views before wiring events
 * and loading data, since both of those steps use the view fields. On success the code only logs
 * the reply and shows a toast.
 */
package com.example.user.poverty2_1.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.base.BaseAct;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.SPUtils;
import cn.ml.base.http.MLRequestParams;
import cn.ml.base.utils.MLStrUtil;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.ChangePwdRes;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.services.CmService;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Description:修改密码
 */

public class ChangePassActivity extends BaseAct {

    private TextView tv_changePass;
    private ImageButton titlebar_tv_left;
    private Button btn_changePass;
    private EditText edt_oldPass, edt_newPass, edt_renewPass;
    /**
     * Recomputed from the edit fields on every changePass call, so values left over from an
     * earlier tap are overwritten.
     */
    private String MD5_oldPassString, MD5_newPassString, MD5_reNewPassString;
    private UserInfo info;
    /**
     * The password held in the disk-cached user; it is hashed the same way as the input before
     * comparing.
     */
    private String cachePass;
    private SPUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_passwords);
        // Must come first, because initEvent and getData dereference the view fields it assigns.
        initView();
        initEvent();
        getData();
    }

    private void getData() {
        // Reads "uname" from SPUtils with an empty default, so a missing key shows empty text.
        String uname = (String) SPUtils.get(this, "uname", "");
        tv_changePass.setText(uname);
    }

    private void initEvent() {
        btn_changePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePass();
            }
        });
        titlebar_tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without sending anything.
                finish();
            }
        });

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Checks run in this order: any empty field, then a wrong old password, then new and repeat
     * not matching, and only then the request. For example, if the old field is typed correctly
     * but new is "a1" and repeat is "a2", the hashes differ and only the mismatch toast appears.
     */
    private void changePass() {
        MD5_oldPassString = MLStrUtil.MD5(edt_oldPass.getText().toString());
        MD5_newPassString = MLStrUtil.MD5(edt_newPass.getText().toString());
        MD5_reNewPassString = MLStrUtil.MD5(edt_renewPass.getText().toString());
        info = MLAppDiskCache.getUser();
        cachePass = info.pwd;
        // Emptiness is tested on the raw text, not the hashes; whitespace-only input counts as
        // filled, since TextUtils.isEmpty checks only for null or zero length.
        if (!TextUtils.isEmpty(edt_oldPass.getText().toString()) && !TextUtils.isEmpty(edt_newPass.getText().toString()) && !TextUtils.isEmpty(edt_renewPass.getText().toString())) {
            if (MD5_oldPassString.equals(MLStrUtil.MD5(cachePass))) {
                if (MD5_newPassString.equals(MD5_reNewPassString)) {
                    MLRequestParams params = new MLRequestParams();
                    // Once the check above has passed, oldpwd and password carry the same hash,
                    // since both are the MD5 of the cached password. mid and code identify the
                    // user.
                    params.addParameter("mid", info.mid);
                    params.addParameter("oldpwd", MD5_oldPassString);
                    params.addParameter("pwd", MD5_newPassString);
                    params.addParameter("repwd", MD5_reNewPassString);
                    params.addParameter("code", info.name);
                    params.addParameter("password", MLStrUtil.MD5(info.pwd));
                    // The reply is parsed into ChangePwdRes and sent through the CmService
                    // singleton as a POST, set on the next line.
                    MLHttpRequestMessage mlHttpRequestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.CHANGEPWD, params, ChangePwdRes.class, CmService.getInstance());
                    mlHttpRequestMessage.setHttpMethod(HttpRequest.HttpMethod.POST);
                    // Only a success callback is given here, so this class shows no message of its
                    // own when the request fails.
                    loadData(getAty(), null, mlHttpRequestMessage, new IHttpResultSuccess() {
                        @Override
                        public void success(MLHttpType.RequestType requestType, Object obj) {
                            // The cast matches the ChangePwdRes class passed when the request was
                            // built.
                            Log.i("cp",((ChangePwdRes)obj).data);
                            // This class does not update the cached user, so another attempt in
                            // the same session still checks against the old password.
                            showToast("密码修改成功，新密码将在下次启动时生效");
                        }
                    });
                } else {
                    showToast("新密码与重复密码不一致");
                }
            } else {
                showToast("原密码不正确");
            }
        } else {
            showToast("请完整填写数据");
        }
    }

    private void initView() {
        tv_changePass = (TextView) findViewById(R.id.tv_change_psw_account);
        titlebar_tv_left = (ImageButton) findViewById(R.id.titlebar_tv_left);
        btn_changePass = (Button) findViewById(R.id.up_password);
        edt_oldPass = (EditText) findViewById(R.id.et_change_psw_old_psw);
        edt_newPass = (EditText) findViewById(R.id.et_setting_account_psw);
        edt_renewPass = (EditText) findViewById(R.id.tv_check_psw);
    }

    private void showToast(String msg) {
        // Prefixing "" turns a null message into the text "null" rather than passing null to
        // makeText.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
