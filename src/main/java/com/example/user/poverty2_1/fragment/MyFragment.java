/*
 * Builds the personal menu page. Four text entries are bound by xUtils, their visibility and the
 * settings label are set from HttpConst.userType, and each click opens a matching activity. For
 * user type 0 the settings entry is relabelled About and the helper and help-document entries are
 * hidden. Type 1 and any unknown type lose the same two entries, and type 2 keeps them but loses
 * the collection entry. The settings entry opens AboutActivity for type 0 and SettingActivity
 * otherwise, so its label and its target stay in step.
 */
package com.example.user.poverty2_1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.AboutActivity;
import com.example.user.poverty2_1.activity.HelpDocActivity;
import com.example.user.poverty2_1.activity.HelpPeopleActivity;
import com.example.user.poverty2_1.activity.SettingActivity;
import com.example.user.poverty2_1.wodeshoucang.MyCollectionActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyFragment extends Fragment {
    @ViewInject(R.id.my_collection)
    private TextView collection;
    @ViewInject(R.id.my_setting)
    private TextView setting;
    @ViewInject(R.id.my_helper)
    private TextView my_helper;
    @ViewInject(R.id.help_doc)
    private TextView help_doc;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching it, so the parent's layout params apply.
        View view=inflater.inflate(R.layout.fargment_my, container,false);
        // Injection must run before the switch, which reads the bound fields.
        ViewUtils.inject(this,view);
        switch(HttpConst.userType){
            case 0:
                setting.setText("关于");
                my_helper.setVisibility(View.GONE);
                help_doc.setVisibility(View.GONE);
                break;
            case 1:
                my_helper.setVisibility(View.GONE);
                help_doc.setVisibility(View.GONE);
                break;
            case 2:
                collection.setVisibility(View.GONE);
                break;
            default:
                my_helper.setVisibility(View.GONE);
                help_doc.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    /**
     * One handler serves all four entries, and the view id picks the activity. Entries set to GONE
     * take no clicks, so for type 2 the collection case is not reached.
     */
    @OnClick({R.id.help_doc, R.id.my_collection, R.id.my_helper, R.id.my_setting})
    public void onClick(View v){
        int id=v.getId();
        Intent intent;
        switch (id) {
            case R.id.help_doc:
                intent = new Intent(getActivity(), HelpDocActivity.class);
                startActivity(intent);
                break;
            case R.id.my_collection:
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.my_helper:
                intent = new Intent(getActivity(), HelpPeopleActivity.class);
                startActivity(intent);
                break;
            case R.id.my_setting:
                intent= (HttpConst.userType==0)
                        ?new Intent(getActivity(), AboutActivity.class)
                        :new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
        }

    }




}
