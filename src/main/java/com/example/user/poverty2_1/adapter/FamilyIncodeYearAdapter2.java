/*
 * RecyclerView adapter that shows FamilyIncome entries as key/value rows, and under each entry one
 * nested key/value row per child. onCreateViewHolder inflates a row and attaches a single click
 * listener to it. That listener looks up the holder's position when the click happens and passes
 * the position, the item and the view to the OnItemClickListener. onBindViewHolder fills the row's
 * own texts and rebuilds its nested rows. The list, context and listener can all be replaced
 * through setters, and these setters only swap the reference.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IViewHolder;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.entity.FamilyIncome;

import java.util.LinkedList;

/**
 * 家庭收入/支出
 */
public class FamilyIncodeYearAdapter2 extends RecyclerView.Adapter<IViewHolder> {

    /**
     * Backing list, read both when binding and when a row is clicked; a null list counts as zero
     * items.
     */
    private LinkedList<FamilyIncome> familyIncomeLinkedList;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Used only to inflate the nested child rows; the main row inflates from the parent's context.
     */
    private Context mContext;

    public FamilyIncodeYearAdapter2(LinkedList<FamilyIncome> familyIncomeLinkedList, Context context, OnItemClickListener onItemClickListener) {
        this.familyIncomeLinkedList = familyIncomeLinkedList;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    public LinkedList<FamilyIncome> getFamilyIncomeLinkedList() {
        return familyIncomeLinkedList;
    }

    public void setFamilyIncomeLinkedList(LinkedList<FamilyIncome> familyIncomeLinkedList) {
        this.familyIncomeLinkedList = familyIncomeLinkedList;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_family_income_year, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is set once per holder, not on every bind, and reads the position at click
        // time, so it follows whichever item the holder currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.getIAdapterPosition(), familyIncomeLinkedList.get(holder.getIAdapterPosition()), v, null);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        FamilyIncome familyIncome = familyIncomeLinkedList.get(position);
        TextView tvKey = (TextView) holder.itemView.findViewById(R.id.key);
        TextView tvValue = (TextView) holder.itemView.findViewById(R.id.value);
        LinearLayout linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.child_content);
        // Rows with a non-null child list get one nested row per child, using the same row layout;
        // a reused holder first drops the rows of the item it showed before.
        linearLayout.removeAllViews();
        if (familyIncome.getChild() != null) {
            linearLayout.setVisibility(View.VISIBLE);
            for (FamilyIncome child : familyIncome.getChild()) {
                // Inflated with a null root, so the layout_* attributes on the XML root are not
                // applied to the nested row.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_family_income_year, null);
                TextView childTvKey = (TextView) itemView.findViewById(R.id.key);
                TextView childTvValue = (TextView) itemView.findViewById(R.id.value);
                // A null explain or value leaves that TextView's text unchanged rather than
                // clearing it.
                if (child.getExplain() != null) {
                    childTvKey.setText(child.getExplain());
                }
                if (child.getValue() != null) {
                    childTvValue.setText(child.getValue());
                }
                linearLayout.addView(itemView);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        if (familyIncome.getExplain() != null) {
            tvKey.setText(familyIncome.getExplain());
        }
        if (familyIncome.getValue() != null) {
            tvValue.setText(familyIncome.getValue());
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a list that was never set or was set to null.
        return familyIncomeLinkedList == null ? 0 : familyIncomeLinkedList.size();
    }

    /**
     * Adds nothing to IViewHolder; bind looks up the views by id each time.
     */
    static class ViewHolder extends IViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
