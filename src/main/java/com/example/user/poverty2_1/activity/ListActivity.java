/*
 * List screen that shows one of two tables taken from the intent extras. If "data1" holds a
 * PeopleNumData list, it takes priority and is shown through ListAdapter2 with fixed column
 * headers. Otherwise the MCLAllData in "data2" is shown through ListAdapter, with headers taken
 * from its config labels. Only the second kind opens ListDetailActivity when a row is tapped.
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.ListAdapter;
import com.example.user.poverty2_1.adapter.ListAdapter2;
import com.example.user.poverty2_1.model.MCLAllData;
import com.example.user.poverty2_1.model.PeopleNumData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListActivity extends Activity {
	@ViewInject(R.id.activity_list_title)
	private TextView textView;
	@ViewInject(R.id.list_activity_key)
	private TextView textViewKey;
	@ViewInject(R.id.list_activity_value)
	private TextView textViewValue;
	@ViewInject(R.id.list_activity_value_2)
	private TextView textViewValue2;
	@ViewInject(R.id.list_activity_lv)
	private ListView listView;
	@ViewInject(R.id.name)
	private TextView name;
	String title;
	private ListAdapter adapter;
	private ListAdapter2 adapter2;
	private List<PeopleNumData> numDatas;
	private MCLAllData allData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		ViewUtils.inject(this);
		Bundle bundle = this.getIntent().getExtras();
		title = bundle.getString("title");
		textView.setText(bundle.getString("title"));
		name.setText(bundle.getString("dq"));
		// Unchecked cast. "data1" is expected to hold a serialized List of PeopleNumData, or
		// nothing.
		numDatas = (List<PeopleNumData>) bundle.getSerializable("data1");
		allData = (MCLAllData) bundle.getSerializable("data2");
		initView();
	}

	@OnClick(R.id.activity_list_back)
	public void onClick(View view) {
		finish();
	}

	/**
	 * Tapping a row does nothing in the PeopleNumData table. In the MCLAllData table the whole
	 * data set and the tapped position are passed on, with the row's "d" value as the title.
	 * Nothing opens when the screen title equals "贫困户统计表".
	 */
	@OnItemClick(R.id.list_activity_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (numDatas == null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("detail", allData);
			bundle.putInt("position", position);
			bundle.putString("title", allData.info.list.get(position).m.get("d"));
			Intent intent = new Intent(this, ListDetailActivity.class);
			intent.putExtras(bundle);
			if (!title.equals("贫困户统计表")) {
				startActivity(intent);
			}
		}
	}

	public void initView() {
		if (numDatas != null) {
			textViewValue2.setVisibility(View.VISIBLE);
			textViewValue2.setText("贫困村数");
			textViewValue.setText("未脱贫数");
			textViewKey.setText("地区");
			adapter2 = new ListAdapter2(getApplicationContext(), numDatas);
			listView.setAdapter(adapter2);
		} else if (allData != null) {
			// Headers come from the keys of the first row's m map, in that map's iteration order.
			// The first key's config label becomes the key header. Every later key overwrites the
			// value header, so the last key wins. For example, keys [a, b, c] give a key header of
			// config(a) and a value header of config(c).
			if (allData.info.list != null && allData.info.list.size() > 0) {
				textViewValue2.setVisibility(View.GONE);
				adapter = new ListAdapter(ListActivity.this, allData);
				listView.setAdapter(adapter);
				Iterator iterator = allData.info.list.get(0).m.entrySet()
						.iterator();
				List<String> keys = new ArrayList<String>();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					keys.add(entry.getKey().toString());
				}

				for (int i = 0; i < keys.size(); i++) {
					if (i == 0) {
						textViewKey.setText(allData.info.config.get(keys.get(i)));
					} else {
						textViewValue.setText(allData.info.config.get(
								keys.get(i)));
					}
				}
			} else {
				// Shown when the list is null or empty. No adapter is set, and the headers keep
				// their layout text.
				Toast.makeText(ListActivity.this, "暂无相关数据",
						Toast.LENGTH_LONG).show();
			}

		}

	}

}
