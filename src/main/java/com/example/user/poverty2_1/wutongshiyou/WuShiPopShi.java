/*
 * Inflates a layout holding two buttons and registers one shared click listener on both; its
 * switch has only a default branch.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.user.poverty2_1.R;

public class WuShiPopShi extends Activity {
    private Button xianqu;
    private Button xiangzhen;

    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wtsy_pop_shi);
        // init must follow setContentView, because findViewById searches only the inflated layout.
        init();
    }

    private void init() {
        xianqu = (Button) findViewById(R.id.wtsy_pop_shi_xian);
        xiangzhen = (Button) findViewById(R.id.wtsy_pop_shi_xiang);
        xianqu.setOnClickListener(lisen);
        xiangzhen.setOnClickListener(lisen);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
