package com.example.user.poverty2_1.utils.update;

import android.app.Activity;

import cn.ml.base.utils.MLToolUtil;
import cn.ml.base.utils.MLUpdateManager;

import com.example.user.poverty2_1.HttpConst;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * The update check MainActivity runs at start. The update file (HttpConst.UPDATE_URL_NORMAL, or UPDATE_URL_LEADER
 * for the leader build) holds one line: the newest version code. When it is above the app's own versionCode, a
 * dialog offers the download of NEW_VERSION_DOWNLOAD_URL (or NEW_VERSION_DOWNLOAD_URL_LEADER); otherwise, and when
 * the file can't be read, nothing is shown.
 */
public class UpdateUtil {

    private final Activity activity;
    private final boolean isLeader;

    /**
     * @param isLeader true for the leader build, which has update file and package of its own
     */
    public UpdateUtil(Activity activity, boolean isLeader) {
        this.activity = activity;
        this.isLeader = isLeader;
    }

    //检查新版本
    public void isUpdate() {
        String url = isLeader ? HttpConst.UPDATE_URL_LEADER : HttpConst.UPDATE_URL_NORMAL;
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(0);
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (activity.isFinishing() || !isNewer(responseInfo.result)) {
                    return;
                }
                String apk = isLeader ? HttpConst.NEW_VERSION_DOWNLOAD_URL_LEADER : HttpConst.NEW_VERSION_DOWNLOAD_URL;
                new MLUpdateManager(activity, apk, "发现新版本，是否下载更新？").checkUpdateInfo();
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /** True when the served version (the first line of the file) is above the app's versionCode. */
    private boolean isNewer(String served) {
        try {
            int newest = Integer.parseInt(served.trim().split("\\s+")[0]);
            int current = Integer.parseInt(MLToolUtil.getVersionCode(activity));
            return newest > current;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
