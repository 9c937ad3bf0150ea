/*
 * Backs a RecyclerView list of AreasData entries, one row per entry, showing its name. The row
 * whose code matches currentAreasData is drawn in red and every other row in black. A click on a
 * row is passed to the OnItemClickListener together with the row's position, its AreasData, the
 * clicked view and the name of locationType. The list, the selection, the location type and the
 * listener are all plain fields set from outside, and they are read each time a row is bound or
 * clicked.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.IViewHolder;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.LocationFilterFragment;
import com.example.user.poverty2_1.modelm.AreasData;

import java.util.LinkedList;

public class LocationListAdapter extends RecyclerView.Adapter<IViewHolder> {

    static class ViewHolder extends IViewHolder{

        public ViewHolder(View view){
            super(view);
        }
    }
    /**
     * Its name() is sent with every click, so it must be set before a click reaches a non-null
     * listener.
     */
    private LocationFilterFragment.LocationType locationType;
    private Context mContext;
    private LinkedList<AreasData> areasDataLinkedList;
    /**
     * Selection marker, matched by code rather than by reference, so a different AreasData object
     * with the same code still highlights the row.
     */
    private AreasData currentAreasData;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public LocationFilterFragment.LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationFilterFragment.LocationType locationType) {
        this.locationType = locationType;
    }

    public AreasData getCurrentAreasData() {
        return currentAreasData;
    }

    public void setCurrentAreasData(AreasData currentAreasData) {
        this.currentAreasData = currentAreasData;
    }

    /**
     * The list is taken as a raw LinkedList and stored as given, so its element type is not
     * checked here.
     */
    public LocationListAdapter(Context mContext,LinkedList areasDataLinkedList){
        this.areasDataLinkedList = areasDataLinkedList;
        this.mContext = mContext;
    }

    public LinkedList<AreasData> getAreasDataLinkedList(){
        return areasDataLinkedList;
    }

    public void setAreasDataLinkedList(LinkedList<AreasData> areasDataLinkedList) {
        this.areasDataLinkedList = areasDataLinkedList;
    }




    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.location_fragment_item_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // One listener is attached per inflated view, and it looks up the holder's position only
        // when clicked, so recycled views report the row they currently show.
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.getIAdapterPosition(), areasDataLinkedList.get(viewHolder.getIAdapterPosition()), v, locationType.name());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(IViewHolder itemHolder, int position) {
        AreasData areasData = areasDataLinkedList.get(position);
        TextView textView = (TextView) itemHolder.itemView.findViewById(R.id.name);
        ImageView image = (ImageView)itemHolder.itemView.findViewById(R.id.select);
        // A row turns red only if a selection exists and its code equals this row's code; for
        // example, a selection with code "A" marks only rows whose code is also "A".
        // areasData.code must be non-null.
        if(currentAreasData!=null&&areasData.code.equals(currentAreasData.code)){
            // mContext supplies the colour resources, so it must be non-null even though inflation
            // uses the parent's context.
            textView.setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        textView.setText(areasData.name);
    }

    /**
     * A null list counts as empty, so no row is bound until a list is set.
     */
    public int getItemCount() {
        return areasDataLinkedList == null ? 0 : areasDataLinkedList.size();
    }
}
