/*
 * Supplies the office screen's tabs, one OfficePageFragment for each title and in the titles'
 * order. Each page gets its number, counted from 1, in the ARG_PAGE argument, and the titles also
 * serve as the tab labels.
 */
package com.example.user.poverty2_1.office.adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.user.poverty2_1.office.OfficePageFragment;

/**
 * One OfficePageFragment per tab title, in the titles' order; the page number (from 1) goes in its
 * ARG_PAGE argument.
 */
public class OfficeFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public OfficeFragmentPagerAdapter(String[] titles, FragmentManager fm) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        OfficePageFragment fragment = new OfficePageFragment();
        Bundle args = new Bundle();
        args.putInt(OfficePageFragment.ARG_PAGE, position + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
