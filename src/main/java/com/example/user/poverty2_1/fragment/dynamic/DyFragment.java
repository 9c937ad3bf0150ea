/*
 * Shows one paged list, either articles or dynamics depending on type. Types of 12 and above are
 * article categories sent as "cid"; the others are dynamics, sent as "mark" with an optional area
 * code. req picks its endpoint through url() and posts the credentials, page and filters.
 * refreshData then parses the reply into articles or dynamics, replacing the list on page 1 and
 * appending on later pages, and DyAdapter redraws from whichever list isArticle selects. EventBus
 * is registered from onCreate to onDestroy. Area, upload, delete and DynamicEvent events all end
 * in refresh, which does nothing until onCreateView has built the view and otherwise reloads page
 * 1.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.ListViewInnerGridAdapter;
import com.example.user.poverty2_1.eventmodel.ArticleDeleteEvent;
import com.example.user.poverty2_1.eventmodel.DynamicUploadResultEvent;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.CollectJson;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.DynamicEvent;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.JsonArticle;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.JsonDynamic;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.modelm.Article;
import com.example.user.poverty2_1.modelm.Dynamic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态 / 文章列表。type "1" "2" "3" 是 DynamicFragment 的动态页（我的动态、动态列表、乡镇动态），
 * 12 以上是文章分类（12 基本情况，13 / 57 领导关注，14 扶贫故事，36 扶贫档案，52 扶贫案例）。
 * 下拉刷新第一页，上拉加载下一页；点文章打开 ArticleDetailActivity。
 */
