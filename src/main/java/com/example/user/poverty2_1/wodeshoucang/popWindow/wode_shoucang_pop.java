/*
 * Popup menu for one collected item that offers share and delete. The constructor inflates the
 * menu, wires both rows to one listener, and on every dismissal stamps the hosting activity's
 * popIsShow with the current time. Share passes the item's content to CommonUtil.shareMsg. Delete
 * posts the cached user's name, the MD5 of their password, the collection id and the label. On a
 * reply whose code is 200 or 414 and whose info is set, it shows that info as a toast, and a
 * success with info also makes the activity reload. The context passed in must be a
 * MyCollectionActivity, because it is cast to that type at construction.
 */
package com.example.user.poverty2_1.wodeshoucang.popWindow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.utils.CommonUtil;
import com.example.user.poverty2_1.wodeshoucang.MyCollectionActivity;
import com.example.user.poverty2_1.wodeshoucang.model.shoucang_data_info;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_erro;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class wode_shoucang_pop extends PopupWindow {
    private RelativeLayout fenxiang_relat;
    private RelativeLayout shanchu_relat;
    /**
     * Read once when the popup is built; only the delete request uses it, taking its name and pwd
     * as credentials.
     */
    UserInfo info = MLAppDiskCache.getUser();
    private Context context;
    private MyCollectionActivity activity;
    private View mMenuView;
    private shoucang_data_info mdata;
    /**
     * Last parsed delete reply; it is replaced on each response.
     */
    private WuShi_erro data_shoucang_result;
    public wode_shoucang_pop(Context context, shoucang_data_info myinfo){
        super(context);
        // A context of any other type throws ClassCastException here, before anything is inflated.
        this.activity = (MyCollectionActivity) context;
        this.context = context;
        this.mdata = myinfo;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_my_collection, null);
        // Measuring with no constraints fills the content's measured size before the popup is ever
        // shown.
        mMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        fenxiang_relat = (RelativeLayout) mMenuView.findViewById(R.id.pop_my_collection_fenxiang_Relat);
        shanchu_relat = (RelativeLayout) mMenuView.findViewById(R.id.pop_my_collection_shanchu_Relat);

        fenxiang_relat.setOnClickListener(lisen);
        shanchu_relat.setOnClickListener(lisen);

        this.setContentView(mMenuView);//设置view
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置窗口大小
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setTouchable(true);//设置触屏
        this.setOutsideTouchable(true);//设置以外触屏为取消

        this.setAnimationStyle(R.style.popupwindow_rightin);//设置动画

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                //弹窗关闭
                activity.popIsShow = System.currentTimeMillis();
            }
        });
    }

    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each action starts before dismiss(). The delete request is asynchronous, so the
            // popup is already gone when its reply arrives.
            switch (v.getId()) {
                case R.id.pop_my_collection_fenxiang_Relat:
                    logtext("分享"+mdata.content);
                    fenxiang();
                    dismiss();
                    break;
                case R.id.pop_my_collection_shanchu_Relat:
                    logtext("删除"+mdata.content);
                    shanchu();
                    dismiss();
                    break;
            }
        }
    };

    private void fenxiang(){
        commit_fenxiang();
    }
    private void shanchu(){
        commit_quxiaoshoucang();
    }

    private void commit_fenxiang(){
        CommonUtil.shareMsg(context,"分享到...","这是一条分享",mdata.content,null);
    }


    private void commit_quxiaoshoucang(){
        //联网取消收藏
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", info.name);
        // The cached password is hashed with MLStrUtil.MD5 before it is sent, never sent as
        // stored.
        params.addBodyParameter("password", MLStrUtil.MD5(info.pwd));    //密码
        params.addBodyParameter("collection_id", mdata.collection_id);   //收藏id
        params.addBodyParameter("label", String.valueOf(mdata.label));

        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:801/api.php?app=api&mod=MineVerTwo&act=delMyCollection", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        logtext("发送请求失败");
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Only HTTP 200 replies are parsed; any other status is dropped without a
                        // toast or a log line.
                        if (responseInfo.statusCode == 200) {
                            String strJson = responseInfo.result;
                            logtext(strJson);
                            data_shoucang_result = JSON.parseObject(strJson, WuShi_erro.class);
                            // Code 200 means the item was removed and 414 means removal failed.
                            // Any other code gives the user no feedback.
                            if (data_shoucang_result.code == 200) {
                                //取消收藏成功
                                if (data_shoucang_result.info != null) {
                                    toast(data_shoucang_result.info);
                                    // The list is reloaded only when the success reply carries an
                                    // info message.
                                    activity.RefreshData();
                                }
                                mdata.collection_id = String.valueOf(data_shoucang_result.info);
                            } else if (data_shoucang_result.code == 414) {
                                //取消收藏失败
                                if (data_shoucang_result.info != null) {
                                    toast(data_shoucang_result.info);
                                }
                            }
                        }
                    }
                });


    }

    private void toast(String msg) {
        // Toasts go through the hosting activity.
        activity.toast(msg);
    }
    private void logtext(String msg){
        Log.i("wodeshoucang", msg);
    }
}
