/*
 * A full-width popup that shows a ListView backed by a caller-supplied adapter, forwards item
 * clicks to the caller's listener and then closes. The constructor stores the adapter, context and
 * listener before calling init, because init inflates the layout, injects the annotated list field
 * and binds both to it. A touch released below the list's bottom edge also closes the popup.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.user.poverty2_1.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

//city---->省市区，这里命名为city是方便理解他就是城市的意思，实际上只是个ListView．
public class WuShi_PopListView extends PopupWindow {
    /**
     * Filled by ViewUtils.inject in init and null before that, so nothing may use it until
     * injection has run.
     */
    @ViewInject(R.id.pop_city)
     private ListView mListCity;
    private Context _context;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mListener;
    public WuShi_PopListView(Activity context,ListAdapter adapter,AdapterView.OnItemClickListener listener){
        super(context);
        this.mAdapter=adapter;
        _context=context;
        this.mListener=listener;

        init();
    }
    private void init(){
        View rootView =LayoutInflater.from(_context).inflate(R.layout.widget_pop_list,null);
        // Injection must come before the setAdapter call below, or mListCity is still null.
        ViewUtils.inject(this, rootView);
        mListCity.setAdapter(mAdapter);
        //list内的item点击后，byebye了PopWindow
        mListCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener runs first, while the popup is still showing, and only
                // then does dismiss run.
                mListener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });

        setContentView(rootView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the popup take touch and key input ahead of the window behind it.
        setFocusable(true);

        // A translucent dark colour fills the popup's area outside the list.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are in the root view's coordinates. For example, with the list's
                // bottom at 600 a release at y=700 dismisses the popup and a release at y=300 does
                // not. Returning true consumes every touch on the root view.
                int height = mListCity.getBottom();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){

                    //点在列表下方时隐藏弹窗
                    if(y>height){
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

}
