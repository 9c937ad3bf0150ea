/*
 * Screen with a five-tab pager, a drop-down menu and a summary pop-up. onCreate inflates both
 * pop-up views once and fills the menu list, then links the TabLayout to a ViewPager whose adapter
 * receives the tab titles. Tapping the menu label opens the menu pop-up, and picking an entry
 * copies its text into that label and hides the tabs for the first entry only. The summary row
 * opens a second pop-up, the publish icon starts PublishActivity, and the back icon finishes the
 * screen.
 */
package com.example.user.poverty2_1.office;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.office.adpter.OfficeFragmentPagerAdapter;
import com.example.user.poverty2_1.office.adpter.OfficeMenuAdpter;
import com.example.user.poverty2_1.office.model.OfficeMenuBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class OfficeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Given in this order to OfficeFragmentPagerAdapter in onCreate.
     */
    private String[] titleTabs = {"重点工作", "工作职责", "档案分类", "工作总结", "学习园地"};

    private TextView mMenuTv;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private RelativeLayout rl_summary;
    private ImageView iv_Publish;

    private PopupWindow mPopWindow;
    private PopupWindow summaryPopwindow;
    private ListView mlistview;
    private List<OfficeMenuBean> mPopupList;
    private View View_summary;
    private View View_menu;
    private OfficeFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office);
        // Binds the @OnClick back handler below, so it must run after setContentView, once the
        // annotated view exists.
        ViewUtils.inject(this);
        mViewPager = (ViewPager) findViewById(R.id.vp_view);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        rl_summary = (RelativeLayout) findViewById(R.id.rl_office_summary);

        iv_Publish = (ImageView) findViewById(R.id.iv_publish);
        // The activity itself is the listener here, so its onClick serves the publish icon only.
        iv_Publish.setOnClickListener(this);
        //popup显示框
        View_menu = LayoutInflater.from(this).inflate(R.layout.office_popup, null);
        // Both pop-up contents are inflated once without a parent and reused by every window built
        // later.
        View_summary = LayoutInflater.from(this).inflate(R.layout.office_pop_summary, null);
        mlistview = (ListView) View_menu.findViewById(R.id.lv_popup);
        mlistview.setOnItemClickListener(this);
        // In this order, position 0 is the entry that hides the tabs when picked.
        mPopupList = new ArrayList<>();
        mPopupList.add(new OfficeMenuBean("扶贫办领导"));
        mPopupList.add(new OfficeMenuBean("综合人事组"));
        mPopupList.add(new OfficeMenuBean("政策调研组"));
        mPopupList.add(new OfficeMenuBean("项目管理组"));
        mPopupList.add(new OfficeMenuBean("社会扶贫组"));
        mPopupList.add(new OfficeMenuBean("资金管理组"));
        mPopupList.add(new OfficeMenuBean("督导考核组"));
        mPopupList.add(new OfficeMenuBean("督导考核组"));

        //tabLayout布局
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new OfficeFragmentPagerAdapter(titleTabs, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);

        mMenuTv = (TextView) findViewById(R.id.tv_fupin);
        mMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

        rl_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSummaryWindow();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    private void showPopupWindow() {
        // Acts only when no menu window is showing, so a second tap while it is open does nothing;
        // each open builds a fresh 180 by 700 pixel window around the shared view.
        if (mPopWindow == null || !mPopWindow.isShowing()) {
            mPopWindow = new PopupWindow(View_menu, 180, 700);
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.update();
            // A background drawable, together with the focusable and outside-touchable flags, lets
            // a touch outside dismiss the window.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            // The adapter is rebuilt from mPopupList on every open.
            mlistview.setAdapter(new OfficeMenuAdpter(OfficeActivity.this, mPopupList));
            mPopWindow.showAsDropDown(mMenuTv);
        }
    }

    /**
     * 汇总弹窗
     */
    private void showSummaryWindow() {
        // A new 150 by 250 window is built only when none is showing; the settings and
        // showAsDropDown below then apply to whichever instance is held.
        if (summaryPopwindow == null || !summaryPopwindow.isShowing()) {
            summaryPopwindow = new PopupWindow(View_summary, 150, 250);
        }
        //点击外部可消失
        summaryPopwindow.setFocusable(true);
        summaryPopwindow.setOutsideTouchable(true);
        summaryPopwindow.update();
        summaryPopwindow.setBackgroundDrawable(new BitmapDrawable());
        summaryPopwindow.showAsDropDown(rl_summary);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each menu row must contain tv_menu_title, whose text becomes the menu label.
        TextView textView = (TextView) view.findViewById(R.id.tv_menu_title);
        mMenuTv.setText(textView.getText());
        // mPopWindow is non-null here because the list is only visible inside that window.
        mPopWindow.dismiss();
        // Entry 0 hides the tab strip and every other entry shows it again, so picking position 3
        // after position 0 brings the tabs back.
        if (position == 0) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, PublishActivity.class));
    }
}
