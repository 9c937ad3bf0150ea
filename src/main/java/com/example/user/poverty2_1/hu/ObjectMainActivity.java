/*
 * Detail screen with four tappable rows, each opening an AlertDialog with a title and a fixed
 * message, and a back image that finishes the activity. onCreate reads the cached user, keeping
 * its name, the value MLStrUtil.MD5 returns for its password, and its mid, then takes type and id
 * from the intent extras. req posts the name, password value and id to the detail endpoint picked
 * by type "1", "2" or "3", sending the id under guid, HuZhuID or cuncode. Any other type sends the
 * request to a default feed URL with no body parameters. The response is only logged.
 */
package com.example.user.poverty2_1.hu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.UserInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ObjectMainActivity extends Activity {
    ImageView ivBack;
    LinearLayout ll1,ll2,ll3,ll4;
    List<String> data = new ArrayList<>();
    String msg = "";
    UserInfo info = null;

    String userName="";
    String userPassword="";
    /**
     * Field initialisers run in order, so mid starts as the empty userName; onCreate then
     * overwrites it with info.mid.
     */
    String mid = userName;
    String textId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_object_main);
        // Precondition: a user must be cached, since its fields are read straight away.
        info = MLAppDiskCache.getUser();
        userName = info.name;
        userPassword = MLStrUtil.MD5(info.pwd);
        mid = info.mid;


        msg = "基本情况\r\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n"+
        "基本情况\n";

        ivBack = (ImageView)findViewById(R.id.img_back);
        ll1 = (LinearLayout)findViewById(R.id.ll1);
        ll2 = (LinearLayout)findViewById(R.id.ll2);
        ll3 = (LinearLayout)findViewById(R.id.ll3);
        ll4 = (LinearLayout)findViewById(R.id.ll4);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Only this row's dialog shows msg; the other three rows repeat their dialog title as the
        // message.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ObjectMainActivity.this).setTitle("基本情况")
                        .setMessage(msg).setPositiveButton("确定",null).show();
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ObjectMainActivity.this).setTitle("家庭成员信息")
                        .setMessage("家庭成员信息").setPositiveButton("确定",null).show();
            }
        });

        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ObjectMainActivity.this).setTitle("帮扶责任人信息")
                        .setMessage("帮扶责任人信息").setPositiveButton("确定",null).show();
            }
        });

        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ObjectMainActivity.this).setTitle("帮扶单位信息")
                        .setMessage("帮扶单位信息").setPositiveButton("确定",null).show();
            }
        });

        // type and textId keep their empty initial values when the intent carries no extras; req
        // uses them to pick the endpoint and the id parameter.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            type = bundle.getString("type");
            textId = bundle.getString("id");
            Log.i(getClass().getSimpleName(),type+","+textId);
        }
    }

    String type = "";
    String url = "";
    /**
     * Indexed by Integer.parseInt(type) for types "1" to "3" only, so element 0 is never selected
     * by req.
     */
    String urls[] = new String[]{

            "",
            "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=peopleDetails",
            "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=huDetails",
            "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=villageDetails"
        };
    public void req(){
        Log.i(getClass().getSimpleName(),"req");
        HttpUtils utils  = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(10000);
        RequestParams params = new RequestParams();
        // Kept when type is none of "1", "2" or "3", in which case no body parameters are added.
        url = "http://203.0.113.10:801/api.php?app=api&mod=DynamicVerTwo&act=getFeed";
        // Each branch sends the same code and password fields and differs only in the URL and the
        // name under which textId goes; e.g. type "2" posts to urls[2] with HuZhuID set to textId.
        if(type.equalsIgnoreCase("1")){
            url = urls[Integer.parseInt(type)];
            params.addBodyParameter("code",userName);
            params.addBodyParameter("password",userPassword);
            params.addBodyParameter("guid",textId);
        }
        else if(type.equalsIgnoreCase("2")){
            url = urls[Integer.parseInt(type)];
            params.addBodyParameter("code",userName);
            params.addBodyParameter("password",userPassword);
            params.addBodyParameter("HuZhuID",textId);
        }
        else if(type.equalsIgnoreCase("3")){
            url = urls[Integer.parseInt(type)];
            params.addBodyParameter("code",userName);
            params.addBodyParameter("password",userPassword);
            params.addBodyParameter("cuncode",textId);
        }

        // The callback only logs: a success with a status other than 200 produces no log line, and
        // a failure logs a fixed message.
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                if(response.statusCode == 200) {
                    Log.i("req", "发送请求成功");
                    String s = response.result;
                    Log.i("response:" + type, s);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i(getClass().getSimpleName(),"发送请求失败");
            }
        });
    }
}
