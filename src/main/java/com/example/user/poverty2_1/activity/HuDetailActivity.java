/*
 * Shows one household's detail screen. onCreate reads the "idcard" and "guid" extras and binds the
 * views. It then posts the cached user's code, the MD5 of the password and the guid to
 * HttpConst.INFO_HU_DETAIL. On success the fastjson-parsed HuContentData fills the name and sex
 * labels and builds a multi-line text block into Baseinfo. Tapping one of four rows opens a single
 * shared CommonDialog showing one of four text fields, and the back button finishes the activity.
 * LoadPhoto downloads an image on a worker thread and passes it through handler, so only the main
 * thread touches img_photo.
 */
package com.example.user.poverty2_1.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.base.BaseAct;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.SPUtils;
import cn.ml.base.utils.MLToolUtil;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.HuContentData;
import com.example.user.poverty2_1.utils.CommonDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class HuDetailActivity extends BaseAct {
    private String idcard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pavertyinfo);
        // The starting intent must carry extras; with none, bundle is null and the next line
        // throws.
        Bundle bundle = getIntent().getExtras();
        idcard = bundle.getString("idcard");
        guid = bundle.getString("guid");
        // initView runs before povertyinfo so tv_name and tv_sex are bound before the response
        // callback writes to them.
        initView();
        povertyinfo();
    }
    ArrayList<String> guideList = null;
    private String Text = "";
    private String UnitInfo = "";
    private String HelpManString = "";
    private String HelpManItem = "";
    private String FamilyItem = "";
    private String FamilyString = "";
    private String BaseItem = "";
    private String Baseinfo = "";
    private String guid;
    SPUtils spUtils;

    private void povertyinfo() {
        getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // Credentials come from the disk-cached user, and the password is sent only as its MD5
        // hash, computed on the next lines.
        String names = MLAppDiskCache.getUser().name;
        String pass = MLAppDiskCache.getUser().pwd;
        RequestParams params = new RequestParams();
        params.addBodyParameter("code",names);
        params.addBodyParameter("password", MLToolUtil.MD5(pass));
        params.addBodyParameter("guid",guid);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, HttpConst.INFO_HU_DETAIL, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The response body is mapped straight onto HuContentData. The labels and
                        // the base_* fields below read keyed entries from its nested info maps.
                        HuContentData huContentData = JSON.parseObject(responseInfo.result, HuContentData.class);
                        tv_name.setText("姓名："+ huContentData.info.头像信息.get("户主"));
                        tv_sex.setText("性别:"+ huContentData.info.头像信息.get("性别"));
                        base_sex = huContentData.info.头像信息.get("性别");
                        base_address = huContentData.info.贫困户信息.基本情况.get("家庭住址");
                        base_phone = huContentData.info.贫困户信息.基本情况.get("联系电话");
                        base_info = huContentData.info.贫困户信息.基本情况.get("贫困户属性");
                        base_reson = huContentData.info.贫困户信息.基本情况.get("主要致贫原因");
                        // Builds the household block as newline-separated "label : value" lines.
                        // It starts and ends with a newline so that appended blocks stay apart.
                        BaseItem = "\n姓名 : " + huContentData.info.贫困户信息.基本情况.get("户主")
                                + "\n性别 : " + base_sex
                                + "\n家庭住址 : " + base_address
                                + "\n联系电话 : " + base_phone
                                + "\n属性 : " + base_info
                                + "\n原因 : " + base_reson
                                + "\n";

                        // Appends rather than replaces, so each successful response adds one more
                        // block to what the base_rl row shows; one request is sent per onCreate.
                        Baseinfo += BaseItem;
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }
    /**
     * Created lazily on the first row tap and reused for every row after that, so only one dialog
     * instance ever exists.
     */
    private CommonDialog dailog;
    // 初始化视图 用来显示简单的信息
    private TextView tv_name;
    private String HuHeadImg, HuZhuName;
    private TextView tv_sex;
    private ImageView img_photo;
    private RelativeLayout help_rl,unit_rl,family_rl,base_rl;

    private String unit_name,unit_contact,unit_phone,unit_type,unit_address;
    private String family_sex,family_idcard,family_relation,family_name,family_healthy;
    private String help_sex,help_phone,help_address,help_unit,help_UnitRelation,help_name;
    private String base_sex,base_phone,base_address,base_huzhu,base_info,base_reson;
    private ImageButton titlebar_tv_left;

    // 设置简单信息的视图 户主姓名性别家庭住址住址等等。。。
    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        img_photo = (ImageView) findViewById(R.id.img_photo);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        family_rl = (RelativeLayout) findViewById(R.id.family_rl);
        family_rl.setOnClickListener(onClickListener);
        help_rl  = (RelativeLayout) findViewById(R.id.help_rl);
        help_rl.setOnClickListener(onClickListener);
        unit_rl  = (RelativeLayout) findViewById(R.id.unit_rl);
        unit_rl.setOnClickListener(onClickListener);
        base_rl = (RelativeLayout)findViewById(R.id.base_rl);
        base_rl.setOnClickListener(onClickListener);
        titlebar_tv_left = (ImageButton) findViewById(R.id.titlebar_tv_left);
        titlebar_tv_left.setOnClickListener(onClickListener);
    }

    /**
     * Routes clicks by view id. Each row passes the text its field holds at tap time, so tapping
     * base_rl before the response arrives shows the initial empty Baseinfo.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.titlebar_tv_left:
                    finish();
                    break;
                case R.id.unit_rl:
                    // The same lazy-create check repeats in each row case, so whichever row is
                    // tapped first creates the dialog.
                    if (dailog == null) {
                        dailog = new CommonDialog(HuDetailActivity.this);
                    }
                    dailog.show();
                    dailog.setCancel(true, UnitInfo);
                    break;
                case R.id.family_rl:
                    if (dailog == null) {
                        dailog = new CommonDialog(HuDetailActivity.this);
                    }
                    dailog.show();
                    dailog.setCancel(true, FamilyString);
                    break;
                case R.id.help_rl:
                    if (dailog == null) {
                        dailog = new CommonDialog(HuDetailActivity.this);
                    }
                    dailog.show();
                    dailog.setCancel(true, HelpManString);
                    break;
                case R.id.base_rl:
                    if (dailog == null) {
                        dailog = new CommonDialog(HuDetailActivity.this);
                    }
                    dailog.show();
                    dailog.setCancel(true, Baseinfo);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Network I/O runs on a new Thread because Android rejects it on the main thread. A 200 reply
     * posts SHOWIMAGE with the decoded bitmap and any other code posts SHOWFAIL. A
     * MalformedURLException or IOException is only printed and posts no message, so the image view
     * stays as it was.
     */
    private void LoadPhoto(){
        new Thread(){
            @Override
            public void run() {
                try {
                    URL url = new URL(HuHeadImg);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    // Limits only the connection attempt to 5000 ms; no read timeout is set.
                    urlConnection.setConnectTimeout(5000);
                    int code =urlConnection.getResponseCode();
                    if(code == 200) {
                        InputStream inputStream = urlConnection.getInputStream();
                        // BitmapFactory returns null when the bytes are not a decodable image, and
                        // that null is then set on img_photo as is.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        Message msg = new Message();
                        msg.what = SHOWIMAGE;
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                    }else{
                        Message msg = new Message();
                        msg.what = SHOWFAIL;
                        handler.sendMessage(msg);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
    private TextView helpMan,helpUnit;
    private void showToast(String s) {
        Toast.makeText(HuDetailActivity.this,""+s,Toast.LENGTH_SHORT).show();
    }
    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views. This is the only path by which LoadPhoto's result reaches img_photo.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SHOWIMAGE:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    img_photo.setImageBitmap(bitmap);
                    break;
                case SHOWFAIL:
                    // On a non-200 reply a bundled placeholder resource replaces the photo.
                    img_photo.setImageResource(R.mipmap.ic_phones);
                    break;
            }
        }
    };
    /**
     * Message codes shared by LoadPhoto and handler. They must stay distinct, because
     * handleMessage tells the two cases apart only by what.
     */
    public static final int SHOWIMAGE = 1;
    public static final int SHOWFAIL = 0;
}
