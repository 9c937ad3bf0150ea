/*
 * Wraps the platform AlertDialog and ProgressDialog for callers on the main thread. The progress
 * dialog lives in one static field. Showing a new one first dismisses and clears the old one, and
 * dismissing twice does no harm because the field is nulled after the first call. getDialog
 * builds, shows and returns a confirmation dialog in one step; it adds the title, the negative
 * button and the dismiss listener only when they are non-null.
 */
package cn.ml.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具类（系统的 AlertDialog / ProgressDialog，只在主线程调用）。
 */
public class MLDialogUtils {
    /** 同一时间只有一个进度对话框 */
    private static ProgressDialog sProgressDialog;

    /**
     * 显示正在进行提示对话框，已有的先关闭。
     *
     * @param msg 提示信息，为 null 时显示"加载中..."
     */
    public static void showProgressDialog(Context context, String msg) {
        // Dismissing first keeps a single progress dialog; without it the old one would stay on
        // screen with no reference left to close it.
        dismissProgressDialog();
        // A finishing Activity can no longer host a window, so nothing is shown; the field is
        // already null at this point because of the dismiss above.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        sProgressDialog = new ProgressDialog(context);
        sProgressDialog.setMessage(msg == null ? "加载中..." : msg);
        sProgressDialog.setIndeterminate(true);
        sProgressDialog.setCanceledOnTouchOutside(false);
        sProgressDialog.show();
    }

    /**
     * 关闭进度提示对话框（没有时什么都不做）。
     */
    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            try {
                if (sProgressDialog.isShowing()) {
                    sProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its window is already gone together with its activity
            }
            // Cleared even when dismiss threw, so the next show starts fresh and no dead dialog is
            // held.
            sProgressDialog = null;
        }
    }

    /**
     * 创建并显示一个确认对话框。
     *
     * @param okText           确定按钮文字
     * @param cancelText       取消按钮文字，为 null 时没有取消按钮
     * @param okListener       确定按钮的回调，可为 null
     * @param cancelListener   取消按钮的回调，可为 null（只关闭对话框）
     * @param dismissListener  对话框关闭后的回调，可为 null
     * @return 已显示的对话框
     */
    public static AlertDialog getDialog(Context context, String title, String message, String okText,
                                        String cancelText, DialogInterface.OnClickListener okListener,
                                        DialogInterface.OnClickListener cancelListener,
                                        DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // The positive button is always added; with a null listener a click simply closes the
        // dialog.
        builder.setPositiveButton(okText, okListener);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        AlertDialog dialog = builder.create();
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // Shown before it is returned, so callers get a visible dialog they may dismiss
        // themselves.
        dialog.show();
        return dialog;
    }
}
