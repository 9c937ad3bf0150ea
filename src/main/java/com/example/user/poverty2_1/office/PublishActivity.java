/*
 * Screen that only shows the activity_publish layout, with no logic beyond inflating it.
 */
package com.example.user.poverty2_1.office;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.user.poverty2_1.R;

public class PublishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
    }
}
