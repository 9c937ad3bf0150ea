/*
 * Detail screen for one row of an MCLAllData table. It receives the whole data set and a position,
 * then walks the keys of that row's i map. For each key it collects the display label from config
 * and the row's value, and passes both lists with the data and position to ListDetailAdapter.
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.ListDetailAdapter;
import com.example.user.poverty2_1.model.MCLAllData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListDetailActivity extends Activity {
	@ViewInject(R.id.activity_listdetail_title)
	private TextView textView;
	@ViewInject(R.id.activity_detail_lv)
	private ListView listView;
	@ViewInject(R.id.activity_listdetail_back)
	private ListDetailAdapter adapter;
	private MCLAllData allData;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_detail);
		ViewUtils.inject(this);
		Bundle bundle = this.getIntent().getExtras();
		textView.setText(bundle.getString("title"));
		allData = (MCLAllData) bundle.getSerializable("detail");
		position = bundle.getInt("position");

		// position must be a valid index into allData.info.list. It comes from the row tapped in
		// ListActivity.
		Iterator iterator = allData.info.list.get(position).i.entrySet()
				.iterator();
		List<String> keys = new ArrayList<String>();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			keys.add(entry.getKey().toString());
		}

		List<String> lists = new ArrayList<String>();
		List<Object> valResList = new ArrayList<Object>();

		// The two lists stay index-aligned: index k holds the config label and the row value for
		// the same key. A key missing from config gives a null label at that index.
		for (int i = 0; i < keys.size(); i++) {
			valResList.add(allData.info.list.get(position).i.get(keys.get(i)));
			lists.add(allData.info.config.get(keys.get(i)));
		}
		adapter = new ListDetailAdapter(ListDetailActivity.this, lists,
				(List)valResList, allData,position);
		listView.setAdapter(adapter);

	}

	/**
	 * The back view's click, bound by ViewUtils.inject, closes the screen.
	 */
	@OnClick(R.id.activity_listdetail_back)
	public void onClick(View view) {
		finish();
	}

}
