/*
 * Builds a tab strip of five TextViews over a ViewPager of five HuPopulationListFragment pages,
 * each page given its index as type. Tab taps and page swipes are kept in step. onClick moves the
 * pager, and the pager's onPageSelected records the page in type and restyles the tabs through
 * resetColor. The inflated view is kept in a field, so a later onCreateView returns it unchanged
 * and initView runs once for each view.
 */
package com.example.user.poverty2_1.hu.population;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user.poverty2_1.R;

import java.util.ArrayList;
import java.util.List;

public class HuPopulationFragment extends Fragment implements View.OnClickListener {
    private FragmentPagerAdapter mAdapter;
    private ViewPager mPaper ;
    private View view;
    LinearLayout ll1;

    /**
     * Index of the current page; it starts at 0, matching tab 0, which initView styles as
     * selected.
     */
    int type=0;
    /**
     * Tab padding and margin values, passed to setPadding and setMargins, which take pixels.
     */
    int pl=5;
    int pt=5;
    int pr=5;
    int pb=5;
    int ml=1;
    int mt=3;
    int mr=1;
    int mb=3;
    /**
     * Given to setTextSize, which reads its argument as scaled pixels.
     */
    int textSize=16;
    int textSizeSelected=18;

    /**
     * Alpha 0xd7 is 215 out of 255, so the strip is a partly see-through dark grey.
     */
    private int colorLL= Color.argb(0xd7, 0x2d, 0x2d, 0x2d);
    /**
     * Both text colours are white, so the selected tab stands out only by size, 18 against 16.
     */
    private int colorText=Color.WHITE;
    private int colorTextSelected=Color.WHITE;

    /**
     * The length of this array sets the number of tabs and pages, five here.
     */
    private String[] mDataTv = { "贫困属性","致贫原因", "帮扶落实" ,"人均收入","人口规模"};
    private List<TextView> tvList = new ArrayList<TextView>();
    private List<HuPopulationListFragment> mFragments =new ArrayList<HuPopulationListFragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the kept view avoids inflating again and rebuilding the tabs and pages when the
        // fragment's view is requested a second time.
        if(view!=null){
            return view;
        }
        view = inflater.inflate(R.layout.fragment_cha, container, false);
        ll1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
        ll1.setBackgroundColor(colorLL);
        mPaper = (ViewPager) view.findViewById(R.id.view_pager);
        initView();
        return view;
    }

    private void initView() {
        // The tabs and fragments are built only while mFragments is empty, so a repeat call cannot
        // add duplicates.
        if(mFragments.size()==0) {
            ll1.removeAllViewsInLayout();
            for (int i = 0; i < mDataTv.length; i++) {
                HuPopulationListFragment myFragment = new HuPopulationListFragment();
                // Page i gets type i, which ties it to the tab labelled mDataTv[i].
                myFragment.type=i;
                Log.i(getClass().getSimpleName(),"set type:"+i);
                mFragments.add(myFragment);

                TextView tv=new TextView(getActivity());
                tv.setText(mDataTv[i]);
                // The id i is how onClick maps a tab back to its page index, 0 to 4.
                tv.setId(i);
                tv.setPadding(pl, pt, pr, pb);
                if(i==0){
                    tv.setTextSize(textSizeSelected);
                    tv.setTextColor(colorTextSelected);
                }else{
                    tv.setTextSize(textSize);
                    tv.setTextColor(colorText);
                }
                tv.setOnClickListener(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(ml, mt, mr, mb);
                tv.setLayoutParams(params);
                tvList.add(tv);
                ll1.addView(tv);
            }
        }

            // The child fragment manager is used because the pages live inside this fragment;
            // getCount and getItem read mFragments, so its order is the page order.
            mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

                @Override
                public int getCount() {
                    return mFragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }
            };
            mPaper.setAdapter(mAdapter);

        mPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and setCurrentItem end here; type is updated so that onClick can
                // compare a tapped tab with the current page.
                type=position;
                resetColor(position);
            }
        });
    }

    /**
     * Exactly one tab in tvList gets the selected size and colour; a position outside 0 to 4
     * leaves every tab normal.
     */
    public void resetColor(int position){
        for (int i = 0; i < tvList.size(); i++) {
            if(i==position){
                tvList.get(i).setTextSize(textSizeSelected);
                tvList.get(i).setTextColor(colorTextSelected);
            }else{
                tvList.get(i).setTextSize(textSize);
                tvList.get(i).setTextColor(colorText);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // The class must match exactly, so only plain TextView tabs pass; a subclass would not.
        if(v.getClass().equals(TextView.class)){
            // Tapping the current tab does nothing; otherwise the tabs are restyled now, and the
            // pager move triggers onPageSelected, which sets type.
            if(v.getId()!=type) {
                resetColor(v.getId());
                mPaper.setCurrentItem(v.getId());
            }
        }
    }

}
