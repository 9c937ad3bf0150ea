/*
 * Hosts a household's income records in two tabs with a year picker. initData reads the "HuZhuID"
 * extra and creates a FamilyIncomeSequenceFragment and a FamilyIncomeYearFragment for it. It
 * places them in a ViewPager linked to the TabLayout, opening on the second tab. initOperate fills
 * the spinner with each year from yearStart up to the current year. When a year is chosen, it is
 * passed to each fragment whose onYearSelected callback is not null.
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.TablayoutFragmentViewPager;
import com.example.user.poverty2_1.fragment.FamilyIncomeSequenceFragment;
import com.example.user.poverty2_1.fragment.FamilyIncomeYearFragment;
import com.example.user.poverty2_1.widget.SpinnerArrayAdapter;

import java.util.ArrayList;
import java.util.Date;

public class FamilyIncomeRecordActivity extends AppCompatActivity {

    private Activity activity;


    private LinearLayout head;
    private ImageButton head_back;
    private TextView head_title;
    TabLayout tablayout;
    ViewPager viewpager;


    public String HuZhuId;

    int yearStart = 2016;
    /**
     * Date.getYear() counts from 1900, hence the +1900. These initializers run when the activity
     * is constructed, before onCreate.
     */
    int yearEnd = new Date().getYear() + 1900;
    /**
     * The count is inclusive: if the current year is yearStart + 2, yearCount is 3.
     */
    int yearCount = yearEnd - yearStart + 1;
    String[] years;
    String yearNow;
    Spinner spinner;


    FamilyIncomeYearFragment familyIncomeYearFragment;
    FamilyIncomeSequenceFragment familyIncomeSequenceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_income_record);
        activity = this;
        Date date = new Date();
        // Kept as text because select() takes a String; initOperate parses it back to choose the
        // starting entry.
        yearNow = ""+(date.getYear()+1900);
        // initView comes first because the other two steps use its views. initData must precede
        // initOperate because the spinner listener reads the fragment fields created there.
        initView();
        initData();
        initOperate();
    }

    private void initView() {
        head = (LinearLayout) findViewById(R.id.head);
        head_back = (ImageButton) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        spinner = (Spinner) findViewById(R.id.spinner);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, HuZhuId stays null and both fragments are created with null.
            HuZhuId = intent.getStringExtra("HuZhuID");
        }

        String[] titles = new String[]{"收入流水", "年度收入"};
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        familyIncomeSequenceFragment = FamilyIncomeSequenceFragment.newInstance(HuZhuId);
        familyIncomeYearFragment=FamilyIncomeYearFragment.newInstance(HuZhuId);
        fragments.add(familyIncomeSequenceFragment);
        fragments.add(familyIncomeYearFragment);

        TablayoutFragmentViewPager adapterViewpager = new TablayoutFragmentViewPager(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapterViewpager);
        // Index 1 is familyIncomeYearFragment, the second entry added to fragments.
        viewpager.setCurrentItem(1);
        // The TabLayout builds its tabs from the pager's adapter, so this call comes after
        // setAdapter.
        tablayout.setupWithViewPager(viewpager);
    }

    private void initOperate() {
        years = new String[yearCount];
        for (int i = 0; i < yearCount; i++) {
            // years[i] holds yearStart + i as text, so index 0 is "2016".
            years[i] = (yearStart + i) + "";
        }


        SpinnerArrayAdapter spinnerAdapter = new SpinnerArrayAdapter(activity, years);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // The index is yearNow - yearStart - 1, one before the current year's entry. With the
        // current year at yearStart + 2, it is 1, which selects the previous year.
        spinner.setSelection(Integer.parseInt(yearNow) - yearStart - 1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                yearNow = years[position];
                // A null callback is skipped, so that fragment does not receive the chosen year.
                if (familyIncomeSequenceFragment.onYearSelected != null) {
                    familyIncomeSequenceFragment.onYearSelected.select(yearNow);
                }

                if (familyIncomeYearFragment.onYearSelected != null) {
                    familyIncomeYearFragment.onYearSelected.select(yearNow);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * The callback type both fragments expose as onYearSelected. select receives the chosen
     * spinner entry, such as "2016".
     */
    public interface OnYearSelected {
        void select(String year);
    }


}
