package com.example.user.poverty2_1.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.user.poverty2_1.R;

/**
 * The items of a spinner in a title bar: the closed spinner shows the chosen item in
 * spinner_array_item (white text); the caller sets the drop-down rows.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    public SpinnerArrayAdapter(Context context, String[] items) {
        super(context, R.layout.spinner_array_item, items);
    }
}
