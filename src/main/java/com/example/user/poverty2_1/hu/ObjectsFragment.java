/*
 * Builds inside a fragment the same tabbed ViewPager of ObjectFragment pages as ObjectActivity,
 * but passes the fragment's year to each page. The pages belong to the child fragment manager.
 * Results with request code 10001 and RESULT_OK are passed on to each child it lists.
 */
package com.example.user.poverty2_1.hu;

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

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.FragmentBase;
import com.example.user.poverty2_1.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed list of people, households and, unless the user's mark is "3", villages.
 */
public class ObjectsFragment extends Fragment {
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Public so callers can reach the pages; filled only while empty, so a later onCreateView on
     * the same instance reuses the fragments already built.
     */
    public List<FragmentBase> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LayoutInflater mInflater;

    private View view1,view2,view3,view4,view5;
    /**
     * Copied into each ObjectFragment only when the pages are first built, so a later change does
     * not reach existing pages.
     */
    public String year = "";
    UserInfo info;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_object,container,false);
        info = MLAppDiskCache.getUser();
        mViewPager = (ViewPager) view.findViewById(R.id.vp_view);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mInflater = LayoutInflater.from(getActivity());
        mTitleList.add("贫困人口");
        mTitleList.add("贫困户");
        // With mark "3" only two tabs are built, with types "1" and "2"; a page's type follows its
        // tab position, not its title.
        if(!info.mark.equalsIgnoreCase("3"))
            mTitleList.add("贫困村");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (mFragments != null && mFragments.size() == 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(i)));
                ObjectFragment fragment = new ObjectFragment();
                fragment.type=""+(i+1);
                fragment.year = year;
                mFragments.add(fragment);
            }
        }
        // Using the child manager keeps the pages nested under this fragment, which is also where
        // onActivityResult looks for them.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // setupWithViewPager rebuilds the tabs from the adapter, so the labels shown come from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);


        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10001 with RESULT_OK are forwarded, unchanged, to each
        // child fragment.
        if(requestCode==10001) {
            if(resultCode== getActivity().RESULT_OK){
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                for(int i=0;i<fragments.size();i++){
                    Fragment f = fragments.get(i);
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
