/*
 * Lists help documents from two parallel string arrays in the resources: titles for the rows and
 * URLs for the files. A tap passes the URL at the same position to WpsUtils.open. The back view
 * finishes the activity.
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.utils.WpsUtils;

/**
 * 帮助文档: the help documents (titles and file URLs in the app's resources); a tap opens one in WPS, or offers the
 * WPS download when WPS is not installed.
 */
public class HelpDocActivity extends Activity {
    private WpsUtils wpsUtils;
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_doc);
        wpsUtils = new WpsUtils(this);
        // Indexed by list position, so this array must line up one to one with
        // mine_help_doc_titles; if it is shorter, tapping one of the later rows throws.
        urls = getResources().getStringArray(R.array.mine_help_doc_urls);
        ListView listView = (ListView) findViewById(R.id.help_doc_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.mine_help_doc_titles)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position picks the URL; opening the file is left to WpsUtils.
                wpsUtils.open(urls[position]);
            }
        });
        findViewById(R.id.help_doc_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
