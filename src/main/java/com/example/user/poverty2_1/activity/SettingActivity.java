/*
 * Settings screen with a toolbar that navigates back, plus entries for changing the password,
 * about and logging out. When HttpConst.userType is 0, the change-password and logout entries are
 * hidden. Logout asks for confirmation, then clears the cached user, opens LoginActivity and
 * closes this screen.
 */
package com.example.user.poverty2_1.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLDialogUtils;

import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.tv_change_psw)
    TextView tv_change_psw;
    @ViewInject(R.id.tv_about)
    TextView tv_about;
    @ViewInject(R.id.exit_login)
    TextView exit_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ViewUtils.inject(this);
        initToolBar(toolbar, "", true);
        // The hidden entries still get listeners below, but a view that is GONE cannot be tapped.
        if(HttpConst.userType==0){
            tv_change_psw.setVisibility(View.GONE);
            exit_login.setVisibility(View.GONE);
        }
        tv_about.setOnClickListener(this);
        tv_change_psw.setOnClickListener(this);
        exit_login.setOnClickListener(this);

    }

    /**
     * The title is set before setSupportActionBar; with showBack set, the up arrow is enabled and
     * its click is routed to onBackPressed.
     */
    public void initToolBar(Toolbar toolbar, String title, boolean showBack) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (showBack) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; any id not matched here is ignored.
        switch (view.getId()) {
            case R.id.tv_change_psw:
                startActivity(new Intent(this, ChangePassActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.exit_login:
                exit();
                break;
        }
    }

    private void exit() {
        //退出当前账号
        MLDialogUtils.getDialog(this, "提示", "是否退出当前账号", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MLAppDiskCache.setUser(null);
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, null, null);
    }
}
