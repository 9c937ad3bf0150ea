/*
 * Shows one post, whose HTML body arrives in the "id" extra. The body is rendered twice: in a
 * TextView via Html.fromHtml on a background thread, and in a WebView. A drop-down menu offers
 * collect or uncollect, share, forward through a DyFragment, and delete, using post fields from
 * the comma-separated "mt" extra. Collect and delete are form POSTs sent with the cached user's
 * credentials. A successful delete posts a sticky ArticleDeleteEvent and closes the activity; a
 * successful collect toggle takes the menu label from the server's collection id.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.HomeAreaAdapter;
import com.example.user.poverty2_1.eventmodel.ArticleDeleteEvent;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.CollectJson;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.modelm.AreasData;
import com.example.user.poverty2_1.utils.CommonUtil;
import com.example.user.poverty2_1.utils.WebViewUtils;
import com.example.user.poverty2_1.wutongshiyou.WuShi_PopListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleDetailActivity extends Activity {
    TextView tvTitle;
    TextView tvContent;
    WebView webView;
    ImageView ivBack;
    ImageView ivopt;
    /**
     * Despite its name, this holds the HTML body from the "id" extra. It is parsed for tvContent,
     * loaded into the WebView and passed to the share action.
     */
    String id = "";
    String title = "";
    /**
     * Comma-separated post fields from the "mt" extra; onCreate splits them into type, mid,
     * postid, collectionid, table and postuid.
     */
    String mt = "";
    String type = "";
    String mid = "";
    String postid = "";
    /**
     * "-1" means the post is not collected; any other value is the id that the cancel request
     * sends.
     */
    String collectionid = "";
    String table = "";
    String postuid = "";
    /**
     * Screen width in pixels; downloaded body images are scaled to it.
     */
    int width;
    int height;
    DyFragment df;
    UserInfo info = null;
    /**
     * Sent as "code", with userPassword as "password", in every collect and delete request.
     */
    String userName = "";
    String userPassword = "";
    private HomeAreaAdapter mAdapterArea;
    private WuShi_PopListView popup;
    private List<AreasData> dataParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        tvTitle = (TextView) findViewById(R.id.text_title);
        tvContent = (TextView) findViewById(R.id.text_content);
        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivopt = (ImageView) findViewById(R.id.image_opt);
        ivopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu 800 pixels to the right of the tapped button.
                popup.showAsDropDown(v, 800, 0);
            }
        });
        // Needs a cached user, because name, password and mid are read from it at once.
        info = MLAppDiskCache.getUser();
        userName = info.name;
        // The password is sent as the value MLStrUtil.MD5 returns, not as stored.
        userPassword = MLStrUtil.MD5(info.pwd);
        // This is only a default; the second mt field replaces it whenever extras are present.
        mid = info.mid;
        // Used only for its zhuanfa forward action. type starts at "12" and takes the first mt
        // field when extras exist.
        df = new DyFragment();
        df.type = "12";

        // Menu rows in display order. The click handler goes by position, so index 0 is collect, 1
        // share, 2 forward and 3 delete; it never reads the code fields.
        dataParent = new ArrayList<>();
        AreasData collectItem = new AreasData();
        collectItem.code = "1";
        collectItem.name = "收藏";
        dataParent.add(collectItem);

        AreasData shareItem = new AreasData();
        shareItem.code = "2";
        shareItem.name = "分享";
        dataParent.add(shareItem);

        AreasData forwardItem = new AreasData();
        forwardItem.code = "3";
        forwardItem.name = "转发";
        dataParent.add(forwardItem);

        AreasData deleteItem = new AreasData();
        deleteItem.code = "4";
        deleteItem.name = "删除";
        dataParent.add(deleteItem);

        mAdapterArea = new HomeAreaAdapter(ArticleDetailActivity.this, R.layout.widget_pop_lv_item);
        mAdapterArea.setData(dataParent);
        popup = new WuShi_PopListView(ArticleDetailActivity.this, mAdapterArea
                , new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (position == 0) {
                    // postid is passed as both post_id and comment_id, and table is sent as
                    // weiba_id.
                    shoucang(ArticleDetailActivity.this, postid, table, postid, postuid, collectionid);

                } else if (position == 1) {
                    // Passes id, the HTML body, to CommonUtil.shareMsg together with a fixed title
                    // and text.
                    CommonUtil.shareMsg(ArticleDetailActivity.this, "分享到...", "这是一条分享", ArticleDetailActivity.this.id, null);
                } else if (position == 2) {
                    df.zhuanfa(ArticleDetailActivity.this, postid);
                } else if (position == 3) {
                    // weiba_id is passed empty; the delete request sends only the user fields, mid
                    // and the post id.
                    deleteArticle(ArticleDetailActivity.this, mid, postid, "");
                }
            }
        });

        // Without extras, nothing is loaded and the menu actions use the default empty post
        // fields.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            id = b.getString("id");
            title = b.getString("title");
            mt = b.getString("mt");
            Log.i("title", title);
            Log.i(getClass().getSimpleName(), id);

            // mt needs at least six fields. For example, "t,m,p,-1,w,u" gives type t, mid m,
            // postid p, collectionid -1 (not collected), table w and postuid u. Fewer fields throw
            // ArrayIndexOutOfBoundsException.
            String[] inits = mt.split(",");
            type = inits[0];
            mid = inits[1];
            postid = inits[2];
            collectionid = inits[3];
            table = inits[4];
            postuid = inits[5];

            df.type = type;

            // "收藏" offers collecting when the id is "-1"; "取消收藏" offers cancelling otherwise.
            if (collectionid.equalsIgnoreCase("-1")) {
                dataParent.get(0).name = "收藏";
            } else {
                dataParent.get(0).name = "取消收藏";
            }
            mAdapterArea.notifyDataSetChanged();

            tvTitle.setText(title);
            // Html.fromHtml with an ImageGetter downloads each image over the network, so it runs
            // off the main thread. The result comes back through MyHandler as message 0x101.
            final MyHandler myHandler = new MyHandler(ArticleDetailActivity.this);
            new Thread(new Runnable() {
                // Obtained once, for the single send at the end of run.
                Message msg = Message.obtain();

                @Override
                public void run() {
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {

                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            URL url;
                            try {
                                // A malformed URL or a failed download is only logged, and null is
                                // returned for that image.
                                url = new URL(source);
                                drawable = Drawable.createFromStream(url.openStream(), null); //获取网路图片
                                if (drawable != null) {
                                    // Keeps the aspect ratio at full screen width: a 400×200 image
                                    // on a 1080-pixel screen gets bounds 1080×540.
                                    drawable.setBounds(0, 0, width, (int) (((float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()) * width));
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            return drawable;
                        }
                    };

                    CharSequence charSequence = Html.fromHtml(id, imageGetter, null);
                    msg.what = 0x101;
                    msg.obj = charSequence;
                    myHandler.sendMessage(msg);
                }
            }).start();


            // The WebView shows the same body after WebViewUtils.getHtmlDataNew builds HTML from
            // it; wide viewport, overview mode and zoom let the page fit and scale.
            WebSettings setting = webView.getSettings();
            setting.setDefaultTextEncodingName("utf-8");
            setting.setLoadWithOverviewMode(true);
            setting.setUseWideViewPort(true);
            setting.setSupportZoom(true);
            setting.setBuiltInZoomControls(true);
            // Passing true also drops disk-cached resources, so page assets are fetched again.
            webView.clearCache(true);
            webView.setBackgroundColor(Color.WHITE);
            webView.setVisibility(View.VISIBLE);
            // Setting a WebViewClient makes followed links load inside this WebView;
            // MyWebViewClient adds nothing beyond the defaults.
            webView.setWebViewClient(new MyWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            });
            // With a null base URL, relative URLs in the body resolve against about:blank.
            webView.loadDataWithBaseURL(null, WebViewUtils.getHtmlDataNew(id), "text/html", "UTF-8", null);

        }

    }

    /**
     * Collects or uncollects a post. A colid of "-1" sends collectPost with the post fields; any
     * other value, including null, sends cancelColPost with that collection id. The work is posted
     * to mHandler with a 1 ms delay, so it starts on the main thread after the menu click returns.
     */
    public void shoucang(final Activity att, final String post_id, final String weiba_id, final String comment_id, final String post_uid, final String colid) {
        mHandler.postDelayed(new Runnable() {
            public void run() {

                // Gives this client a 60-second timeout and a 60-second cache expiry.
                HttpUtils httpUtil = new HttpUtils(60 * 1000);
                httpUtil.configCurrentHttpCacheExpiry(1000 * 60);
                RequestParams params = new RequestParams();
                String url = null;

                Log.i(getClass().getSimpleName(), mid + "," + colid + "," + weiba_id);
                if (colid != null && colid.trim().equalsIgnoreCase("-1")) {
                    url = "http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=collectPost";

                    params.addBodyParameter("code", userName);
                    params.addBodyParameter("password", userPassword);
                    params.addBodyParameter("mid", mid);
                    params.addBodyParameter("post_id", post_id);
                    params.addBodyParameter("weiba_id", weiba_id);
                    params.addBodyParameter("post_uid", post_uid);

                } else {
                    url = "http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=cancelColPost";
                    params.addBodyParameter("code", userName);
                    params.addBodyParameter("password", userPassword);
                    params.addBodyParameter("mid", mid);
                    params.addBodyParameter("collection_id", colid);

                }
                Log.i("shoucang id:", mid + "," + post_id + "," + weiba_id);
                httpUtil.send(HttpRequest.HttpMethod.POST, url,
                        params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onFailure(HttpException arg0, String info) {
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> arg0) {
                                // Only an HTTP 200 whose JSON code is "200" is acted on; nothing
                                // is shown otherwise.
                                if (arg0.statusCode == 200) {
                                    Log.i("return:", arg0.result);
                                    CollectJson json = JSON.parseObject(arg0.result, CollectJson.class);
                                    if (json.code.equalsIgnoreCase("200")) {
                                        String message = json.msg;
                                        // Falls back to info when msg is null or empty.
                                        if (message == null || message.length() == 0) {
                                            message = json.info;
                                        }
                                        Toast.makeText(att, message, Toast.LENGTH_LONG).show();
                                        // Re-running onCreate re-reads the extras and rebuilds the
                                        // menu list and popup from them. The lines below then set
                                        // collectionid and the new first label from the server's
                                        // collection_id.
                                        ArticleDetailActivity.this.onCreate(null);

                                        collectionid = json.collection_id;
                                        if (json.collection_id.equalsIgnoreCase("-1")) {
                                            dataParent.get(0).name = "收藏";
                                        } else {
                                            dataParent.get(0).name = "取消收藏";
                                        }
                                        mAdapterArea.notifyDataSetChanged();
                                    }
                                }


                            }


                        });
            }
        }, 1);
    }

    /**
     * Asks for confirmation first; only the positive button sends delPost.
     */
    public void deleteArticle(Activity att, final String mid, final String post_id, final String weiba_id) {

        new AlertDialog.Builder(att).setTitle("确认删除")
                .setMessage("确认删除动态内容？")//设置显示的内容
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {//添加确定按钮

                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        mHandler.postDelayed(new Runnable() {
                            public void run() {

                                HttpUtils httpUtil = new HttpUtils(60 * 1000);
                                httpUtil.configCurrentHttpCacheExpiry(1000 * 60);
                                RequestParams params = new RequestParams();
                                String url = null;
                                params.addBodyParameter("code", userName);
                                params.addBodyParameter("password", userPassword);
                                params.addBodyParameter("mid", mid);
                                params.addBodyParameter("post_id", post_id);

                                Log.i("Delete id:", mid + ":" + post_id);
                                url = "http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=delPost";
                                httpUtil.send(HttpRequest.HttpMethod.POST, url,
                                        params,
                                        new RequestCallBack<String>() {
                                            @Override
                                            public void onFailure(HttpException arg0, String info) {
                                            }

                                            @Override
                                            public void onSuccess(ResponseInfo<String> arg0) {
                                                if (arg0.statusCode == 200) {
                                                    Log.i("return:", arg0.result);
                                                    // Success is recognised by the raw text prefix,
                                                    // either {"status":1, or {"code":"200",. A body can
                                                    // start with only one of them, so at most one branch
                                                    // shows a toast and finishes.
                                                    if (arg0.result.startsWith("{\"status\":1,")) {
                                                        Log.i("delete", "in");
                                                        Toast.makeText(att, "删除成功", Toast.LENGTH_LONG).show();
                                                        // Sticky, so a subscriber that registers later still
                                                        // receives the deletion.
                                                        EventBus.getDefault().postSticky(new ArticleDeleteEvent("1"));

                                                        finish();

                                                    }
                                                    if (arg0.result.startsWith("{\"code\":\"200\",")) {
                                                        Log.i("delete", "in");
                                                        Toast.makeText(att, "删除成功", Toast.LENGTH_LONG).show();
                                                        EventBus.getDefault().postSticky(new ArticleDeleteEvent("1"));

                                                        finish();

                                                    }
                                                }

                                            }
                                        });
                            }
                        }, 1);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮

            public void onClick(DialogInterface dialog, int which) {//响应事件

            }

        }).create().show();//在按键响应事件中显示此对话框
    }

    /**
     * Handles no messages; it only posts the collect and delete runnables onto the main thread.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

        }
    };

    /**
     * Each override only calls WebViewClient's own behaviour.
     */
    private class MyWebViewClient extends WebViewClient {

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    /**
     * Static and holding only a weak reference, so a pending content message does not keep a
     * finished activity alive.
     */
    private static class MyHandler extends Handler {

        WeakReference<ArticleDetailActivity> mActivity;

        public MyHandler(ArticleDetailActivity activity) {
            mActivity = new WeakReference<ArticleDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            ArticleDetailActivity activity = mActivity.get();
            // 0x101 carries the styled body built on the background thread.
            if (msg.what == 0x101) {
                activity.tvContent.setText((CharSequence) msg.obj);
            }


        }
    }


}
