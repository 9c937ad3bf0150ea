/*
 * Opens a remote document in WPS Office. open first scans the installed packages for the WPS
 * package. If it is found, the file is downloaded with xUtils HttpUtils into the app's external
 * cache under a timestamped name that keeps the URL's extension, with a progress dialog shown, and
 * then WPS is launched on the local copy with a set of extras. If it is not found, an alert offers
 * a download dialog fragment instead. The Activity is used for the dialogs; the application
 * context is used for inflation, storage and launching.
 */
package com.example.user.poverty2_1.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.utils.wps.WpsDownloadFragmentDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.List;

/**
 * Covers the deprecated ProgressDialog and getFragmentManager APIs used below.
 */
@SuppressWarnings("deprecation")
public class WpsUtils {
    //wps的本地保存路径
    private String wpsApkLocalPath = "";
    /**
     * Application context, which is why the launch intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    private Activity mActivity;
    private ProgressDialog progressDialog;
    /**
     * Local destination of the latest download.
     */
    private String path;

    /**
     * 构造方法，注意参数是必要参数，请不要传入null
     *
     * @param mActivity
     */
    public WpsUtils(Activity mActivity) {
        // Created once and reused for every download started through this instance.
        progressDialog = new ProgressDialog(mActivity);
        this.mActivity = mActivity;
        this.mContext = mActivity.getApplicationContext();
        this.wpsApkLocalPath = Environment.getExternalStorageDirectory() + File.separator + "wps";
    }

    /**
     * 打开文件（文档，图片，ppt等）
     *
     * @param path 文件的网络地址(http://ip:端口/文件所在文件夹/文件全名)
     */
    public void open(String path) {
        if (isWpsAvilible(mContext)) {
            download(path);
        } else {
            showAlert();
        }
    }

    private void showAlert() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.alert)
                .setMessage(R.string.check_un_install_wps)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Shown through the activity's fragment manager with an empty tag.
                        WpsDownloadFragmentDialog wpsDownloadFragmentDialog = new WpsDownloadFragmentDialog();
                        wpsDownloadFragmentDialog.show(mActivity.getFragmentManager(), "");
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void download(String path) {
        final View progressView = LayoutInflater.from(mContext).inflate(R.layout.office_load_layout, null);
        final ProgressBar progressBar = (ProgressBar) progressView.findViewById(R.id.progressBar);
        String cacheDir = mContext.getExternalCacheDir().getAbsolutePath();
        // Takes everything from the last dot onward, for example ".docx" from ".../report.docx"; a
        // URL with no dot makes substring(-1) throw.
        String suffix = path.substring(path.lastIndexOf("."), path.length());
        // The millisecond timestamp gives each download a distinct name, such as
        // cache/<millis>.docx.
        this.path = cacheDir + File.separator + System.currentTimeMillis() + suffix;
        HttpUtils utils = new HttpUtils();
        utils.download(path, this.path, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
                // Set after show() so that the dialog's own layout, installed when it is first
                // created, does not replace the inflated progress view.
                progressDialog.setContentView(progressView);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                long progress = current / total;
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                progressDialog.dismiss();
                openFile(responseInfo.result.getAbsolutePath());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure is only logged; the user sees only that the dialog closes.
                progressDialog.dismiss();
                Log.i("WpsDownload", msg);
            }
        });
    }

    /**
     * 打开指定路径的文件
     *
     * @param fileFullName 文件地址
     */
    private boolean openFile(String fileFullName) {
        boolean result = false;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // WPS launch extras; the keys and values must match what the WPS activity reads.
        bundle.putString("OpenMode", "Normal");
        bundle.putBoolean("SendCloseBroad", true);
        bundle.putString("ThirdPackage", mContext.getPackageName());
        bundle.putBoolean("ClearTrace", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Targets a specific WPS activity, the same package that isWpsAvilible looks for, so the
        // two must change together.
        intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
        File file = new File(fileFullName);
        // Returns false without launching when the downloaded file is not present.
        if (file == null || !file.exists()) {
            System.out.println("文件为空或者不存在");
            return result;
        }
        Uri uri = Uri.fromFile(file);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        intent.putExtras(bundle);
        // Only ActivityNotFoundException is caught; other exceptions from startActivity propagate.
        try {
            mContext.startActivity(intent);
            result = true;
        } catch (ActivityNotFoundException e) {
            result = false;
            System.out.println("打开wps异常：" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断手机内是否安装了wps
     */
    public static boolean isWpsAvilible(Context context) {
        // Linear scan of every installed package for an exact name match.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("cn.wps.moffice_eng")) {
                    return true;
                }
            }
        }
        return false;
    }

}
