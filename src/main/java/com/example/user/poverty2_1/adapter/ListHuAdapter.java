/*
 * Lists household members as rows of name and ID card number taken from HuDetailInfo objects. Rows
 * are recycled through a holder stored in the view's tag, and getItem returns the same object
 * shown at that position.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.HuDetailInfo;

import java.util.List;

public class ListHuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List allData;

	public ListHuAdapter(Context context,  List<HuDetailInfo> allData) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.allData = allData;
	}

	@Override
	public int getCount() {
		return allData.size();
	}

	@Override
	public Object getItem(int position) {
		return allData.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list is held untyped, so each element is cast back to HuDetailInfo. Any other
		// element type throws here.
		HuDetailInfo huDetailInfo = (HuDetailInfo) allData.get(position);

		ViewHolder holder;
		// New rows are inflated and their two text views cached once. Recycled rows reuse the
		// cached holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_list_item, parent,
					false);
			holder.key = (TextView) convertView
					.findViewById(R.id.list_item_name);
			holder.value = (TextView) convertView
					.findViewById(R.id.list_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The activity_list_item layout is shared with ListAdapter. Here its name field shows the
		// person's name and its number field shows the ID card.
		holder.key.setText(huDetailInfo.getName());
		holder.value.setText(huDetailInfo.getIdcard());
		return convertView;
	}

	class ViewHolder {
		TextView key;
		TextView value;
	}
}
