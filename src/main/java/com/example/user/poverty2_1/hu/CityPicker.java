/*
 * A LinearLayout with three scroll wheels and two text buttons, used to pick one entry from each
 * of three option lists. Construction fills the lists with a placeholder plus fixed defaults, then
 * POSTs credentials to fetch options. If the reply parses with a non-null list, doStandard
 * rebuilds all three lists and reloads the wheels. onFinishInflate inflates the layout, binds the
 * wheels and their listeners, and shows the current lists. Each finished scroll stores its index
 * and text, then posts a message so the handler calls OnSelectingListener; the buttons forward to
 * OnScrollClickListener.
 */
package com.example.user.poverty2_1.hu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.widget.citypop.CitycodeUtil;
import cn.ml.base.widget.citypop.Cityinfo;
import cn.ml.base.widget.citypop.ScrollerNumberPicker;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.hu.objectmodel.OptStandardInfo;
import com.example.user.poverty2_1.hu.objectmodel.OptStandardJson;
import com.example.user.poverty2_1.model.UserInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPicker extends LinearLayout {
    /**
     * Cached user read by req; when it is null, the request uses fixed fallback account values
     * instead.
     */
    UserInfo info = null;
    String userName = "";
    String userPassword = "";
    String mid = userName;
    String url = "";
    private Context context;
    /**
     * This is the only message code the handler reacts to; each wheel's endSelect sends it after
     * storing the new choice.
     */
    private static final int REFRESH_VIEW = 0x001;
    /**
     * Last index reported by each wheel's endSelect; -1 means nothing has been reported yet, so
     * the first report always counts as a change.
     */
    public int index1 = -1;
    public int index2 = -1;
    public int index3 = -1;
    /**
     * Text of the current choice on each wheel; doStandard resets these to each list's first
     * entry, the placeholder, and endSelect overwrites them.
     */
    public String select1 = "";
    public String select2 = "";
    public String select3 = "";
    TextView tvOk;
    TextView tvCancel;
    OnScrollClickListener onScrollClickListener;
    private static ArrayList<String> province_list_code = new ArrayList<String>();
    private static ArrayList<String> city_list_code = new ArrayList<String>();
    private static ArrayList<String> couny_list_code = new ArrayList<String>();
    private String city_string;
    private String city_code_string;
    private ScrollerNumberPicker picker1, picker2, picker3;
    private OnSelectingListener onSelectingListener;
    /**
     * Backing entries for the three wheels; index 0 of each is always the placeholder, because
     * both getaddressinfo and doStandard add it first to an empty list.
     */
    private List<Cityinfo> list1 = new ArrayList<Cityinfo>();
    private List<Cityinfo> list2 = new ArrayList<Cityinfo>();
    private List<Cityinfo> list3 = new ArrayList<Cityinfo>();
    private HashMap<String, List<Cityinfo>> city_map = new HashMap<String, List<Cityinfo>>();
    private HashMap<String, List<Cityinfo>> couny_map = new HashMap<String, List<Cityinfo>>();
    private CitycodeUtil citycodeUtil;
    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * created the view; the listener callback therefore happens in a later message, not inside the
     * wheel's endSelect.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_VIEW) {
                if (onSelectingListener != null)
                    onSelectingListener.selected(true);
            }
        }
    };

    /**
     * Fills the built-in defaults first, so the wheels have content even if the request fails or
     * never returns; req only starts an asynchronous request.
     */
    public CityPicker(Context context) {
        super(context);
        this.context = context;
        getaddressinfo();
        req();

    }

    /**
     * Picks credentials, then POSTs them as "code" and an MD5-hashed "password"; the reply arrives
     * later on the callback, and only a 200 response reaches doStandard.
     */
    public void req() {
        info = MLAppDiskCache.getUser();
        // A cached user supplies name, stored password and mid; without one, fixed fallback values
        // take their place.
        if (info != null) {
            userName = info.name;
            userPassword = MLStrUtil.MD5(info.pwd);
            mid = info.mid;
        } else {
            userName = "371600000000";
            userPassword = MLStrUtil.MD5("DEFAULT_PASSWORD");
            mid = "53";
        }

        HttpUtils httpUtils = new HttpUtils();
        // 设置当前请求的缓存时间
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        url = "http://203.0.113.1:801/api.php?app=api&mod=PostVerTwo&act=optStandard";
        params.addBodyParameter("code", userName);
        params.addBodyParameter("password", userPassword);
        Log.i("dyFragment", userName);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(getClass().getSimpleName(), "发送请求失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any other status code is ignored, so the wheels keep their current lists.
                if (responseInfo.statusCode == 200) {
                    Log.i("req", "发送请求成功");
                    String response = responseInfo.result;
                    Log.i("response:", response);
                    //解析json数据
                    try {
                        doStandard(response);
                    } catch (Exception e) {
                        // not the options' JSON (an error page, a refusal): the wheels stay as they are
                    }
                }
            }
        });
    }

    /**
     * Parses the reply into OptStandardJson and, only when its info list is non-null, replaces all
     * three lists. Each list starts with the placeholder, then every option joins the one list its
     * code selects. The checks run in order, so a code containing "9" lands in list1 even if it
     * also contains "10" or "11": "10" goes to list2, "11" to list3, and a code matching none is
     * dropped. A null code throws, and the catch in req absorbs it.
     */
    private void doStandard(String response) {
        OptStandardJson json = JSON.parseObject(response, OptStandardJson.class);
        List<OptStandardInfo> optLists = json.info;
        if (optLists != null) {
            list1 = new ArrayList<Cityinfo>();
            list2 = new ArrayList<Cityinfo>();
            list3 = new ArrayList<Cityinfo>();
            // One shared placeholder object sits at index 0 of all three lists.
            Cityinfo cityori = new Cityinfo();
            cityori.setId("1");
            cityori.setCity_name("        请选择");
            list1.add(cityori);
            list2.add(cityori);
            list3.add(cityori);
            for (int i = 0; i < optLists.size(); i++) {
                Cityinfo city_2 = new Cityinfo();
                city_2.setId("1");
                // The eight leading spaces match the padding of the placeholder and of the
                // built-in defaults.
                city_2.setCity_name("        " + optLists.get(i).content);
                if (optLists.get(i).code.contains("9")) {
                    list1.add(city_2);
                } else if (optLists.get(i).code.contains("10")) {
                    list2.add(city_2);
                } else if (optLists.get(i).code.contains("11")) {
                    list3.add(city_2);
                }
            }
            // Resets the stored choices to the placeholder text, matching the setDefault(0) calls
            // that setData makes next.
            select1 = list1.get(0).getCity_name();
            select2 = list2.get(0).getCity_name();
            select3 = list3.get(0).getCity_name();
            // Needs the pickers, which are only assigned in onFinishInflate.
            setData();
        }
    }

    /**
     * Same set-up as the one-argument constructor; Android uses this form when the view is
     * declared in a layout file.
     */
    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getaddressinfo();
        req();
    }

    /**
     * Builds the offline defaults: list1 gets the placeholder plus four entries, list2 the
     * placeholder plus three, and list3 the placeholder plus twelve. Every id is "1", so entries
     * differ only by their displayed name.
     */
    private void getaddressinfo() {
        Cityinfo cityori = new Cityinfo();
        cityori.setId("1");
        cityori.setCity_name("        请选择");
        list1.add(cityori);
        list2.add(cityori);
        list3.add(cityori);

        Cityinfo city_1 = new Cityinfo();
        city_1.setId("1");
        city_1.setCity_name("        国家标准");
        list1.add(city_1);

        Cityinfo city_ = new Cityinfo();
        city_.setId("1");
        city_.setCity_name("        省定标准");
        list1.add(city_);

        Cityinfo city_sd = new Cityinfo();
        city_sd.setId("1");
        city_sd.setCity_name("        市定标准");
        list1.add(city_sd);

        Cityinfo city_xd = new Cityinfo();
        city_xd.setId("1");
        city_xd.setCity_name("        县定标准");
        list1.add(city_xd);

        Cityinfo city_2 = new Cityinfo();
        city_2.setId("1");
        city_2.setCity_name("        未脱贫");
        list2.add(city_2);

        Cityinfo city_3 = new Cityinfo();
        city_3.setId("1");
        city_3.setCity_name("        已脱贫");
        list2.add(city_3);

        Cityinfo city_fin = new Cityinfo();
        city_fin.setId("1");
        city_fin.setCity_name("        返贫");
        list2.add(city_fin);

        Cityinfo city_zai = new Cityinfo();
        city_zai.setId("1");
        city_zai.setCity_name("        因灾");
        list3.add(city_zai);
        Cityinfo city_bing = new Cityinfo();
        city_bing.setId("1");
        city_bing.setCity_name("        因病");
        list3.add(city_bing);
        Cityinfo city_shang = new Cityinfo();
        city_shang.setId("1");
        city_shang.setCity_name("        因残");
        list3.add(city_shang);
        Cityinfo city_xue = new Cityinfo();
        city_xue.setId("1");
        city_xue.setCity_name("        因学");
        list3.add(city_xue);
        Cityinfo city_jishu = new Cityinfo();
        city_jishu.setId("1");
        city_jishu.setCity_name("        缺技术");
        list3.add(city_jishu);
        Cityinfo city_liliang = new Cityinfo();
        city_liliang.setId("1");
        city_liliang.setCity_name("        缺劳力");
        list3.add(city_liliang);
        Cityinfo city_zijin = new Cityinfo();
        city_zijin.setId("1");
        city_zijin.setCity_name("        缺资金");
        list3.add(city_zijin);
        Cityinfo city_tudi = new Cityinfo();
        city_tudi.setId("1");
        city_tudi.setCity_name("        缺土地");
        list3.add(city_tudi);
        Cityinfo city_shui = new Cityinfo();
        city_shui.setId("1");
        city_shui.setCity_name("        缺水");
        list3.add(city_shui);
        Cityinfo city_traffic = new Cityinfo();
        city_traffic.setId("1");
        city_traffic.setCity_name("        交通条件落后");
        list3.add(city_traffic);
        Cityinfo city_power = new Cityinfo();
        city_power.setId("1");
        city_power.setCity_name("        自身发展力不足");
        list3.add(city_power);
        Cityinfo city_other = new Cityinfo();
        city_other.setId("1");
        city_other.setCity_name("        其他");
        list3.add(city_other);
    }

    /**
     * Loads each list into its wheel through CitycodeUtil and selects position 0, the placeholder.
     * It is called from onFinishInflate with whatever lists exist then, and again from doStandard
     * once server options arrive.
     */
    private void setData() {
        citycodeUtil = CitycodeUtil.getSingleton();
        picker1.setData(citycodeUtil.getProvince(list1));
        picker1.setDefault(0);
        picker2.setData(citycodeUtil.getProvince(list2));
        picker2.setDefault(0);
        picker3.setData(citycodeUtil.getProvince(list3));
        picker3.setDefault(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the wheel layout into this view and binds its children; the pickers stay null
        // until this runs.
        LayoutInflater.from(getContext()).inflate(R.layout.sx_picker, this);
        tvOk = (TextView) findViewById(R.id.text_ok);
        // Both buttons call onScrollClickListener without a null check, so
        // setOnScrollClickListener must be called before the user can tap either one.
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(getClass().getSimpleName(), "click left");
                onScrollClickListener.leftClick();
            }
        });
        tvCancel = (TextView) findViewById(R.id.text_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onScrollClickListener.rightClick();
            }
        });
        picker1 = (ScrollerNumberPicker) findViewById(R.id.picker1);
        picker2 = (ScrollerNumberPicker) findViewById(R.id.picker2);
        picker3 = (ScrollerNumberPicker) findViewById(R.id.picker3);
        // Empty text is ignored. When the index changed and is larger than the list size, the
        // wheel is reset to its last entry: for example, id 9 on a 5-entry wheel calls
        // setDefault(4). Then the index and text are stored and REFRESH_VIEW is posted.
        picker1.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                System.out.println("id-->" + id + "text----->" + text);
                if (!text.equals("") && text != null) {
                    if (index1 != id) {
                        System.out.println("endselect");
                        int listSize = Integer.valueOf(picker1.getListSize());
                        if (id > listSize) {
                            picker1.setDefault(listSize - 1);
                        }
                    }
                    index1 = id;
                    select1 = text;
                    // Posting through the handler delivers selected(true) on a later loop pass
                    // rather than inside this callback.
                    Message m = new Message();
                    m.what = REFRESH_VIEW;
                    handler.sendMessage(m);
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // Same flow as picker1, using picker2, index2 and select2.
        picker2.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (!text.equals("") && text != null) {
                    if (index2 != id) {
                        int listSize = Integer.valueOf(picker2.getListSize());
                        if (id > listSize) {
                            picker2.setDefault(listSize - 1);
                        }
                    }
                    index2 = id;
                    select2 = text;

                    Message m = new Message();
                    m.what = REFRESH_VIEW;
                    handler.sendMessage(m);
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // Same flow as picker1, using picker3, index3 and select3.
        picker3.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (!text.equals("") && text != null) {
                    if (index3 != id) {
                        int listSize = Integer.valueOf(picker3.getListSize());
                        if (id > listSize) {
                            picker3.setDefault(listSize - 1);
                        }
                    }
                    index3 = id;
                    select3 = text;
                    Message m = new Message();
                    m.what = REFRESH_VIEW;
                    handler.sendMessage(m);
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        // Shows whatever list1 to list3 hold at this moment: the defaults, unless a server reply
        // has already replaced them.
        setData();
    }

    /**
     * The listener receives selected(true) after every accepted wheel change.
     */
    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    public String getCity_code_string() {
        return city_code_string;
    }

    /**
     * Reads the live text of each wheel rather than select1 to select3 and joins the three with
     * commas, as in "A,B,C"; the result is also kept in city_string.
     */
    public String getCity_string() {
        city_string = picker1.getSelectedText() + "," + picker2.getSelectedText() + "," + picker3.getSelectedText();
        return this.city_string;
    }

    public void setOnScrollClickListener(OnScrollClickListener onScrollClickListener) {
        this.onScrollClickListener = onScrollClickListener;
    }

    /**
     * leftClick is fired by the text_ok view and rightClick by text_cancel.
     */
    public interface OnScrollClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * Only the handler calls selected, and always with true.
     */
    public interface OnSelectingListener {
        public void selected(boolean selected);
    }

}
