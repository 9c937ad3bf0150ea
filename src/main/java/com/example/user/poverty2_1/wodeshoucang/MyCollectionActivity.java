/*
 * onCreate binds the views, builds the adapter around one shared shoucang_data and calls
 * RefreshData for page 1. load() posts the credentials, page and any filter to the search or
 * get-all address, then merges the reply into data.info. onActivityResult sets or swaps the filter
 * and reloads. onBackPressed clears an active filter before it lets the screen close. page, the
 * three filter fields and data.info are shared by all of these steps, and each reload resets page
 * to 1.
 */
package com.example.user.poverty2_1.wodeshoucang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.ArticleDetailActivity;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.utils.WpsUtils;
import com.example.user.poverty2_1.wodeshoucang.adapter.wodeshoucang_zong_adapter;
import com.example.user.poverty2_1.wodeshoucang.model.shoucang_data;
import com.example.user.poverty2_1.wodeshoucang.model.shoucang_data_info;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 我的收藏: the user's collected dynamics, articles and five-ten entries (label 0, 1, 2), page by page. The search
 * screen (shoucang_search) hands back a keyword or a category, which filters the list until back is pressed. A row's
 * popup (wode_shoucang_pop) shares or removes it and then calls RefreshData(); an article row opens the article.
 */
public class MyCollectionActivity extends Activity {
    /**
     * Request codes that tell the search screen's result apart from a return from an opened
     * article.
     */
    private static final int REQUEST_SEARCH = 1;
    private static final int REQUEST_OPEN = 2;
    /**
     * Page size, sent as a string with every request.
     */
    private static final String LIMIT = "10";

    /**
     * When the row popup was last closed; the adapter opens a new one only 300 ms after it.
     */
    public long popIsShow = 0;

    /**
     * Read once when the activity is created; its name and pwd go with every request.
     */
    private UserInfo info = MLAppDiskCache.getUser();
    private TextView title;
    private TextView empty;
    private PullToRefreshListView list;
    /**
     * The single object the adapter holds; pages are appended to its info list and page 1 replaces
     * it.
     */
    private shoucang_data data;
    private wodeshoucang_zong_adapter adapter;
    /**
     * One-based; a pull-up raises it before loading, and an empty or failed later page lowers it
     * again.
     */
    private int page = 1;

    //搜索条件：关键字，或者类别(status)和文章分类(cid)
    private String keyWord = null;
    /**
     * A non-null status marks a category search; cid is only sent together with it.
     */
    private String status = null;
    private String cid = null;

