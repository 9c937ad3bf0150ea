/*
 * Fragment that only inflates a fixed layout, with no data or listeners.
 */
package com.example.user.poverty2_1.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.user.poverty2_1.R;

/**
 * 领导班子联系方式
 */
public class ContactsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false lets the fragment manager, not inflate, attach the view.
		View view = inflater.inflate(R.layout.fargment_contacts, container, false);
		return view;
	}

}
