/*
 * Lets the user pick search criteria for favourites and hands them back to the calling activity as
 * a result, instead of running the search itself. Typing text and pressing the search button
 * returns type SEARCH_KEY with a keyWord extra. Tapping a category returns type SEARCH_TYPE with
 * status and cid extras. Both paths go through solveclick, which sets RESULT_OK and finishes. A
 * single reused Toast and a text watcher that shows or hides the clear button complete the screen.
 */
package com.example.user.poverty2_1.wodeshoucang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.poverty2_1.R;

public class shoucang_search extends Activity {
    private LinearLayout toolbar_cancle;
    private TextView toolbar_title;

    private EditText search_edit;
    private TextView search_cancle;
    private ImageView edit_cancle;
    private ListView search_list;

    private TextView jibenqingkuang;
    private TextView fupindangan;
    private TextView fupinanli;
    private TextView fupingongzuo;
    private TextView lingdaoguanzhu;
    private TextView dongtai;
    private TextView wutongshiyou;

    /**
     * Search parameters staged by setparams_key or setparams_type just before solveclick reads
     * them; they are null until set.
     */
    private String cid = null;
    private String keyWord = null;
    private String status = null;

    private Boolean LogEnble = true;
    private String LogFlag = "shoucang_search";

    /**
     * Values of the "type" extra that tell the caller which other extras the result holds.
     */
    public static final int SEARCH_KEY = 1;
    public static final int SEARCH_TYPE = 2;

    /**
     * Status codes match the adapter's row labels: 0 is a post, 1 an article and 2 a 五通十有 item.
     */
    private static final String DONGTAI = "0";
    private static final String WENZHANG = "1";

    private static final String WUTONGSHIYOU = "2";

    private EditChangedLisener edit_lisen = new EditChangedLisener();
    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_shoucang_search_toolbar_cancle:
                    finish();
                    break;
                case R.id.search_cancle:
                    String search_e = search_edit.getText().toString();
                    // Empty text only shows a toast and keeps the screen open.
                    if (search_e.equals("") || search_e == null) {
                        toast("请输入要搜索的内容");
                    } else {
                        setparams_key(search_edit.getText().toString());
                        solveclick(SEARCH_KEY);
                    }
                    break;
                case R.id.include_eidt_cancle:
                    search_edit.setText("");
                    break;
                //根据搜索区域处理搜索内容
                case R.id.shoucang_include_search_jbqk:
                    logtext("基本情况");
                    // Each article category sends status 1 with its own cid string, passed to the
                    // caller unchanged.
                    setparams_type("12", WENZHANG);
                    solveclick(SEARCH_TYPE);
                    break;
                case R.id.shoucang_include_search_fpda:
                    logtext("扶贫档案");
                    setparams_type("36", WENZHANG);
                    solveclick(SEARCH_TYPE);
                    break;
                case R.id.shoucang_include_search_fpal:
                    logtext("扶贫案例");
                    setparams_type("14", WENZHANG);
                    solveclick(SEARCH_TYPE);
                    break;
                case R.id.shoucang_include_search_fpgz:
                    logtext("扶贫工作");
                    setparams_type("16", WENZHANG);
                    solveclick(SEARCH_TYPE);
                    break;
                case R.id.shoucang_include_search_ldgz:
                    logtext("领导关注");
                    setparams_type("13", WENZHANG);
                    solveclick(SEARCH_TYPE);
                    break;
                case R.id.shoucang_include_search_dt:
                    // Posts and 五通十有 searches send an empty cid, so they filter by status alone.
                    setparams_type("", DONGTAI);
                    solveclick(SEARCH_TYPE);
                    logtext("动态");
                    break;
                case R.id.shoucang_include_search_wtsy:
                    logtext("五通十有");
                    setparams_type("", WUTONGSHIYOU);
                    solveclick(SEARCH_TYPE);
                    break;
            }
        }
    };
    private AdapterView.OnItemClickListener item_lisen = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    /**
     * A single Toast is reused, so a new message replaces the shown one instead of queuing behind
     * it.
     */
    private Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoucang_search);

        init();
    }

    @Override
    protected void onDestroy() {
        // Cancels any visible toast so it doesn't stay on screen after the activity is gone.
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        toolbar_cancle = (LinearLayout) findViewById(R.id.activity_shoucang_search_toolbar_cancle);
        toolbar_title = (TextView) findViewById(R.id.activity_shoucang_search_toolbar_title);

        search_edit = (EditText) findViewById(R.id.include_edit_search);
        search_cancle = (TextView) findViewById(R.id.search_cancle);
        edit_cancle = (ImageView) findViewById(R.id.include_eidt_cancle);
        search_list = (ListView) findViewById(R.id.activity_shoucang_search_list);

        jibenqingkuang = (TextView) findViewById(R.id.shoucang_include_search_jbqk);
        fupindangan = (TextView) findViewById(R.id.shoucang_include_search_fpda);
        fupinanli = (TextView) findViewById(R.id.shoucang_include_search_fpal);
        fupingongzuo = (TextView) findViewById(R.id.shoucang_include_search_fpgz);
        lingdaoguanzhu = (TextView) findViewById(R.id.shoucang_include_search_ldgz);
        dongtai = (TextView) findViewById(R.id.shoucang_include_search_dt);
        wutongshiyou = (TextView) findViewById(R.id.shoucang_include_search_wtsy);

        toolbar_cancle.setOnClickListener(lisen);

        search_cancle.setOnClickListener(lisen);
        search_edit.addTextChangedListener(edit_lisen);
        edit_cancle.setOnClickListener(lisen);
        search_list.setOnItemClickListener(item_lisen);

        jibenqingkuang.setOnClickListener(lisen);
        fupindangan.setOnClickListener(lisen);
        fupinanli.setOnClickListener(lisen);
        fupingongzuo.setOnClickListener(lisen);
        lingdaoguanzhu.setOnClickListener(lisen);
        dongtai.setOnClickListener(lisen);
        wutongshiyou.setOnClickListener(lisen);
    }

    private void setparams_key(String text) {
        keyWord = text;
    }

    private void setparams_type(String cid, String status) {
        this.status = status;
        this.cid = cid;
    }

    /**
     * Packs the staged parameters into the result for the given type and closes the screen; for
     * SEARCH_TYPE the keyword is left out, and for SEARCH_KEY the status and cid are left out.
     */
    private void solveclick(int type) {
        Intent intent = new Intent();
        if (type == SEARCH_TYPE) {
            intent.putExtra("status", status);
            intent.putExtra("cid", cid);
        } else if (type == SEARCH_KEY) {
            intent.putExtra("keyWord", keyWord);
        }

        // The type extra is always set, so the caller can branch on it before reading the others.
        intent.putExtra("type", type);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //Edit文字改变监听内部类
    public class EditChangedLisener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Shows the clear icon only while the field holds text; the check reads the EditText
         * itself, not the s argument.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!search_edit.getText().toString().equals("")) {
                edit_cancle.setVisibility(View.VISIBLE);
            } else {
                edit_cancle.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Writes to logcat under the shoucang_search tag only while LogEnble is true.
     */
    private void logtext(String text) {
        if (LogEnble) {
            Log.i(LogFlag, text);
        }
    }

    /**
     * Creates the Toast lazily on the application context, then only changes its text on later
     * calls.
     */
    private void toast(String text) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
