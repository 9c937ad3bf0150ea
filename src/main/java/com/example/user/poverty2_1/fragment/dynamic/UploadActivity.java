/*
 * Publishes a required text with optional pictures as one of three kinds, which the intent extras
 * decide: an article when dnmc is "article", a help record when HuZhuID is set, and a plain
 * dynamic otherwise. Picked pictures are copied into the cache directory, shown in a grid and
 * removed again by a tap. publish sends everything as one multipart POST to url(), and the sending
 * flag blocks repeat taps until the reply arrives. When the reply has code "200", the activity
 * posts sticky events and finishes with RESULT_OK.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.eventmodel.DynamicUploadResultEvent;
import com.example.user.poverty2_1.eventmodel.RefreshDynamicEvent;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.CollectJson;
import com.example.user.poverty2_1.model.UserInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布：动态（无 dnmc）、文章（dnmc "article"，分类 cid）或帮扶日志（HuZhuID）。文字必填，图片可选。
 */
public class UploadActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks to recognise the picture picker's reply.
     */
    static final int PICK_IMAGE = 1;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvPublish;
    EditText etTitle;
    EditText etContent;
    TextView tvAddImage;
    GridView gridImages;
    /**
     * Cache-directory copies of the chosen pictures, in the order they are sent as image0, image1
     * and so on.
     */
    List<File> images = new ArrayList<File>();
    ImageAdapter imageAdapter;
    UserInfo info;
    /**
     * Intent extras, each "" when absent (see extra), so the mode checks compare lengths and never
     * meet null.
     */
    String dnmc = "";
    String cid = "";
    String uid = "";
    String code = "";
    String huZhuID = "";
    String huZhuName = "";
    String cunCode = "";
    /**
     * True while a request is in flight; publish ignores taps until one of the callbacks clears
     * it.
     */
    boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        info = MLAppDiskCache.getUser();
        Intent intent = getIntent();
        dnmc = extra(intent, "dnmc");
        cid = extra(intent, "cid");
        uid = extra(intent, "uid");
        code = extra(intent, "code");
        huZhuID = extra(intent, "HuZhuID");
        huZhuName = extra(intent, "HuZhuName");
        cunCode = extra(intent, "cunCode");
        // Without a uid extra the post goes out under the logged-in user's own mid.
        if (uid.length() == 0) {
            uid = info.mid;
        }
        ivBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.text_title);
        tvPublish = (TextView) findViewById(R.id.text_publish);
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        tvAddImage = (TextView) findViewById(R.id.text_add_image);
        gridImages = (GridView) findViewById(R.id.grid_images);
        // Same precedence as url(): an article wins over a help record, which wins over a plain
        // dynamic, and only articles show the title field.
        if (isArticle()) {
            tvTitle.setText(R.string.upload_article);
            etTitle.setVisibility(View.VISIBLE);
        } else if (huZhuID.length() > 0) {
            tvTitle.setText(getString(R.string.upload_record) + "（" + huZhuName + "）");
            etTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(R.string.upload_dynamic);
            etTitle.setVisibility(View.GONE);
        }
        imageAdapter = new ImageAdapter();
        gridImages.setAdapter(imageAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publish();
            }
        });
    }

    static String extra(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        return value == null ? "" : value;
    }

    /**
     * Matches "article" in any letter case, e.g. "Article".
     */
    boolean isArticle() {
        return dnmc.equalsIgnoreCase("article");
    }

    String url() {
        if (isArticle()) {
            return HttpConst.article_upload;
        }
        if (huZhuID.length() > 0) {
            return HttpConst.HELP_RECORD_PUBLISH;
        }
        return HttpConst.dynamic_upload;
    }

    void publish() {
        final String content = etContent.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(this, R.string.upload_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The empty check runs first, so a blank submit still shows its toast even while a send is
        // pending.
        if (sending) {
            return;
        }
        sending = true;
        HttpUtils httpUtils = new HttpUtils(60 * 1000);
        RequestParams params = new RequestParams();
        // "code" carries the user's name and "password" carries the MD5 of the stored password,
        // not its plain value.
        params.addBodyParameter("code", info.name);
        params.addBodyParameter("password", MLStrUtil.MD5(info.pwd));
        params.addBodyParameter("mid", info.mid);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("content", content);
        if (isArticle()) {
            params.addBodyParameter("cid", cid);
            String title = etTitle.getText().toString().trim();
            if (title.length() > 0) {
                params.addBodyParameter("title", title);
            }
        }
        if (huZhuID.length() > 0) {
            params.addBodyParameter("HuZhuID", huZhuID);
            params.addBodyParameter("HuZhuName", huZhuName);
            // cuncode prefers the cunCode extra and falls back to the code extra.
            params.addBodyParameter("cuncode", cunCode.length() > 0 ? cunCode : code);
        }
        // Keys follow list order, so two pictures go as image0 and image1; because a removal
        // shifts later pictures down one index, the numbers stay contiguous.
        for (int i = 0; i < images.size(); i++) {
            params.addBodyParameter("image" + i, images.get(i));
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, url(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                sending = false;
                Toast.makeText(UploadActivity.this, R.string.upload_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Cleared before parsing, so after any outcome the user can try again.
                sending = false;
                CollectJson json;
                try {
                    json = JSON.parseObject(responseInfo.result, CollectJson.class);
                } catch (Exception e) {
                    Toast.makeText(UploadActivity.this, R.string.upload_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only code "200" counts as success; otherwise the server's msg is shown if it is
                // non-empty, else the generic failure text.
                if (!json.code.equals("200")) {
                    Toast.makeText(UploadActivity.this, json.msg.length() > 0 ? json.msg : getString(R.string.upload_fail),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(UploadActivity.this, R.string.upload_success, Toast.LENGTH_SHORT).show();
                // Sticky posts stay held by EventBus, so a subscriber that registers after this
                // screen closes still gets them; the refresh event goes out only for help records.
                EventBus.getDefault().postSticky(new DynamicUploadResultEvent("1"));
                if (huZhuID.length() > 0) {
                    EventBus.getDefault().postSticky(new RefreshDynamicEvent(info.mid));
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and replies without a content Uri.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // Milliseconds plus the current count keep names apart, e.g. upload_<millis>_2.jpg for the
        // third picture.
        File file = new File(getCacheDir(), "upload_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            Log.i(getClass().getSimpleName(), e.toString());
            return;
        }
        images.add(file);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Grid of the chosen pictures, given the activity's images list as its data.
     */
    class ImageAdapter extends MLAdapterBase<File> {
        ImageAdapter() {
            super(UploadActivity.this, R.layout.list_inner_grid_item);
            setData(images);
        }

        @Override
        protected void setItemData(View convertView, File file, final int position) {
            ImageView image = (ImageView) convertView.findViewById(R.id.grid_image);
            Picasso.with(UploadActivity.this).load(file).into(image);
            // a tap takes the picture out again
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    images.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
