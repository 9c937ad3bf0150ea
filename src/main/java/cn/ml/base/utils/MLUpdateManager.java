/*
 * Asks the user, through a confirmation dialog from MLDialogUtils, whether to download a new
 * version. When the user taps 下载, it hands the package URL to whichever app handles ACTION_VIEW
 * for it. checkUpdateInfo is the entry point, and download runs only from the dialog's positive
 * button. download reports a blank URL or a missing handler with an error toast.
 */
package cn.ml.base.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新：询问用户，同意后把安装包地址交给系统（浏览器或下载管理）去下载。
 */
public class MLUpdateManager {
    private final Context mContext;
    private final String apkUrl;
    private final String message;

    /**
     * @param apkUrl  新版本安装包的地址
     * @param message 提示内容
     */
    public MLUpdateManager(Context context, String apkUrl, String message) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.message = message;
    }

    /**
     * 显示更新提示对话框。
     */
    public void checkUpdateInfo() {
        // The cancel listener is null, so 以后再说 only closes the dialog, and no dismiss listener is
        // set.
        MLDialogUtils.getDialog(mContext, "软件版本更新", message, "下载", "以后再说",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                }, null, null);
    }

    private void download() {
        if (MLStrUtil.isEmpty(apkUrl)) {
            MLToastUtils.showMessageError(mContext, "下载地址无效");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MLToastUtils.showMessageError(mContext, "没有可以下载的应用");
        }
    }
}
