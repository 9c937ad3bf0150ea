/*
 * Shows one record as a titled dialog list: the caller sets dataMap and a "title" argument, then
 * calls show, and onCreateView removes the window title, binds the views, sets the header text and
 * attaches a HuInfoDetailAdapter over dataMap. The close icon dismisses the dialog. The adapter is
 * given this fragment, and permission results for HuInfoDetailAdapter.CALL_CODE are checked here,
 * with a toast if phone calling is still not allowed.
 */
package com.example.user.poverty2_1.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.HuInfoDetailAdapter;

import java.util.LinkedHashMap;

public class InfoDialogFragment extends DialogFragment {
    private ListView mListView;        //信息列表控件
    private HuInfoDetailAdapter huInfoDetailAdapter;    //贫困户基本信息适配器
    private ImageView imgClose;            //关闭图标
    /**
     * Set directly by the caller rather than through the arguments bundle, and read once when the
     * adapter is built.
     */
    public LinkedHashMap<String, Object> dataMap;
    private TextView title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the content view exists, which requestFeature
        // requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.info_dialog_layout, null);
        initView(view);
        initData();
        initOperation();
        return view;
    }

    private void initView(View view) {
        mListView = (ListView)view.findViewById(R.id.listview);
        title = (TextView)view.findViewById(R.id.titlebar_tv);
        imgClose = (ImageView)view.findViewById(R.id.img_close);
    }

    private void initData() {
        // getArguments must hold a "title" entry; FamilyInfofragment sets it for every dialog it
        // opens.
        String titleText = (String)getArguments().get("title");
        title.setText(titleText);
    }

    private void initOperation() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Built once per fragment instance; a recreated view reuses the same adapter and the
        // dataMap it captured.
        if(huInfoDetailAdapter == null){
            huInfoDetailAdapter = new HuInfoDetailAdapter(getActivity().getApplicationContext(), dataMap, this);
        }
        mListView.setAdapter(huInfoDetailAdapter);
    }

    /**
     * 授权回调
     * @param requestCode 请求码（授权成功与失败都会执行）
     * @param permissions 授权权限名称
     * @param grantResults 授权结果,需要和permissions的权限名称一一对应,比如grantResults[0]对应的是permissions[0]
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case HuInfoDetailAdapter.CALL_CODE:
                // Rechecks CALL_PHONE directly rather than reading grantResults, and only shows a
                // warning; nothing is retried here.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                        .CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "请打开打电话权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // Every request code is passed on to super, including CALL_CODE.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
