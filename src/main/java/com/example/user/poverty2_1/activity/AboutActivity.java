/*
 * Shows the about screen: it binds its views with xUtils annotation injection, sets up a toolbar
 * whose back arrow acts like the system back key, and displays the app's version name. A single
 * onClick switch handles taps on the mail, phone and website texts. Mail and phone each ask for
 * confirmation in a dialog before launching an intent. The email address and phone number come
 * from the text shown on screen, so editing the layout text changes where mail goes and which
 * number is called.
 */
package com.example.user.poverty2_1.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These annotated fields stay null until ViewUtils.inject in onCreate fills them from the view
     * ids in the layout.
     */
    @ViewInject(R.id.url_jialianjia)
    TextView url_jialianjia;
    @ViewInject(R.id.ver)
    TextView ver;

    @ViewInject(R.id.act_about_mail_info)
    TextView mail;
    @ViewInject(R.id.act_about_phone_info)
    TextView phone;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        // Must run after setContentView, because injection looks the ids up in the inflated
        // layout; the lines below would hit null fields without it.
        ViewUtils.inject(this);
        initToolBar(toolbar,"", true);
        ver.setText(getVersionName());
        mail.setOnClickListener(this);
        phone.setOnClickListener(this);
        url_jialianjia.setOnClickListener(this);
    }
    /**
     * Installs the toolbar as the support action bar, setting the title first. When showHomeUp is
     * true, it adds an up arrow whose click calls onBackPressed, so the arrow behaves exactly like
     * the back key.
     */
    public void initToolBar(Toolbar toolbar, String title, boolean showHomeUp) {
        toolbar.setTitle(title);// 置标题
        this.setSupportActionBar(toolbar);
        if (showHomeUp) {
            // 下面两行代码在Toolbar上加一个返回按钮
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    AboutActivity.this.onBackPressed();
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; only the three views registered in onCreate
        // have cases, and any other id does nothing.
        switch (view.getId()){
            case R.id.act_about_mail_info:
                AlertDialog.Builder builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("提醒");
                builder.setMessage("是否发送邮件？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The recipient is whatever address text the mail view currently shows.
                        Uri uri = Uri.parse("mailto:" + mail.getText().toString());
                        String[] email = {"support@mail.example"};
                        // ACTION_SENDTO with a mailto URI limits the choices to apps that send
                        // mail, and the chooser lets the user pick one of them.
                        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
                        startActivity(Intent.createChooser(intent, ""));
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.create();
                builder.show();

                break;
            case R.id.act_about_phone_info:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(AboutActivity.this);
                builder1.setTitle("提醒");
                builder1.setMessage("是否拨打电话？");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // From API 23 on, CALL_PHONE must be granted at runtime. If it is already
                        // granted, the call starts right away. Otherwise the handler only asks for
                        // it with request code 1 and returns without placing the call.
                        if (Build.VERSION.SDK_INT>=23){
                            if (checkSelfPermission(Manifest.permission.CALL_PHONE) ==PackageManager.PERMISSION_GRANTED){
                                // ACTION_CALL places the call directly rather than opening the
                                // dialer.
                                startActivity(new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + phone.getText()
                                                .toString())));
                            }else {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        }else {
                            // Below API 23 the permission is granted at install time, so the call
                            // is started with no check.
                            startActivity(new Intent(Intent.ACTION_CALL, Uri
                                    .parse("tel:" + phone.getText().toString())));
                        }
                    }
                });
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder1.create();
                builder1.show();
                break;
            case R.id.url_jialianjia:
                // Opens the site in whichever app handles ACTION_VIEW for http links;
                // startActivity throws ActivityNotFoundException if no such app exists.
                Uri uri=Uri.parse("http://www.poverty-app.example");
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reads versionName for this app's own package. If the package is not found, it returns an
     * empty string, so the version text shows blank instead of the screen crashing.
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
    }
