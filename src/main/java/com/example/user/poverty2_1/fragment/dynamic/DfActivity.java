/*
 * Builds a filter screen for choosing a scope (county or street, which are mutually exclusive), an
 * "inner" flag and a start and end date. The date fields and TextViews are public because
 * DatePickerFragment reads and writes them directly. The confirm button checks that the start date
 * is strictly before the end date. It then posts a sticky DynamicEvent carrying "1"/"0" flags and
 * the two date strings on the default EventBus, and closes. A user whose mark is not "0" is held
 * to street scope, and the county button is hidden for that user.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.DynamicEvent;
import com.example.user.poverty2_1.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DfActivity extends AppCompatActivity {
    CheckBox cbInner;
    DatePicker dp;
    LinearLayout llEnd;
    ImageView imgLeft;
    LinearLayout llStart;
    /**
     * The user loaded from the disk cache at the end of onCreate. Its mark decides whether county
     * scope is allowed, and the street click handler reads it again.
     */
    UserInfo info;
    public TextView tvEnd;
    public TextView tvEnter;
    public TextView tvStart;
    public TextView tvXian;
    public TextView tvXiang;
    /**
     * The month fields are 0-based as in Calendar, and a year of 0 tells DatePickerFragment that
     * no date is stored.
     */
    public int yearStart = 0;
    public int yearEnd = 0;
    public int monthStart = 0;
    public int monthEnd = 0;
    public int dayStart = 0;
    public int dayEnd = 0;
    /**
     * Both toggle handlers keep xian and xiang opposite to each other. The selected button gets
     * the blue background and the other gets white.
     */
    boolean xian = true;
    boolean xiang = false;
    boolean inner = false;
    /**
     * Date strings in "year-month-day" form with a 1-based month and no zero padding; these are
     * the values posted in the event.
     */
    String timeStart = "";
    String timeEnd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_df);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvXian = (TextView) findViewById(R.id.County);
        tvXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping county flips county scope and sets street scope to the opposite value.
                xian = !xian;
                if (xian) {
                    xiang = false;
                    tvXian.setBackgroundColor(Color.argb(255, 29, 165, 255));
                    tvXiang.setBackgroundColor(Color.WHITE);
                } else {
                    xiang = true;
                    tvXian.setBackgroundColor(Color.WHITE);
                    tvXiang.setBackgroundColor(Color.argb(255, 29, 165, 255));
                }
            }
        });
        this.tvXiang = (TextView) findViewById(R.id.Street);
        this.tvXiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // a user locked to street scope (mark not "0") stays on it
                xiang = !xiang || !info.mark.equalsIgnoreCase("0");
                // For a user whose mark is not "0", xiang is always true here, so tapping street
                // never switches back to county.
                if (xiang) {
                    xian = false;
                    tvXian.setBackgroundColor(Color.WHITE);
                    tvXiang.setBackgroundColor(Color.argb(255, 29, 165, 255));
                } else {
                    xian = true;
                    tvXian.setBackgroundColor(Color.argb(255, 29, 165, 255));
                    tvXiang.setBackgroundColor(Color.WHITE);
                }
            }
        });
        // No click has been handled yet, so xiang still holds its initial false and county starts
        // selected. The mark check at the end of onCreate may override this.
        if (xiang) {
            this.xian = false;
            this.tvXian.setBackgroundColor(Color.WHITE);
            this.tvXiang.setBackgroundColor(Color.argb(255, 29, 165, 255));
        } else {
            this.xian = true;
            this.tvXian.setBackgroundColor(Color.argb(255, 29, 165, 255));
            this.tvXiang.setBackgroundColor(Color.WHITE);
        }
        this.tvStart = (TextView) findViewById(R.id.Start_Time);
        tvEnd = (TextView) findViewById(R.id.End_Time);
        Date dt = new Date(System.currentTimeMillis());
        // Today is formatted as yyyy-MM-dd and split back into numbers. The month is reduced by 1
        // to match Calendar's 0-based months.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(dt);
        this.yearEnd = Integer.parseInt(time.split("-")[0]);
        this.yearStart = this.yearEnd;
        this.monthEnd = Integer.parseInt(time.split("-")[1]) - 1;
        this.monthStart = this.monthEnd;
        this.dayEnd = Integer.parseInt(time.split("-")[2]);
        this.dayStart = this.dayEnd;
        // timeStart is set here and then rebuilt below, after the start month is moved back one
        // month.
        this.timeStart = this.yearStart + "-" + (this.monthStart + 1) + "-" + this.dayStart;
        this.timeEnd = this.yearEnd + "-" + (this.monthEnd + 1) + "-" + this.dayEnd;
        // the default start date is one month before today
        this.monthStart--;
        // A month index below 0 means January was moved back, so the start becomes December of the
        // previous year.
        if (this.monthStart < 0) {
            this.monthStart = Calendar.DECEMBER;
            this.yearStart--;
        }
        Calendar startMonth = Calendar.getInstance();
        startMonth.set(this.yearStart, this.monthStart, 1);
        // The day is clamped to the length of the start month, so day 31 with a 30-day start month
        // becomes 30. The Calendar is set to day 1 so that its month cannot roll over before the
        // check.
        this.dayStart = Math.min(this.dayStart, startMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        this.timeStart = this.yearStart + "-" + (this.monthStart + 1) + "-" + this.dayStart;
        this.tvStart.setText(this.timeStart);
        this.tvEnd.setText(this.timeEnd);
        this.tvEnter = (TextView) findViewById(R.id.text_enter);
        this.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the year, then the month, then the day. An equal start and end date is
                // rejected as well, so the range must span at least one day.
                if (DfActivity.this.yearStart > DfActivity.this.yearEnd) {
                    Toast.makeText(DfActivity.this, "时间设置错误", Toast.LENGTH_LONG).show();
                    return;
                }
                if (DfActivity.this.yearStart == DfActivity.this.yearEnd) {
                    if (DfActivity.this.monthStart > DfActivity.this.monthEnd) {
                        Toast.makeText(DfActivity.this, "时间设置错误", Toast.LENGTH_LONG).show();
                        return;
                    } else if (DfActivity.this.monthStart == DfActivity.this.monthEnd) {
                        if (DfActivity.this.dayStart > DfActivity.this.dayEnd) {
                            Toast.makeText(DfActivity.this, "时间设置错误", Toast.LENGTH_LONG).show();
                            return;
                        } else if (DfActivity.this.dayStart == DfActivity.this.dayEnd) {
                            Toast.makeText(DfActivity.this, "时间设置错误", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("xian", DfActivity.this.xian ? "1" : "0");
                intent.putExtra("xiang", DfActivity.this.xiang ? "1" : "0");
                intent.putExtra("inner", DfActivity.this.inner ? "1" : "0");
                intent.putExtra("timeStart", DfActivity.this.timeStart);
                intent.putExtra("timeEnd", DfActivity.this.timeEnd);
                DynamicEvent event = new DynamicEvent();
                event.xian = DfActivity.this.xian ? "1" : "0";
                event.xiang = DfActivity.this.xiang ? "1" : "0";
                event.inner = DfActivity.this.inner ? "1" : "0";
                event.timeStart = DfActivity.this.timeStart;
                event.timeEnd = DfActivity.this.timeEnd;
                // A sticky post keeps the latest event available, so a subscriber that registers
                // after this activity closes still receives it.
                EventBus.getDefault().postSticky(event);
                finish();
                System.out.print("");
            }
        });
        this.cbInner = (CheckBox) findViewById(R.id.Inner);
        this.cbInner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the inner flag and swaps the checkbox background between two
                // drawable resources.
                DfActivity.this.inner = !DfActivity.this.inner;
                if (DfActivity.this.inner) {
                    DfActivity.this.cbInner.setBackgroundResource(R.mipmap.cy);
                } else {
                    DfActivity.this.cbInner.setBackgroundResource(R.mipmap.cn);
                }
            }
        });
        this.llStart = (LinearLayout) findViewById(R.id.ll_start);
        this.llEnd = (LinearLayout) findViewById(R.id.ll_end);
        this.llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment picker = new DatePickerFragment();
                // isStart true makes the dialog read and write the start fields. The end picker
                // leaves it false, so the end fields are used and its listener path runs.
                picker.isStart = true;
                picker.year = DfActivity.this.yearStart;
                picker.month = DfActivity.this.monthStart;
                picker.day = DfActivity.this.dayStart;
                picker.show(DfActivity.this.getFragmentManager(), "datePicker");
            }
        });
        this.llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment picker = new DatePickerFragment();
                picker.year = DfActivity.this.yearEnd;
                picker.month = DfActivity.this.monthEnd;
                picker.day = DfActivity.this.dayEnd;
                picker.show(DfActivity.this.getFragmentManager(), "datePicker");
            }
        });
        this.dp = (DatePicker) findViewById(R.id.dp);
        this.info = MLAppDiskCache.getUser();
        // A mark other than "0" forces street scope and hides the county button, which overrides
        // the selection made earlier in onCreate.
        if (!this.info.mark.equalsIgnoreCase("0")) {
            this.xian = false;
            this.xiang = true;
            this.tvXian.setBackgroundColor(Color.WHITE);
            this.tvXiang.setBackgroundColor(Color.argb(255, 29, 165, 255));
            this.tvXian.setVisibility(View.GONE);
        }
    }
}
