/*
 * Shows a static screen inflated from fargment_help_people_query, letting the container attach it,
 * with no state or behavior of its own.
 */
package com.example.user.poverty2_1.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.user.poverty2_1.R;

public class HelpPeopleQueryFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fargment_help_people_query,container,false);
    }
}
