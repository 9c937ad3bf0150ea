/*
 * ListView adapter that lays out income-source records as a table. Position 0 is the header row:
 * it has no number, uses the title colour and shows its values as given. Every later row is
 * numbered, uses black, and has its values reformatted. getView recycles rows through a ViewHolder
 * kept in each row's tag, so every bind must reset both the colour and the text of each field.
 */
package com.example.user.poverty2_1.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.FamilyIncomeSequenceBaseModel;

import java.util.ArrayList;

/**
 * 收入来源
 *
 */
public class FamilyIncomeRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Replaced by the list passed to the constructor; element 0 is expected to hold the header
     * captions.
     */
    public ArrayList<FamilyIncomeSequenceBaseModel> dataList = new ArrayList<FamilyIncomeSequenceBaseModel>();
    int colorTitle;
    int colorData;
    private Activity activity;

    public FamilyIncomeRecordAdapter(Activity context,
                                     ArrayList<FamilyIncomeSequenceBaseModel> dataList) {
        activity = context;
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(this.context);

        // colorTitle is assigned three times, so it ends as #3366ff, the last value.
        colorTitle = Color.parseColor("#FF6633");
        colorTitle = Color.parseColor("#0B70D7");
        colorTitle = Color.parseColor("#3366ff");
        colorData = Color.BLACK;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Returns null for every position; getView reads rows from dataList directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle; the seven views are looked
        // up once and cached in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.adapter_family_income_record, null);

            holder = new ViewHolder();
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.bank_name = (TextView) convertView.findViewById(R.id.bank_name);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.account = (TextView) convertView.findViewById(R.id.account);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FamilyIncomeSequenceBaseModel model = dataList.get(position);
        // Colours are set on every bind because a recycled view may have shown the other kind of
        // row.
        if (position == 0) {
            holder.number.setText("");
            holder.time.setTextColor(colorTitle);
            holder.type.setTextColor(colorTitle);
            holder.bank_name.setTextColor(colorTitle);
            holder.count.setTextColor(colorTitle);
            holder.account.setTextColor(colorTitle);
            holder.name.setTextColor(colorTitle);
        } else {
            // The number equals the list position, so the first data row after the header reads
            // "1".
            holder.number.setText("" + position);
            holder.time.setTextColor(colorData);
            holder.type.setTextColor(colorData);
            holder.bank_name.setTextColor(colorData);
            holder.count.setTextColor(colorData);
            holder.account.setTextColor(colorData);
            holder.name.setTextColor(colorData);
        }
        if (position == 0) {
            holder.time.setText(model.time);
        } else {
            // Data rows drop the first two characters, so a 10-character time shows its last 8;
            // time must be non-null and at least 2 characters long.
            holder.time.setText(model.time.substring(2, model.time.length()));
        }
        holder.bank_name.setText(model.bname);

        // income and card must be non-null. An empty or blank value shows as empty.
        if (model.income.trim().length() > 0) {
            if (position > 0) {
                holder.count.setText(model.income + "元");
            } else {
                holder.count.setText(model.income);
            }

        } else {
            holder.count.setText("");
        }
        if (model.card.trim().length() > 0) {
            if (position > 0) {
                // For data rows a card of "1234" shows as "***1234".
                holder.account.setText("***" + model.card);
            } else {
                holder.account.setText(model.card);

            }
        } else {
            holder.account.setText("");
        }
        holder.name.setText(model.name);
        holder.type.setText(model.cname);
        return convertView;
    }

    /**
     * One per inflated row, stored in the row's tag.
     */
    class ViewHolder {
        TextView number;
        TextView time;
        TextView bank_name;
        TextView count;
        TextView account;
        TextView name;
        TextView type;
    }

}
