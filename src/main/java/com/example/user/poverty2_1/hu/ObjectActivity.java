/*
 * Hosts a ViewPager with a fixed-mode TabLayout of three tabs, each backed by an ObjectFragment
 * whose type is its 1-based position as a string. The fragments are created once into mFragments,
 * and the adapter hands them out by position with titles from mTitleList. Results with request
 * code 10001 and RESULT_OK are passed on to every fragment the support FragmentManager lists.
 */
package com.example.user.poverty2_1.hu;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.FragmentBase;

import java.util.ArrayList;
import java.util.List;

public class ObjectActivity extends FragmentActivity {
    private List<String> mTitleList = new ArrayList<>();
    private List<FragmentBase> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LayoutInflater mInflater;

    private View view1,view2,view3,view4,view5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_object);

        mViewPager = (ViewPager) findViewById(R.id.vp_view);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mInflater = LayoutInflater.from(this);
        mTitleList.add("贫困人口");
        mTitleList.add("贫困户");
        mTitleList.add("贫困村");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // mFragments is initialised and never reassigned, so this check only guards against
        // building the pages twice; i+1 gives the types "1", "2" and "3".
        if (mFragments != null && mFragments.size() == 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(i)));
                ObjectFragment fragment = new ObjectFragment();
                fragment.type=""+(i+1);
                mFragments.add(fragment);
            }
        }
        // Count, titles and pages all come from mTitleList and mFragments, which are filled
        // together above and so have equal length.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(adapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the tab labels end up coming
        // from getPageTitle rather than from the tabs added in the loop.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10001 that came back with RESULT_OK are forwarded, with
        // the same arguments, to each listed fragment.
        if(requestCode==10001) {
            if(resultCode==RESULT_OK){
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for(int i=0;i<fragments.size();i++){
                    Fragment f = fragments.get(i);
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
