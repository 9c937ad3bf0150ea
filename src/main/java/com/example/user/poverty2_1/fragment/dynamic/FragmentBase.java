package com.example.user.poverty2_1.fragment.dynamic;

import android.support.v4.app.Fragment;

/**
 * The tab pages of the dynamics, search and poverty-object screens. The host sets type before the
 * page is shown, and the page reads it to choose what it lists.
 */
public class FragmentBase extends Fragment {
    public String type = "";
}
