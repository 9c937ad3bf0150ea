/*
 * onCreate reads the intent extras, then init() binds the views. The add button opens
 * WuShi_FaBiao_Pop, which starts the album or camera for a result. onActivityResult writes each
 * picture to a cache file, and addImage keeps the file and shows a thumbnail. fabu() posts the
 * text, credentials and every kept file in one request, and finishes with RESULT_OK when the
 * server answers code 200.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_erro;
import com.example.user.poverty2_1.wutongshiyou.popWindow.WuShi_FaBiao_Pop;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 五通十有发表动态: text and up to six pictures for one indicator of the village; started for result by WuShiDongTai.
 */
public class WuShiFaBiao_test_test extends Activity {

    /**
     * Request codes that tell the album's result from the camera's in onActivityResult.
     */
    private static final int REQUEST_XIANGCE = 2;
    private static final int REQUEST_PAIZHAO = 3;
    /**
     * Once this many pictures are added, the add button is hidden.
     */
    private static final int MAX_IMAGES = 6;

    /**
     * When true, logtext writes server replies to the log under LogFlages.
     */
    private Boolean LogEnable = true;
    private String LogFlages = "WuShiFaBiao";

    /**
     * All five come from the starting intent; li is sent as id and lookAreaCode as cuncode.
     */
    private String code;
    private String password;
    private String lookAreaCode;
    private String li;
    private String liname;

    private EditText content;
    private LinearLayout imagesLinear;
    private Button addImage;
    private WuShi_FaBiao_Pop fabiaoPop;
    /** 待上传的图片文件 */
    private List<File> images = new ArrayList<>();
    /**
     * Blocks a second send while a request is in flight; both callbacks clear it.
     */
    private boolean sending = false;

    private Toast toast = null;

    /**
     * Shared by the back area and the send area of the toolbar, told apart by view id.
     */
    private View.OnClickListener toolbar_lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wtsy_fabiao_toolbar_goback:
                    finish();
                    break;
                case R.id.wtsy_fabiao_toolbar_menu:
                    fabu();
                    break;
            }
        }
    };

    private View.OnClickListener pop_lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed before either choice, so it isn't left open over the picker or
            // camera.
            fabiaoPop.dismiss();
            switch (v.getId()) {
                case R.id.wtsy_pop_xiangce: {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    i.setType("image/*");
                    startActivityForResult(i, REQUEST_XIANGCE);
                    break;
                }
                case R.id.wtsy_pop_paizhao: {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PAIZHAO);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtsy_fabiao);
        getstartdata();
        init();
    }

    /*获取传递来的数据*/
    private void getstartdata() {
        // The starting intent must carry extras; any missing key reads as null.
        Bundle b = getIntent().getExtras();
        code = b.getString("code");
        password = b.getString("password");
        lookAreaCode = b.getString("lookAreaCode");
        li = b.getString("li");
        liname = b.getString("liname");
    }

    private void init() {
        LinearLayout toolbarback = (LinearLayout) findViewById(R.id.wtsy_fabiao_toolbar_goback);
        TextView toolbartitle = (TextView) findViewById(R.id.wtsy_fabiao_toolbar_title);
        RelativeLayout toolbarmenu = (RelativeLayout) findViewById(R.id.wtsy_fabiao_toolbar_menu);
        toolbartitle.setText(R.string.wtsy_fabiao);
        toolbarback.setOnClickListener(toolbar_lisen);
        toolbarmenu.setOnClickListener(toolbar_lisen);

        TextView title = (TextView) findViewById(R.id.wtsy_fabiao_liname);
        // Without a liname the layout's own text stays.
        if (liname != null) {
            title.setText(liname);
        }
        content = (EditText) findViewById(R.id.wtsy_fabiao_content);
        imagesLinear = (LinearLayout) findViewById(R.id.wtsy_fabiao_images);
        addImage = (Button) findViewById(R.id.wtsy_fabiao_add);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap.
                fabiaoPop = new WuShi_FaBiao_Pop(WuShiFaBiao_test_test.this, pop_lisen);
                fabiaoPop.showAtLocation(imagesLinear, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture, or one without data, adds nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // The current millisecond makes each cache file name unique, so a later picture
            // doesn't overwrite an earlier one.
            File file = new File(getCacheDir(), "wtsy_" + System.currentTimeMillis() + ".jpg");
            if (requestCode == REQUEST_XIANGCE && data.getData() != null) {
                copy(data.getData(), file);
            } else if (requestCode == REQUEST_PAIZHAO && data.getExtras() != null) {
                //拍照返回缩略图
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else {
                return;
            }
            // Reached only after the file is written; any other request returns above.
            addImage(file);
        } catch (Exception e) {
            // On any read or write failure no image is added and the user is told.
            toast("读取图片失败");
        }
    }

    private void copy(Uri uri, File file) throws Exception {
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
    }

    private void addImage(File file) {
        images.add(file);
        // The thumbnail is a 70dp square, e.g. 210 px at density 3, with a 21 px right margin.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        ImageView iv = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(0, 0, size / 10, 0);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        // Each thumbnail goes in before the container's last child, so that child stays at the
        // end.
        imagesLinear.addView(iv, imagesLinear.getChildCount() - 1);
        // Pictures are never removed, so once hidden the add button stays hidden.
        if (images.size() >= MAX_IMAGES) {
            addImage.setVisibility(View.GONE);
        }
    }

    /*发表*/
    private void fabu() {
        String text = content.getText().toString().trim();
        // Text is required; pictures alone can't be sent.
        if (text.equals("")) {
            toast("请输入内容");
            return;
        }
        if (sending) {
            return;
        }
        sending = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", code);
        params.addBodyParameter("password", MLStrUtil.MD5(password));
        params.addBodyParameter("cuncode", lookAreaCode);
        params.addBodyParameter("id", li);
        params.addBodyParameter("content", text);
        for (int i = 0; i < images.size(); i++) {
            // Files are sent as image0, image1, and so on, in the order they were added.
            params.addBodyParameter("image" + i, images.get(i));
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, HttpConst.wtsy_fabu_139, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                sending = false;
                toast("连接服务器失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                sending = false;
                // Only an HTTP 200 reply is parsed; any other status shows nothing.
                if (arg0.statusCode == 200) {
                    logtext(arg0.result);
                    try {
                        WuShi_erro result = JSON.parseObject(arg0.result, WuShi_erro.class);
                        toast(result.info);
                        // The server's info is shown either way; only code 200 returns RESULT_OK
                        // to the caller and closes the screen.
                        if (result.code == 200) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } catch (Exception e) {
                        toast("获取数据错误");
                    }
                }
            }
        });
    }

    private void logtext(String s) {
        if (LogEnable) {
            Log.i(LogFlages, s);
        }
    }

    private void toast(String s) {
        // One reused Toast, so a new message replaces the shown one instead of queueing.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT);
        } else {
            toast.setText(s);
        }
        toast.show();
    }
}
