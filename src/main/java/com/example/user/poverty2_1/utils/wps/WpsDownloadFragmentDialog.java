/*
 * onCreateView binds the message, progress bar and two buttons, and download() starts the
 * transfer. Its xUtils callbacks then move the progress bar, install and close on success, or
 * restore the button on failure. Every callback that touches a view first checks isAdded(),
 * because the transfer can outlive the dialog.
 */
package com.example.user.poverty2_1.utils.wps;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Offers the WPS package (HttpConst.WPS_DOWNLOAD_URL) when WpsUtils finds WPS missing: 下载 fetches it into the
 * cache directory with a progress bar, then hands it to the package installer.
 */
@SuppressWarnings("deprecation")
public class WpsDownloadFragmentDialog extends DialogFragment {
    private TextView message;
    private ProgressBar progress;
    private Button download;

    /**
     * DialogFragment needs a public no-argument constructor so the system can recreate the
     * fragment after a configuration change.
     */
    public WpsDownloadFragmentDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.alert);
        View view = inflater.inflate(R.layout.wps_download_dialog, container, false);
        message = (TextView) view.findViewById(R.id.wps_download_message);
        progress = (ProgressBar) view.findViewById(R.id.wps_download_progress);
        download = (Button) view.findViewById(R.id.wps_download_ok);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        view.findViewById(R.id.wps_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void download() {
        final Activity activity = getActivity();
        // The external cache directory is preferred; when external storage is unavailable it
        // returns null and the internal cache is used instead.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // Disabling the button stops a second tap from starting a second download into the same
        // WPS.apk; only onFailure enables it again.
        download.setEnabled(false);
        progress.setProgress(0);
        progress.setVisibility(View.VISIBLE);
        message.setText(R.string.mine_wps_downloading);
        new HttpUtils().download(HttpConst.WPS_DOWNLOAD_URL, new File(dir, "WPS.apk").getAbsolutePath(),
                new RequestCallBack<File>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // total is 0 or less when the size is unknown, so the guard avoids a
                        // division by zero. The product is computed in long before the cast, e.g.
                        // 3 MB of 12 MB gives 25.
                        if (total > 0 && isAdded()) {
                            progress.setProgress((int) (current * 100 / total));
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // The activity captured when the download began is used, so the installer
                        // still starts if the dialog was dismissed meanwhile.
                        install(activity, responseInfo.result);
                        if (isAdded()) {
                            // The allowing-state-loss variant avoids an exception when the result
                            // arrives after the activity has saved its state.
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (isAdded()) {
                            progress.setVisibility(View.GONE);
                            message.setText(R.string.mine_wps_download_fail);
                            download.setEnabled(true);
                        }
                    }
                });
    }

    private void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
