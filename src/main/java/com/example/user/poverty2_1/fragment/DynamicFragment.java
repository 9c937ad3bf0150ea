/*
 * Builds a tabbed pager of dynamic feed pages. The set of tabs depends on HttpConst.userType and,
 * for type 1, on the cached user's mark. onCreateView decides how many leading pages are
 * DyFragment (dynamics), fills mTitleList and creates one page fragment per title. It then wires a
 * FragmentPagerAdapter that serves mFragments and mTitleList by the same index. Page changes are
 * reported to the host, which must be a MainActivity, and activity results received here are
 * passed on to every child fragment.
 */
package com.example.user.poverty2_1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.MainActivity;
import com.example.user.poverty2_1.fragment.dynamic.DsFragment;
import com.example.user.poverty2_1.fragment.dynamic.DyFragment;
import com.example.user.poverty2_1.fragment.dynamic.FragmentBase;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态页面
 */
public class DynamicFragment extends Fragment {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private LayoutInflater mInflater;
    private View view1, view2, view3, view4, view5;
    UserInfo info = null;//name 账号 password密码 mid 区县 mark 标识
    String userName = "";
    String userPassword = "";
    String mid = userName;
    String mark = "";
    private List<String> mTitleList = new ArrayList<String>();
    public List<FragmentBase> mFragments = new ArrayList<FragmentBase>();
    /**
     * Count of leading pages built as DyFragment; pages at or past this index become DsFragment.
     * It is also the base value written to MainActivity.sd on page changes.
     */
    int dynamics = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fargment_dynamic, container, false);
        // userType 0 gives 3 DyFragment pages, type 2 gives 1, and type 1 or any other value gives
        // 2.
        switch (HttpConst.userType) {
            case 0:
                dynamics = 3;
                break;
            case 1:
                dynamics = 2;
                break;
            case 2:
                dynamics = 1;
                break;
            default:
                dynamics = 2;
                break;
        }
        info = new UserInfo();
        info.name = "371600000000";
        info.pwd = "371600000000";
        info.mid = "53";
        info.mark = "371600000000";
        // The user returned by the disk cache supplies the name, password, mid and mark used
        // below.
        info = MLAppDiskCache.getUser();
        userName = info.name;
        // Only the MD5 hash of the stored password is kept.
        userPassword = MLStrUtil.MD5(info.pwd);
        mid = info.mid;
        mark = info.mark;
        mViewPager = (ViewPager) view.findViewById(R.id.vp_view);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mInflater = LayoutInflater.from(getActivity());
        // Tab titles depend on userType and mark. Type 1 gets three tabs when mark is "0" or "1",
        // two when it is "2" and one otherwise, with mark compared ignoring case. Type 0 gets four
        // tabs, type 2 gets one, and any other type gets none.
        if (HttpConst.userType == 1) {
            if (!mark.equalsIgnoreCase("0") && !mark.equalsIgnoreCase("1")) {
                if (mark.equalsIgnoreCase("2")) {
                    mTitleList.add("我的动态");
                    mTitleList.add("动态列表");
                }else{
                    mTitleList.add("我的动态");
                }
            } else {
                mTitleList.add("我的动态");
                mTitleList.add("动态列表");
                mTitleList.add("排行榜");
            }
        } else if (HttpConst.userType == 0) {
            mTitleList.add("市级动态");
            mTitleList.add("县区动态");
            mTitleList.add("乡镇动态");
            mTitleList.add("排行榜");
        } else if (HttpConst.userType == 2) {
            mTitleList.add("县区动态");
        }
        // With fewer than two pages the tab strip is hidden and only the single page shows.
        if (mTitleList.size()<2){
            mTabLayout.setVisibility(View.GONE);
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Page fragments are created only while mFragments is empty, so a later onCreateView on
        // the same instance reuses the existing pages.
        if (mFragments != null && mFragments.size() == 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(i)));
                // Page type is the 1-based position. Example: userType 0 has four titles and
                // dynamics 3, so positions 0 to 2 become DyFragment with types "1" to "3", and
                // position 3 becomes a DsFragment with type "4".
                if (i < dynamics) {
                    DyFragment dyFragment = new DyFragment();
                    dyFragment.type = "" + (i + 1);
                    mFragments.add(dyFragment);
                } else {
                    DsFragment dsFragment = new DsFragment();
                    dsFragment.type = "" + (i + 1);
                    mFragments.add(dsFragment);
                }
            }
        }
        // Child fragment manager because the pages are nested inside this fragment. getPageTitle
        // reads mTitleList at the page index, so both lists must keep the same length.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        };

        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The host is cast to MainActivity, so any other host throws ClassCastException. sd
            // gets dynamics minus position: with dynamics 3, position 0 gives 3 and position 3
            // gives 0.
            @Override
            public void onPageSelected(int position) {
                ((MainActivity) getActivity()).Img(position);
                ((MainActivity) getActivity()).sd = dynamics - position;//此处特别要注意为dynamics - position
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tabs are refilled from the adapter's page titles, which are the mTitleList entries.
        mTabLayout.setTabsFromPagerAdapter(adapter);
        return view;
    }

    /**
     * 当View Show or Hide的时候，会调用该方法
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null until onCreateView has run, so the guard avoids a NullPointerException
        // when visibility changes early.
        if (this.getView() != null) {   //这里不要忘了判断
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to this fragment are passed to each child page, so those pages receive
        // them too.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

}