    /**
     * One reused Toast, so quick messages replace one another instead of queueing.
     */
    private Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);

        title = (TextView) findViewById(R.id.my_collection_title);
        empty = (TextView) findViewById(R.id.my_collection_empty);
        list = (PullToRefreshListView) findViewById(R.id.my_collection_list);
        findViewById(R.id.my_collection_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.my_collection_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MyCollectionActivity.this, shoucang_search.class), REQUEST_SEARCH);
            }
        });

        data = new shoucang_data();
        // Starting with an empty list lets load() clear and addAll without a null check.
        data.info = new ArrayList<shoucang_data_info>();
        adapter = new wodeshoucang_zong_adapter(this, data);
        list.setAdapter(adapter);
        // BOTH turns on pull-down (reload page 1) and pull-up (next page).
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                RefreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                load();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken through the list view itself, so header rows the
                // pull-to-refresh list adds don't shift the position.
                open((shoucang_data_info) parent.getItemAtPosition(position));
            }
        });

        RefreshData();
    }

    /**
     * Loads the first page again (after a removal, a search or a pull-down).
     */
    public void RefreshData() {
        page = 1;
        load();
    }

    private void load() {
        // A keyword or a status switches to the search address; cid alone never does.
        boolean search = keyWord != null || status != null;
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", info.name);
        // The stored password is sent as its MD5 hash, never in plain text.
        params.addBodyParameter("password", MLStrUtil.MD5(info.pwd));
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("limit", LIMIT);
        if (keyWord != null) {
            params.addBodyParameter("keyWord", keyWord);
        }
        if (status != null) {
            params.addBodyParameter("status", status);
            params.addBodyParameter("cid", cid);
        }
        HttpUtils httpUtils = new HttpUtils();
        // Cache expiry 0 makes each request reach the server; otherwise a reload after a removal
        // could return the earlier cached list.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.POST, search ? HttpConst.mycollect_search : HttpConst.mycollect_get_all,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The refresh indicator is stopped before parsing, so it also stops on an
                        // error code or a parse failure.
                        list.onRefreshComplete();
                        try {
                            JSONObject json = JSON.parseObject(responseInfo.result);
                            // A non-200 code shows the server's info message and leaves the list
                            // as it was.
                            if (json.getIntValue("code") != 200) {
                                toast(json.getString("info"));
                                return;
                            }
                            shoucang_data more = JSON.parseObject(responseInfo.result, shoucang_data.class);
                            // Page 1 replaces the list. A later page that comes back empty steps
                            // page back, e.g. an empty page 3 sets page to 2, so the next pull-up
                            // asks for 3 again.
                            if (page == 1) {
                                data.info.clear();
                            } else if (more.info == null || more.info.isEmpty()) {
                                page--;
                                toast("没有更多收藏了");
                            }
                            // On page 1 a missing info leaves the list cleared, and the empty
                            // label then shows.
                            if (more.info != null) {
                                data.info.addAll(more.info);
                            }
                            adapter.setData(data);
                            empty.setVisibility(data.info.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (Exception e) {
                            toast(getString(R.string.request_data_fail));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        list.onRefreshComplete();
                        // Only pages after the first are stepped back; page 1 stays 1.
                        if (page > 1) {
                            page--;
                        }
                        toast(getString(R.string.net_work_error));
                    }
                });
    }

    /**
     * An article opens in the article screen, or, when it is a document, in WPS. Dynamics and five-ten entries show
     * all they have in the row (their pictures open from the row).
     */
    private void open(shoucang_data_info item) {
        // Only label 1 (article) opens anything; null and the other labels are ignored.
        if (item == null || item.label != 1) {
            return;
        }
        // A non-empty pdf_url means the article is a document, and it opens in WPS instead of the
        // article screen.
        if (item.pdf_url != null && !item.pdf_url.equals("")) {
            new WpsUtils(this).open(item.pdf_url);
            return;
        }
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        intent.putExtra("id", item.content);
        intent.putExtra("title", item.title);
        // Six comma-separated values in this fixed order, with weiba_id both first and fifth.
        intent.putExtra("mt", item.weiba_id + "," + info.mid + "," + item.post_id + "," + item.collection_id
                + "," + item.weiba_id + "," + item.post_uid);
        // Started for result so that the return reloads the list, which catches a removal made
        // inside the article.
        startActivityForResult(intent, REQUEST_OPEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled search, or one without data, leaves the current filter unchanged.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && intent != null) {
            // SEARCH_KEY means a keyword search and any other type a category search; each branch
            // clears the other kind, so the two never combine.
            if (intent.getIntExtra("type", 0) == shoucang_search.SEARCH_KEY) {
                keyWord = intent.getStringExtra("keyWord");
                status = null;
                cid = null;
            } else {
                keyWord = null;
                status = intent.getStringExtra("status");
                cid = intent.getStringExtra("cid");
            }
            title.setText(R.string.mine_search_result);
            RefreshData();
        } else if (requestCode == REQUEST_OPEN) {
            //文章页里可能取消了收藏
            RefreshData();
        }
    }

    @Override
    public void onBackPressed() {
        // While a filter is active, back clears it and reloads the full list; only the next press
        // leaves the screen.
        if (keyWord != null || status != null) {
            keyWord = null;
            status = null;
            cid = null;
            title.setText(R.string.mine_my_collection);
            RefreshData();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so a pending message doesn't linger after the screen is gone.
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows msg in the shared Toast, creating it on first use and changing its text afterwards.
     */
    public void toast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