public class DyFragment extends FragmentBase {
    View view;
    PullToRefreshListView mPullRefreshListView;
    ListView listView;
    DyAdapter adapter;
    List<Dynamic> dynamics = new ArrayList<Dynamic>();
    List<Article> articles = new ArrayList<Article>();
    UserInfo info = null;
    /**
     * Filled from the cached user in onCreateView before the first req; the password is stored
     * already MD5-hashed.
     */
    String userName = "";
    String userPassword = "";
    String mid = "";
    /**
     * Page being requested. Pull down sets it to 1 and pull up adds 1; a failed or empty later
     * page steps it back.
     */
    int pageNo = 1;
    String limit = "10";
    /**
     * Area codes taken from SearchDataEvent, where empty means unset. Only the most specific
     * non-empty one is sent, and only for dynamics.
     */
    String xiancode = "";
    String xiangcode = "";
    String cuncode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        info = MLAppDiskCache.getUser();
        userName = info.name;
        userPassword = MLStrUtil.MD5(info.pwd);
        mid = info.mid;
        view = inflater.inflate(R.layout.fragment_dy, container, false);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_view_dy);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                pageNo = 1;
                req();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                pageNo += 1;
                req();
            }
        });
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the pull header
                if (!isArticle() || position < 1 || position > articles.size()) {
                    return;
                }
                Article article = articles.get(position - 1);
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                // "id" carries the article's content field as it stands.
                intent.putExtra("id", article.content);
                intent.putExtra("title", article.title);
                // "mt" packs six values joined by commas in this order: type, mid, post_id,
                // collection_id, weiba_id and post_uid. A null field appears as the text null.
                intent.putExtra("mt", type + "," + mid + "," + article.post_id + "," + article.collection_id + ","
                        + article.weiba_id + "," + article.post_uid);
                startActivity(intent);
            }
        });
        listView = mPullRefreshListView.getRefreshableView();
        adapter = new DyAdapter();
        mPullRefreshListView.setAdapter(adapter);
        req();
        return view;
    }

    /** Types 12 and above are article categories; 1 to 3 are dynamics. */
    boolean isArticle() {
        try {
            // A non-numeric or null type makes parseInt throw, and the list then counts as
            // dynamics.
            return Integer.parseInt(type) >= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    String url() {
        if (isArticle()) {
            // Leader articles come from "13" or "57" and archive articles from "36"; every other
            // category uses the general article endpoint.
            if (type.equals("13") || type.equals("57")) {
                return HttpConst.article_get_Leader;
            }
            if (type.equals("36")) {
                return HttpConst.article_get_DangAn;
            }
            return HttpConst.article_get;
        }
        // For dynamics the user type decides first: user types 0 and 2 each have their own
        // endpoint whatever the type. Only other user types choose by type, with "1" getting the
        // user's own list.
        if (HttpConst.userType == 0) {
            return HttpConst.dynamic_leader_get;
        }
        if (HttpConst.userType == 2) {
            return HttpConst.HELP_PEOPLE_COUNTY_DYNAMIC;
        }
        return type.equals("1") ? HttpConst.dynamic_get : HttpConst.dynamic_other_get;
    }

    public void req() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", userName);
        params.addBodyParameter("password", userPassword);
        params.addBodyParameter("page", pageNo + "");
        params.addBodyParameter("limit", limit);
        if (isArticle()) {
            params.addBodyParameter("cid", type);
        } else {
            params.addBodyParameter("mark", type);
            // A village code beats a town code, which beats a county code. At most one is sent,
            // and none when all three are empty.
            if (cuncode.length() > 0) {
                params.addBodyParameter("cuncode", cuncode);
            } else if (xiangcode.length() > 0) {
                params.addBodyParameter("xiangcode", xiangcode);
            } else if (xiancode.length() > 0) {
                params.addBodyParameter("xiancode", xiancode);
            }
        }
        // Captured at send time, so refreshData chooses between clearing and appending by the page
        // this reply answers, not by pageNo after later pulls.
        final int page = pageNo;
        httpUtils.send(HttpRequest.HttpMethod.POST, url(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(getClass().getSimpleName(), "发送请求失败");
                // A failed later page steps pageNo back so the next pull up retries it; page 1
                // stays 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                refreshingComplete();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.net_work_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                refreshData(responseInfo.result, page);
                // Runs whatever refreshData did, including its early returns, so the spinner
                // always stops after a reply.
                refreshingComplete();
            }
        });
    }

    void refreshData(String result, int page) {
        // The reply may come after the fragment was detached; the lists are then left alone.
        if (getActivity() == null) {
            return;
        }
        int size;
        try {
            if (isArticle()) {
                JsonArticle json = JSON.parseObject(result, JsonArticle.class);
                // A non-200 code or a missing info keeps the current list and shows a failure
                // toast.
                if (json.code != 200 || json.info == null) {
                    Toast.makeText(getActivity(), R.string.request_data_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (page == 1) {
                    articles.clear();
                }
                articles.addAll(json.info);
                size = json.info.size();
            } else {
                JsonDynamic json = JSON.parseObject(result, JsonDynamic.class);
                if (json.code != 200 || json.info == null) {
                    Toast.makeText(getActivity(), R.string.request_data_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (page == 1) {
                    dynamics.clear();
                }
                dynamics.addAll(json.info);
                size = json.info.size();
            }
        } catch (Exception e) {
            // Parse errors are only logged, and the list and adapter stay unchanged.
            Log.i(getClass().getSimpleName(), e.toString());
            return;
        }
        // Notified before the size check, so an empty page 1 leaves an empty list on screen.
        adapter.notifyDataSetChanged();
        // An empty later page sets pageNo back to page - 1 and reports there is no more. Example:
        // page 4 is empty, pageNo becomes 3, and the next pull up asks for 4 again. An empty first
        // page shows the no-data toast instead.
        if (size == 0) {
            if (page > 1) {
                pageNo = page - 1;
                Toast.makeText(getActivity(), R.string.dy_no_more, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    void refreshingComplete() {
        // Null until onCreateView has set it.
        if (mPullRefreshListView != null) {
            mPullRefreshListView.onRefreshComplete();
        }
    }

    /** Back to page 1 when the view is up. */
    void refresh() {
        // Sticky events delivered when onCreate registers arrive before the view exists. They only
        // store their state here, and the first req in onCreateView picks it up.
        if (view == null) {
            return;
        }
        pageNo = 1;
        req();
    }

    /**
     * 转发文章：把文章转成自己的一条动态。
     */
    public void zhuanfa(final Activity activity, String postId) {
        // Reads a fresh user and reports through the given activity, without using the fragment's
        // fields or view.
        UserInfo user = MLAppDiskCache.getUser();
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", user.name);
        params.addBodyParameter("password", MLStrUtil.MD5(user.pwd));
        params.addBodyParameter("mid", user.mid);
        params.addBodyParameter("post_id", postId);
        httpUtils.send(HttpRequest.HttpMethod.POST, HttpConst.getWeiba_repost, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(activity, R.string.net_work_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CollectJson json = JSON.parseObject(responseInfo.result, CollectJson.class);
                Toast.makeText(activity, json.msg, Toast.LENGTH_SHORT).show();
                // The server's message is shown whatever the code. Only a "200" code posts a
                // sticky DynamicUploadResultEvent, which onUploadEvent takes in order to reload
                // page 1.
                if (json.code.equalsIgnoreCase("200")) {
                    EventBus.getDefault().postSticky(new DynamicUploadResultEvent("1"));
                }
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDynamicEvent(@NonNull DynamicEvent event) {
        refresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onArticleDeleteEvent(@NonNull ArticleDeleteEvent event) {
        // Only article lists consume the delete event. A dynamic list leaves it sticky for an
        // article list that registers later.
        if (isArticle()) {
            EventBus.getDefault().removeStickyEvent(event);
            refresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUploadEvent(@NonNull DynamicUploadResultEvent event) {
        // Removed before refreshing, so a later registration does not handle the same upload
        // again.
        EventBus.getDefault().removeStickyEvent(event);
        refresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPlace(@NonNull SearchDataEvent event) {
        // A null county or the fixed code counts as no county filter, and a null street or village
        // becomes empty. All three are stored before refresh, so a sticky event received at
        // registration sets the filter for the first req.
        xiancode = event.codeCounty == null || event.codeCounty.equals("371600000000") ? "" : event.codeCounty;
        xiangcode = event.codeStreet == null ? "" : event.codeStreet;
        cuncode = event.codeCun == null ? "" : event.codeCun;
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10002 with RESULT_OK reloads page 1; any other result is ignored.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    static String time(String seconds) {
        try {
            // Treats the value as seconds since the epoch and multiplies by 1000 for Date. A
            // non-numeric value is returned unchanged, and null, which also throws
            // NumberFormatException, becomes empty.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return seconds == null ? "" : seconds;
        }
    }

    /**
     * Serves whichever list isArticle picks, each kind with its own row layout, both inflated from
     * the fragment's activity.
     */
    class DyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return isArticle() ? articles.size() : dynamics.size();
        }

        @Override
        public Object getItem(int position) {
            return isArticle() ? articles.get(position) : dynamics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (isArticle()) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dy_article_item, parent, false);
                }
                Article article = articles.get(position);
                ((TextView) convertView.findViewById(R.id.text_title)).setText(article.title);
                ((TextView) convertView.findViewById(R.id.text_time)).setText(time(article.post_time));
                return convertView;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dy_dynamic_item, parent, false);
            }
            Dynamic dynamic = dynamics.get(position);
            ((TextView) convertView.findViewById(R.id.text_name)).setText(dynamic.uname);
            ((TextView) convertView.findViewById(R.id.text_depart)).setText(dynamic.departname);
            ((TextView) convertView.findViewById(R.id.text_time)).setText(time(dynamic.time));
            ((TextView) convertView.findViewById(R.id.text_content)).setText(dynamic.content);
            GridView grid = (GridView) convertView.findViewById(R.id.grid_images);
            List<String> images = dynamic.image == null ? new ArrayList<String>() : dynamic.image;
            // A new grid adapter is made on each bind. The comma-joined urls ("a,b,") that the
            // picture viewer needs are set on it before the grid receives it.
            ListViewInnerGridAdapter gridAdapter = new ListViewInnerGridAdapter(getActivity(), images);
            StringBuilder str = new StringBuilder();
            for (String image : images) {
                str.append(image).append(",");
            }
            gridAdapter.joinedUrls = str.toString();
            grid.setAdapter(gridAdapter);
            // a grid inside a list row does not measure its own rows: three pictures a row, 84dp each
            ViewGroup.LayoutParams lp = grid.getLayoutParams();
            // Rows round up. 4 pictures give (4+2)/3 = 2 rows, that is 2 × 84dp, or 336px at
            // density 2. No pictures give height 0, and the grid is hidden.
            lp.height = (int) (((images.size() + 2) / 3) * 84 * getResources().getDisplayMetrics().density);
            grid.setLayoutParams(lp);
            grid.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }
}
