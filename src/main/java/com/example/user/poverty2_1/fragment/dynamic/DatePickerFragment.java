/*
 * Shows a date picker dialog that edits either the start date or the end date held in public
 * fields of DfActivity, depending on isStart. onCreateDialog loads the stored date from the
 * activity, falls back to today when the stored year is 0, and caps the selectable range at today.
 * onDateSet writes the chosen date back to the activity's fields, to its "year-month-day" string
 * and to its TextView. Only an end-date choice also calls the DateSelect listener. isStart is
 * saved in the instance state so that a recreated dialog edits the same side.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {
	/**
	 * Set by the caller before show. When true, the dialog reads and writes the start fields; when
	 * false, it uses the end fields.
	 */
	public boolean isStart = false;
	public int year = 0;
	public int month = 0;
	public int day = 0;
	Activity activity;
	DateSelect dateSelect;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Today is loaded first. When the host is DfActivity, its stored fields then replace these
		// values, so year, month and day set by the caller before show are overwritten.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		activity=getActivity();
		// a dialog re-created after a rotation edits the same date as before
		if (savedInstanceState != null) {
			isStart = savedInstanceState.getBoolean("isStart");
		}
		if (isStart) {
			if (activity instanceof DfActivity) {
				DfActivity dfActivity = (DfActivity) activity;
				year = dfActivity.yearStart;
				month = dfActivity.monthStart;
				day = dfActivity.dayStart;
			}
			Log.i("OnDateSet Start", "select year:" + year + ";month:" + month
					+ ";day:" + day);
		} else {
			if (activity instanceof DfActivity) {
				DfActivity dfActivity = (DfActivity) activity;
				year = dfActivity.yearEnd;
				month = dfActivity.monthEnd;
				day = dfActivity.dayEnd;
			}
			Log.i("OnDateSet nd", "select year:" + year + ";month:" + month
					+ ";day:" + day);
		}
		// A stored year of 0 means the activity holds no date yet, so today's date is used
		// instead.
		if (year==0){
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		}
		DatePickerDialog dpd = new DatePickerDialog(activity, this, year,
				month, day);
		// Dates after the current moment cannot be picked.
		dpd.getDatePicker().setMaxDate(new Date().getTime());
		return dpd;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isStart", isStart);
	}

	@Override
	public void onDateSet(DatePicker view, int yearchoose, int monthchoose,
			int dayofmonth) {
		year = yearchoose;
		month = monthchoose;
		day = dayofmonth;
		if (isStart) {
			if (activity instanceof DfActivity) {
				DfActivity dfActivity = (DfActivity) activity;
				dfActivity.yearStart = year;
				dfActivity.monthStart = month;
				dfActivity.dayStart = day;
				// month is 0-based as in Calendar, so 1 is added and no zero padding is applied;
				// day 5 of month index 2 gives "year-3-5".
				dfActivity.timeStart=year+"-"+(month+1)+"-"+day;
				dfActivity.tvStart.setText(year+"-"+(month+1)+"-"+day);
				Log.i("OnDateSet Start", "select year:" + year + ";month:"
						+ month + ";day:" + day);
			}
		} else {
			if (activity instanceof DfActivity) {
				DfActivity dfActivity = (DfActivity) activity;
				dfActivity.yearEnd = year;
				dfActivity.monthEnd = month;
				dfActivity.dayEnd = day;
				dfActivity.timeEnd=year+"-"+(month+1)+"-"+day;
				dfActivity.tvEnd.setText(year+"-"+(month+1)+"-"+day);
			}
			Log.i("OnDateSet nd", "select year:" + year + ";month:" + month
					+ ";day:" + day);
			// Only end-date selections notify the listener, and only when one has been assigned.
			if (dateSelect!=null){
				dateSelect.select();
			}
		}

	}
	public interface DateSelect{
		void select();
	}

}
