/*
 * A full-width popup with three buttons that slides in using a bottom-to-top animation style. Two
 * buttons pass clicks to the listener the caller supplies, so that listener must tell them apart
 * by the clicked view. The third button only dismisses the popup. The constructor inflates the
 * layout, wires the buttons and sets the popup's size, focus and animation. It also adds a touch
 * listener on the root view that closes the popup when a tap lifts in the blank area above the
 * inner pop_layout panel.
 */
package com.example.user.poverty2_1.wutongshiyou.popWindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.user.poverty2_1.R;

/**
 * 无他时有首页发表按钮弹出的pop
 */
public class WuShi_FaBiao_Pop extends PopupWindow {

    private Button btn_xiangce, btn_paizhao, btn_quxiao;
    private View mMenuView;

    public WuShi_FaBiao_Pop(Activity context, View.OnClickListener itemsonClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_wtsy_paizhao_xiangce, null);
        btn_xiangce = (Button) mMenuView.findViewById(R.id.wtsy_pop_xiangce);
        btn_paizhao = (Button) mMenuView.findViewById(R.id.wtsy_pop_paizhao);
        btn_quxiao = (Button) mMenuView.findViewById(R.id.wtsy_pop_quxiao);

        btn_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_xiangce.setOnClickListener(itemsonClick);
        btn_paizhao.setOnClickListener(itemsonClick);
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key events, such as the back key, instead of the
        // window behind it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupwindow_bottomtotop);

        // 点击弹出布局上方的空白区域时关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top is measured within the root view, so it marks where the blank
                // area ends. For example, with a top of 400, lifting at y = 250 dismisses the
                // popup, while lifting at y = 500 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including the DOWN and
                // MOVE events that precede the checked ACTION_UP.
                return true;
            }
        });
    }
}
