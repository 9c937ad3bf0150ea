/*
 * Activity that only inflates the activity_upload_article layout when it is created, with no other
 * behaviour.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.user.poverty2_1.R;

public class UploadArticleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_upload_article);
    }
}
