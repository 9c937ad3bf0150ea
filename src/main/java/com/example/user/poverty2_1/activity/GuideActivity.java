package com.example.user.poverty2_1.activity;

import android.os.Bundle;
import android.view.View;

import cn.bc.base.BaseAct;

import com.example.user.poverty2_1.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * The first-run guide. StartActivity opens it on the first launch (and marks that launch done); its button leads on
 * to the login screen.
 */
public class GuideActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewUtils.inject(this);
    }

    //开始使用
    @OnClick(R.id.guide_btn_start)
    public void startOnClick(View view) {
        startAct(getAty(), LoginActivity.class);
        finish();
    }
}
