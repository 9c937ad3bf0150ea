/*
 * Pages fragments for a tab layout from a list of fragments and an optional array of titles, both
 * given through the constructors. The page count comes only from the fragment list. The titles are
 * only read for the tab labels.
 */
package com.example.user.poverty2_1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TablayoutFragmentViewPager extends FragmentPagerAdapter{
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public TablayoutFragmentViewPager(FragmentManager fm) {
        super(fm);
    }
    public TablayoutFragmentViewPager(FragmentManager fm,String[] titles){
        super(fm);
        this.titles = titles;
    }
    public TablayoutFragmentViewPager(FragmentManager fm,ArrayList<Fragment> fragments){
        super(fm);
        this.fragments = fragments;
    }
    public TablayoutFragmentViewPager(FragmentManager fm,String[] titles,ArrayList<Fragment> fragments){
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Falls back to the first fragment for a position past the end; it returns null when the
        // list is null or empty.
        return ( fragments !=null&& fragments.size()>0) ?(position<fragments.size()? fragments.get(position): fragments.get(0)):null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly, so a non-empty array needs an entry for every page; a null
        // or empty array gives "" for all pages.
        return (titles != null&& titles.length>0) ? titles[position]:"";
    }

    @Override
    public int getCount() {
        // A null fragment list means no pages, even when titles are set.
        return fragments == null ? 0 : fragments.size();
    }
}
