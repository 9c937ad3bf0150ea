/*
 * Shows the record screen by inflating its layout without attaching it, so the fragment manager
 * adds it to the container.
 */
package com.example.user.poverty2_1.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.user.poverty2_1.R;

public class RecordFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fargment_record, container, false);
    }

}
