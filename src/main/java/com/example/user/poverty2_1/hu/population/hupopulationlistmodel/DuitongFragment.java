/*
 * An empty support-library Fragment subclass that adds no behavior of its own.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import android.support.v4.app.Fragment;

public class DuitongFragment extends Fragment {
}
