/*
 * Shows a small popup for one dynamic of the WuShiDongTai screen that offers to collect it or
 * cancel its collection and, for users whose mark is "3", to delete it. Each choice builds the
 * kept user's code and MD5 password plus one id, posts them through post, and closes the popup
 * straight away, so the answer is handled later in a callback. A successful answer writes back
 * into the WuShi_Data_DongTai_info that was passed in (its collection_id), or, after a deletion,
 * makes the activity load its list again. Each handled answer is reported through the activity's
 * toast.
 */
package com.example.user.poverty2_1.wutongshiyou.popWindow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.wutongshiyou.WuShiDongTai;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_DongTai_info;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_ShanChu;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_ShouCang_Result;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_erro;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 五通十有动态的弹出框: collect a dynamic (or cancel its collection) and, for the village's own user who
 * publishes there (mark "3"), delete it.
 */
public class WuShi_ShouCang_pop extends PopupWindow {
    private RelativeLayout shoucang_relat;
    private RelativeLayout shanchu_relat;
    private TextView shoucang_text;
    /**
     * Read from the disk cache once, when the popup is constructed; every request and the
     * delete-row check use this snapshot.
     */
    UserInfo info = MLAppDiskCache.getUser();
    private WuShiDongTai activity;
    private View mMenuView;
    /**
     * The same object the caller passed in, not a copy, so collection_id changes made here are
     * seen by whoever holds that item, and a popup built for it later picks the right label.
     */
    private WuShi_Data_DongTai_info mdata;

    public WuShi_ShouCang_pop(WuShiDongTai context, WuShi_Data_DongTai_info myinfo) {
        super(context);
        this.activity = context;
        this.mdata = myinfo;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_wtsy_shoucang, null);

        shoucang_relat = (RelativeLayout) mMenuView.findViewById(R.id.pop_wtsy_shoucang_Relat);
        shanchu_relat = (RelativeLayout) mMenuView.findViewById(R.id.pop_wtsy_shanchu_Relat);
        shoucang_text = (TextView) mMenuView.findViewById(R.id.pop_wtsy_shoucang_text);
        //没有收藏id时为收藏，否则为取消收藏
        if (isCollected()) {
            shoucang_text.setText(R.string.wtsy_quxiaoshoucang);
        } else {
            shoucang_text.setText(R.string.wtsy_shoucang);
        }
        //只有村级用户可以发表和删除动态
        if (!"3".equals(info.mark)) {
            shanchu_relat.setVisibility(View.GONE);
        }
        // Measures the content with no size limits, so its measured width and height are known
        // before the window is shown.
        mMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        shoucang_relat.setOnClickListener(lisen);
        shanchu_relat.setOnClickListener(lisen);

        this.setContentView(mMenuView);//设置view
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置窗口大小
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setTouchable(true);//设置触屏
        this.setOutsideTouchable(true);//设置以外触屏为取消

        this.setAnimationStyle(R.style.popupwindow_rightin);//设置动画

        // Each way the popup closes, whether by a tap outside or by dismiss() after a choice,
        // stamps the current time into the activity's popIsShow.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                //弹窗关闭
                activity.popIsShow = System.currentTimeMillis();
            }
        });
    }

    /**
     * Null, "" and "0" all count as not collected; for example, a collection_id of "0" shows the
     * collect label and a click posts to wtsy_shoucang_139.
     */
    private boolean isCollected() {
        return mdata.collection_id != null && !mdata.collection_id.equals("") && !mdata.collection_id.equals("0");
    }

    /**
     * The collection state is read again on each click rather than taken from the label, but both
     * come from the same mdata.
     */
    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_wtsy_shoucang_Relat:
                    if (isCollected()) {
                        logtext("取消收藏" + mdata.id);
                        commit_quxiaoshoucang();
                    } else {
                        logtext("收藏" + mdata.id);
                        commit_shoucang();
                    }
                    // Dismisses right after sending, so the popup is gone before the answer comes
                    // back.
                    dismiss();
                    break;
                case R.id.pop_wtsy_shanchu_Relat:
                    logtext("删除" + mdata.id);
                    commit_shanchu();
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Every request starts with these two fields; the caller adds its own id afterwards.
     */
    private RequestParams params() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", info.name);
        params.addBodyParameter("password", MLStrUtil.MD5(info.pwd));    //密码
        return params;
    }

    private void commit_shoucang() {
        //联网收藏
        RequestParams params = params();
        params.addBodyParameter("id", mdata.id);   //动态id
        post(HttpConst.wtsy_shoucang_139, params, new Answer() {
            @Override
            public void handle(String json) {
                // On code 200, result.info becomes the new collection_id as text, and a later
                // cancel sends that value. On any other code the id is left alone, but msg is
                // still shown.
                WuShi_Data_ShouCang_Result result = JSON.parseObject(json, WuShi_Data_ShouCang_Result.class);
                if (result.code == 200) {
                    mdata.collection_id = String.valueOf(result.info);
                }
                toast(result.msg);
            }
        });
    }

    /**
     * Sends the collection id, not the dynamic id; the server identifies the collection record by
     * it.
     */
    private void commit_quxiaoshoucang() {
        //联网取消收藏
        RequestParams params = params();
        params.addBodyParameter("collection_id", mdata.collection_id);   //收藏id
        post(HttpConst.wtsy_quxiaoshoucang_139, params, new Answer() {
            @Override
            public void handle(String json) {
                WuShi_erro result = JSON.parseObject(json, WuShi_erro.class);
                if (result.code == 200) {
                    // Setting it to "" makes isCollected false, so the next popup offers to
                    // collect again.
                    mdata.collection_id = "";
                }
                toast(result.info);
            }
        });
    }

    private void commit_shanchu() {
        //联网删除动态
        RequestParams params = params();
        params.addBodyParameter("id", mdata.id);   //动态id
        post(HttpConst.wtsy_shanchu_139, params, new Answer() {
            @Override
            public void handle(String json) {
                WuShi_Data_ShanChu result = JSON.parseObject(json, WuShi_Data_ShanChu.class);
                // The message is shown whether or not the deletion succeeded.
                toast(result.info);
                if (result.code == 200) {
                    //删除成功后重新请求列表
                    if (activity.wushidongtai_data.info != null) {
                        // The activity's list is emptied, when it has one, and ftime set to "-1"
                        // before requestData runs, so the list is fetched again after the
                        // deletion.
                        activity.wushidongtai_data.info.clear();
                    }
                    activity.ftime = "-1";
                    activity.requestData();
                }
            }
        });
    }

    /** What to do with a 200 answer's text; anything it throws is shown as 获取数据错误. */
    private interface Answer {
        void handle(String json);
    }

    /** Posts {@code params} to {@code url} and hands a 200 answer to {@code answer}. */
    private void post(String url, RequestParams params, final Answer answer) {
        // A new HttpUtils for each request, so nothing is shared between calls.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        toast("连接服务器失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A status other than 200 is dropped with no toast and no call to the
                        // handler; only a network failure shows the connection message.
                        if (responseInfo.statusCode == 200) {
                            logtext(responseInfo.result);
                            try {
                                answer.handle(responseInfo.result);
                            } catch (Exception e) {
                                toast("获取数据错误");
                            }
                        }
                    }
                });
    }

    /**
     * Toasts go through the activity, so they appear after the popup has been dismissed.
     */
    private void toast(String msg) {
        activity.toast(msg);
    }

    private void logtext(String msg) {
        Log.i("WuShiDongTai", msg);
    }
}
