/*
 * Shows a statistics table for a chosen area, loaded from an HTTP API and parsed with fastjson
 * into TableData.ChartData rows. onCreate builds the list and adapter, fills fixed account fields
 * and calls req. req runs the summary query chosen by type when no village code is set, and a
 * per-person village query otherwise. Each summary response goes through the prepare method for
 * its type, which rebuilds config as ordered column titles and appends a header row plus one row
 * per entry to listDatasCurrent. The finished list becomes listDatas, and refreshData hands it to
 * the adapter. Picking a new area in SearchActivity comes back through onActivityResult, which
 * updates the codes and the breadcrumb and calls req again.
 */
package com.example.user.poverty2_1.hu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.HomeAreaAdapter;
import com.example.user.poverty2_1.cun.family.CunFamilyJson;
import com.example.user.poverty2_1.cun.population.CunPopulationJson;
import com.example.user.poverty2_1.cun.sign.CunSignJson;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.wutongshiyou.WuShi_PopListView;
import com.example.user.poverty2_1.fragment.dynamic.SearchActivity;
import com.example.user.poverty2_1.hu.helper.huhelperlistmodel.HuHelperJson;
import com.example.user.poverty2_1.hu.huincome.huincomelistmodel.HuIncomeJson;
import com.example.user.poverty2_1.hu.population.HuPopulationDetailActivity;
import com.example.user.poverty2_1.hu.population.ListAdapterHuPopulation;
import com.example.user.poverty2_1.hu.population.hupopulationlistmodel.HuPopulationChartList;
import com.example.user.poverty2_1.hu.population.hupopulationlistmodel.HuPopulationInfoPersonSimple;
import com.example.user.poverty2_1.hu.population.hupopulationlistmodel.HuPopulationJson;
import com.example.user.poverty2_1.hu.property.hupropertylistmodel.HuPropertyJson;
import com.example.user.poverty2_1.hu.reason.hureasonlistmodel.HuReasonJson;
import com.example.user.poverty2_1.modelm.AreasData;
import com.example.user.poverty2_1.modelm.KeyData;
import com.example.user.poverty2_1.modelm.TableData;
import com.example.user.poverty2_1.modelm.UserInfo;
import com.example.user.poverty2_1.ren.culture.RenCultureJson;
import com.example.user.poverty2_1.ren.info.RenInfoJson;
import com.example.user.poverty2_1.ren.labour.RenLabourJson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class TongjiActivity extends AppCompatActivity {
    /**
     * Assigned to this in onCreate before initView runs. The adapter is built with it as its
     * Context. The click listeners read it only when tapped, so by then it is already set.
     */
    Activity activity;
    private WuShi_PopListView biaozhunPop;
    private HomeAreaAdapter biaozhunAdapter;
    private List<AreasData> biaozhunData;

    private WuShi_PopListView biaozhiPop;
    private HomeAreaAdapter biaozhiAdapter;
    private List<AreasData> biaozhiData;

    TextView biaozhunTv, biaozhiTv, tv;
    ImageView iv;
    LinearLayout ll;
    /**
     * Adapter behind mLv. refreshData is the only place that gives it rows, and the positions it
     * reports to the item listener are indexes into listDatas.
     */
    private ListAdapterHuPopulation mAdapterMain;
    private ListView mLv;
    /**
     * Request code used to launch SearchActivity. onActivityResult reacts only when this same code
     * comes back with RESULT_OK.
     */
    int rc = 10001;

    /**
     * Built by initData from fixed values. userName, userPassword and mid are copied out of it
     * there, and the password field is stored as an MD5 digest.
     */
    UserInfo info = null;
    String userName = "";
    String userPassword = "";
    /**
     * This initialiser runs while userName is still the empty string, so mid also starts empty. It
     * only gets its real value when initData runs.
     */
    String mid = userName;
    /**
     * Valid values are 1 to 12, and each has a matching case in reqbase. onCreate sets 10 and
     * nothing else in the class assigns it, so the summary query is the village sign table unless
     * another class changes this public field.
     */
    public int type;//查询哪个内容，作为urls的下标
    /**
     * Index 0 is an empty entry so the useful indexes start at 1, in line with the case numbers in
     * reqbase. For example, 10 posts to getVillageSign and is parsed by prepareCunSign, while 11
     * and 12 post to getVillageFamily and getVillagePopulation and go to prepareCunFamily and
     * prepareCunPopulation.
     */
    String[] urls = {"",
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getBaseInfo",//人口基本信息
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getHealthy",//健康状况
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getCulture",//文化状况
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getLabour",//劳动就业
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getFamilyProperty",//能力资产
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getPoorReason",//致贫原因
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getHelpPeople",//帮扶人员
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getIncome",//收入
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getPopulation",//人口学信息
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getVillageSign",//签字情况
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getVillageFamily",
            "http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getVillagePopulation"};
    String url = "";
    /**
     * Indexes into biaozhunStrings and biaozhiStrings. reqbase posts the label text found at each
     * index, not the number itself, so biaozhun must stay in 0..2 and biaozhi in 0..3. With both
     * at 0, the first label of each array is sent.
     */
    int biaozhun = 0, biaozhi = 0;
    String[] biaozhunStrings = {"国家标准", "省定标准", "市定标准"};
    String[] biaozhiStrings = {"未脱贫", "已脱贫", "预脱贫", "返贫"};
    /**
     * Hold the raw body of the latest summary response and the latest village response. Each is
     * logged before parsing, so a failed parse can be matched with the text that caused it.
     */
    String baseget = "";
    String huget = "";

    /**
     * Area selection returned by SearchActivity. The county and street codes go into every summary
     * request. Whether codeCun is empty decides in req which of the two queries runs, so codeCun
     * must never be null.
     */
    public String codeCounty = "", nameCounty = "";
    public String codeStreet = "", nameStreet = "";
    public String codeCun = "", nameCun = "";
    public String search = "";//查询内容，在该界面未使用
    /**
     * Rows currently bound to the adapter. After a parse this field points at the same object as
     * listDatasCurrent, not a copy, and it is passed unchanged to the detail screen on a row tap.
     */
    public List<TableData.ChartData> listDatas = new ArrayList<TableData.ChartData>();
    /**
     * Buffer that the running request fills. req swaps in a fresh empty list before every request,
     * so rows from an earlier query are never appended to, and the list still bound as listDatas
     * keeps showing until the new result replaces it.
     */
    public List<TableData.ChartData> listDatasCurrent = new ArrayList<TableData.ChartData>();
    /**
     * Column titles for the current summary table, in the same order as each row's i entries.
     * Every prepare method replaces it with a new list. The village query leaves it as the last
     * summary left it, and it is empty if no summary has been parsed yet.
     */
    public List<String> config = new ArrayList<String>();
    public List<HuPopulationChartList> listData = new ArrayList<HuPopulationChartList>();//户列表数据

    /**
     * Breadcrumb text shown in text_diqu. onActivityResult resets it to this root label and then
     * appends the names of the chosen levels.
     */
    String strDiqu = "滨州市";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji);

        // Selects urls[10] and the prepareCunSign parser for the first summary load, which is the
        // only query possible while codeCun is empty.
        type = 10;
        iv = (ImageView) findViewById(R.id.image_back);
        // The back arrow finishes this screen without returning a result.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        ll = (LinearLayout) findViewById(R.id.ll_diqu);
        // Opens the area picker with all six current codes and names, so it can start from the
        // present selection. The answer returns through onActivityResult under request code rc.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(activity, SearchActivity.class);
                ii.putExtra("codeCounty", codeCounty);
                ii.putExtra("codeStreet", codeStreet);
                ii.putExtra("codeCun", codeCun);
                ii.putExtra("nameCounty", nameCounty);
                ii.putExtra("nameStreet", nameStreet);
                ii.putExtra("nameCun", nameCun);
                activity.startActivityForResult(ii, rc);
            }
        });
        tv = (TextView) findViewById(R.id.text_diqu);
        mLv = (ListView) findViewById(R.id.list_lv);

        // This must come before initView, which passes activity to the adapter constructor; if
        // initView ran first, the adapter would be given null. The listeners registered above read
        // activity only when clicked, so they do not depend on this order.
        activity = this;
        initView();
        initData();
        // req starts an asynchronous load and returns at once. The refreshData call that follows
        // binds the still-empty listDatas, so the list shows nothing until the response arrives
        // and the callback calls refreshData again.
        req();
        refreshData();
    }

    private void initView() {
        // Each row uses the list_chaxun_item layout. The adapter holds no data until refreshData
        // calls setData.
        mAdapterMain = new ListAdapterHuPopulation(activity, R.layout.list_chaxun_item);
        mLv.setAdapter(mAdapterMain);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header row in summary mode, so the first data row is
                // position 1. Rows from the village query have no header, so there position 0 is
                // the first person. In that mode config still holds the titles of the last summary
                // parsed.
                HuPopulationDetailActivity.start(activity, codeCun, position, config, listDatas);
            }
        });
    }

    private void initData() {
        // Builds a fixed account record each time the screen is created. Only the MD5 digest of
        // the password, computed by MLStrUtil, is kept in userPassword.
        info = new UserInfo();
        info.name = "371600000000";
        info.pwd = "PASSWORD_PLACEHOLDER";
        info.mid = "371600000000";
        info.mark = "371600000000";
        userName = info.name;
        userPassword = MLStrUtil.MD5(info.pwd);
        mid = info.mid;
    }

    public void req() {
        // A new list is used rather than clearing the old one. The previous list may still be
        // bound as listDatas and shown, and clearing it would empty the visible table before any
        // new data had arrived.
        listDatasCurrent = new ArrayList<TableData.ChartData>();
        //区分请求乡数据还是请求户数据
        if (codeCun.length() == 0)
            reqbase();
        else
            reqhu();
    }


    //获取乡基本信息数据json
    public void reqbase() {
        Log.i(getClass().getSimpleName(), "request base");
        HttpUtils hu = new HttpUtils();
        hu.configCurrentHttpCacheExpiry(10000L);//10秒内不重复请求
        RequestParams rp = new RequestParams();

        // This local variable hides the url field. type picks the endpoint and must be within the
        // bounds of urls, or the index throws before any request is sent.
        String url = urls[type];
        // Filters go into the POST body as label text. With biaozhun 0 and biaozhi 1, for example,
        // the body carries the first standard label and the second status label. county and town
        // are the selected codes, sent as empty strings when nothing is chosen.
        rp.addBodyParameter("poorStandard", biaozhunStrings[biaozhun]);
        rp.addBodyParameter("offPoor", biaozhiStrings[biaozhi]);
        rp.addBodyParameter("county", codeCounty);
        rp.addBodyParameter("town", codeStreet);
        Log.i(getClass().getSimpleName(), url);

        // The callback runs after the request completes. Only status 200 is handled, and onFailure
        // does nothing, so a network error leaves both the list and the screen unchanged with no
        // message.
        hu.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200) {
                    // Kept in a field before parsing so the body stays available in baseget even
                    // if a prepare method throws.
                    baseget = responseInfo.result;
                    Log.i("response base," + type, baseget);
                    try {
                        // Dispatches the body to the parser for the current type. Types 1 and 2
                        // both use prepareRenInfo. Any other value hits the default branch, adds
                        // no rows and leaves listDatasCurrent empty, so nothing is rebound.
                        switch (type) {
                            case 1:
                                prepareRenInfo(baseget);
                                break;
                            case 2:
                                prepareRenInfo(baseget);
                                break;
                            case 3:
                                prepareRenCulture(baseget);
                                break;
                            case 4:
                                prepareRenLabour(baseget);
                                break;
                            case 5:
                                prepareHuProperty(baseget);
                                break;
                            case 6:
                                prepareHuReason(baseget);
                                break;
                            case 7:
                                prepareHuHelper(baseget);
                                break;
                            case 8:
                                prepareHuIncome(baseget);
                                break;
                            case 9:
                                prepareHuPopulation(baseget);
                                break;
                            case 10:
                                prepareCunSign(baseget);
                                break;
                            case 11:
                                prepareCunFamily(baseget);
                                break;
                            case 12:
                                prepareCunPopulation(baseget);
                                break;
                            default:
                                break;
                        }
                        // Publishes the filled buffer. The adapter is only given it when it has at
                        // least one row, and every prepare method that returns normally has added
                        // its header row, so a successful parse is always shown.
                        listDatas = listDatasCurrent;
                        if (listDatas != null && listDatas.size() > 0)
                            refreshData();
                    } catch (Exception ee) {
                        Log.i(getClass().getSimpleName() + " exception", ee.toString());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
    public void reqhu() {
        listData = null;
        Log.i(getClass().getSimpleName(), "request hu");
        HttpUtils hu = new HttpUtils();
        hu.configCurrentHttpCacheExpiry(10000L);//10秒内不重复请求
        RequestParams rp = new RequestParams();

        // The village query ignores type, biaozhun and biaozhi. It sends only codeCun, as the
        // villageCode query parameter of a GET request.
        String url = "http://203.0.113.1:801/api.php?app=api&mod=FupinQueryVerTwo&act=getVillageInfo";
        rp.addQueryStringParameter("villageCode", codeCun);
        hu.send(HttpRequest.HttpMethod.GET, url, rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200) {
                    // Kept so the raw village response is available in huget and can be logged
                    // before parsing.
                    huget = responseInfo.result;
                    Log.i("response hu:", huget);
                    try {
                        //改变格式，使其与乡列表一致
                        HuPopulationInfoPersonSimple huPopulationInfoPersonSimple = JSON.parseObject(huget, HuPopulationInfoPersonSimple.class);
                        // Each person in info becomes one row whose m list holds idcard, name, lat
                        // and lon, in that order. No header row and no i entries are added. For 3
                        // people the list gets exactly 3 rows, and position 0 on tap is the first
                        // person.
                        for (int i = 0; i < huPopulationInfoPersonSimple.info.size(); i++) {
                            TableData.ChartData mChartData = (new TableData()).new ChartData();
                            KeyData md0 = new KeyData("idcard", huPopulationInfoPersonSimple.info.get(i).idcard);
                            mChartData.m.add(md0);
                            KeyData md1 = new KeyData("name", huPopulationInfoPersonSimple.info.get(i).name);
                            mChartData.m.add(md1);
                            KeyData md2 = new KeyData("lat", huPopulationInfoPersonSimple.info.get(i).lat);
                            mChartData.m.add(md2);
                            KeyData md3 = new KeyData("lon", huPopulationInfoPersonSimple.info.get(i).lon);
                            mChartData.m.add(md3);
                            listDatasCurrent.add(mChartData);
                        }
                        // listDatasCurrent was created in req, so this branch runs after every
                        // parse that does not throw. If info is empty, the adapter is given an
                        // empty list and the table clears.
                        if (listDatasCurrent != null) {
                            listDatas = listDatasCurrent;
                            refreshData();
                        }
                    } catch (Exception ee) {
                        // On a parse failure, refreshData rebinds the previous listDatas as it
                        // was, and a long toast tells the user that no information came back. A
                        // failure reached through onFailure shows no toast at all.
                        Log.i(getClass().getSimpleName(), "Json parse error");
                        refreshData();
                        Toast.makeText(activity, "没有请求信息", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * Parses the basic-information summary used by types 1 and 2. Unlike the other parsers, config
     * starts with two fixed titles ahead of the d and z titles. It ends up with 12 entries while
     * each row's i list has 10, so when titles and values are paired by index they are offset by
     * two.
     */
    public void prepareRenInfo(String s) {
        RenInfoJson renInfoJson = JSON.parseObject(s, RenInfoJson.class);
        // This raw List is used only for the logged size. If info or list is missing, this line
        // throws a NullPointerException, which the try block in reqbase catches.
        List renInfoChartListList = renInfoJson.info.list;
        Log.i(getClass().getSimpleName(), renInfoChartListList.size() + "");

        // A new list replaces config, so titles from an earlier type never mix with these. The
        // detail screen receives whichever list is current when a row is tapped.
        config = new ArrayList<String>();
        config.add("比项");
        config.add("数据");
        config.add(renInfoJson.info.config.d);
        config.add(renInfoJson.info.config.z);
        config.add(renInfoJson.info.config.n);
        config.add(renInfoJson.info.config.bn);
        config.add(renInfoJson.info.config.s);
        config.add(renInfoJson.info.config.bs);
        config.add(renInfoJson.info.config.h);
        config.add(renInfoJson.info.config.bh);
        config.add(renInfoJson.info.config.y);
        config.add(renInfoJson.info.config.by);

        // The header row puts the region and head-count titles in m under the keys r and c. It is
        // always added before the loop, so it is row 0 of every summary result, even when list is
        // empty.
        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        // Each entry yields one row. Its m list keeps the region d and total z. Its i list repeats
        // those two values, then the metrics in config order, each plain key followed by its
        // b-prefixed partner. Five entries give six rows in all.
        for (int i = 0; i < renInfoJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", renInfoJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", renInfoJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            // Copies d and z out of m so that the i list on its own holds every column of the row,
            // without the reader having to go back to m.
            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh);
            KeyData mn = new KeyData("n", renInfoJson.info.list.get(i).i.n);
            mChartData2.i.add(mn);
            KeyData mbw = new KeyData("bn", renInfoJson.info.list.get(i).i.bn);
            mChartData2.i.add(mbw);
            KeyData mx = new KeyData("s", renInfoJson.info.list.get(i).i.s);
            mChartData2.i.add(mx);
            KeyData mbx = new KeyData("bs", renInfoJson.info.list.get(i).i.bs);
            mChartData2.i.add(mbx);
            KeyData my2 = new KeyData("h", renInfoJson.info.list.get(i).i.h);
            mChartData2.i.add(my2);
            KeyData mby = new KeyData("bh", renInfoJson.info.list.get(i).i.bh);
            mChartData2.i.add(mby);
            KeyData mby3 = new KeyData("y", renInfoJson.info.list.get(i).i.y);
            mChartData2.i.add(mby3);
            KeyData mby4 = new KeyData("by", renInfoJson.info.list.get(i).i.by);
            mChartData2.i.add(mby4);

            listDatasCurrent.add(mChartData2);
            // Points listDatas at the same list being filled; reqbase assigns it again after the
            // switch. If list is empty this line never runs, and only the header row is present.
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Uses the same row layout as prepareRenInfo, with six metric pairs: x, w, s, c, g and j. Here
     * config starts directly with the d and z titles, so config and each i list both have 14
     * entries in matching order.
     */
    public void prepareRenCulture(String s) {
        RenCultureJson renCultureJson = JSON.parseObject(s, RenCultureJson.class);
        List renCultureChartListList = renCultureJson.info.list;
        Log.i(getClass().getSimpleName(), renCultureChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(renCultureJson.info.config.d);
        config.add(renCultureJson.info.config.z);
        config.add(renCultureJson.info.config.x);
        config.add(renCultureJson.info.config.bx);
        config.add(renCultureJson.info.config.w);
        config.add(renCultureJson.info.config.bw);
        config.add(renCultureJson.info.config.s);
        config.add(renCultureJson.info.config.bs);
        config.add(renCultureJson.info.config.c);
        config.add(renCultureJson.info.config.bc);
        config.add(renCultureJson.info.config.g);
        config.add(renCultureJson.info.config.bg);
        config.add(renCultureJson.info.config.j);
        config.add(renCultureJson.info.config.bj);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < renCultureJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", renCultureJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", renCultureJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("x", renCultureJson.info.list.get(i).i.x);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("bx", renCultureJson.info.list.get(i).i.bx);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("w", renCultureJson.info.list.get(i).i.w);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("bw", renCultureJson.info.list.get(i).i.bw);
            mChartData2.i.add(mbx2);
            KeyData my2 = new KeyData("s", renCultureJson.info.list.get(i).i.s);
            mChartData2.i.add(my2);
            KeyData mby2 = new KeyData("bs", renCultureJson.info.list.get(i).i.bs);
            mChartData2.i.add(mby2);

            KeyData mbs3 = new KeyData("c", renCultureJson.info.list.get(i).i.c);
            mChartData2.i.add(mbs3);
            KeyData mby3 = new KeyData("bc", renCultureJson.info.list.get(i).i.bc);
            mChartData2.i.add(mby3);
            KeyData mbs4 = new KeyData("g", renCultureJson.info.list.get(i).i.g);
            mChartData2.i.add(mbs4);
            KeyData mby4 = new KeyData("bg", renCultureJson.info.list.get(i).i.bg);
            mChartData2.i.add(mby4);
            KeyData mbs5 = new KeyData("j", renCultureJson.info.list.get(i).i.j);
            mChartData2.i.add(mbs5);
            KeyData mby5 = new KeyData("bj", renCultureJson.info.list.get(i).i.bj);
            mChartData2.i.add(mby5);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Has four metric pairs: p, j, s and w. config and each row's i list both hold 10 entries,
     * lined up by index. The first two are the region and the total.
     */
    public void prepareRenLabour(String s) {
        RenLabourJson renLabourJson = JSON.parseObject(s, RenLabourJson.class);
        List renLabourChartListList = renLabourJson.info.list;
        Log.i(getClass().getSimpleName(), renLabourChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(renLabourJson.info.config.d);
        config.add(renLabourJson.info.config.z);
        config.add(renLabourJson.info.config.p);
        config.add(renLabourJson.info.config.bp);
        config.add(renLabourJson.info.config.j);
        config.add(renLabourJson.info.config.bj);
        config.add(renLabourJson.info.config.s);
        config.add(renLabourJson.info.config.bs);
        config.add(renLabourJson.info.config.w);
        config.add(renLabourJson.info.config.bw);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < renLabourJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", renLabourJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", renLabourJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("p", renLabourJson.info.list.get(i).i.p);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("bp", renLabourJson.info.list.get(i).i.bp);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("j", renLabourJson.info.list.get(i).i.j);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("bj", renLabourJson.info.list.get(i).i.bj);
            mChartData2.i.add(mbx2);
            KeyData my2 = new KeyData("s", renLabourJson.info.list.get(i).i.s);
            mChartData2.i.add(my2);
            KeyData mby2 = new KeyData("bs", renLabourJson.info.list.get(i).i.bs);
            mChartData2.i.add(mby2);

            KeyData mbs3 = new KeyData("w", renLabourJson.info.list.get(i).i.w);
            mChartData2.i.add(mbs3);
            KeyData mby3 = new KeyData("bw", renLabourJson.info.list.get(i).i.bw);
            mChartData2.i.add(mby3);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Reads the plain metrics f, l, p and w from each entry's i object, but their b-prefixed
     * partners from a separate b object on the same entry. Both objects must be present, or
     * parsing the row throws. There are 10 titles and 10 i entries.
     */
    public void prepareHuProperty(String s) {
        HuPropertyJson huPropertyJson = JSON.parseObject(s, HuPropertyJson.class);
        List huPropertyChartListList = huPropertyJson.info.list;
        Log.i(getClass().getSimpleName(), huPropertyChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(huPropertyJson.info.config.d);
        config.add(huPropertyJson.info.config.z);
        config.add(huPropertyJson.info.config.f);
        config.add(huPropertyJson.info.config.bf);
        config.add(huPropertyJson.info.config.l);
        config.add(huPropertyJson.info.config.bl);
        config.add(huPropertyJson.info.config.p);
        config.add(huPropertyJson.info.config.bp);
        config.add(huPropertyJson.info.config.w);
        config.add(huPropertyJson.info.config.bw);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < huPropertyJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", huPropertyJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", huPropertyJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("f", huPropertyJson.info.list.get(i).i.f);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("bf", huPropertyJson.info.list.get(i).b.bf);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("l", huPropertyJson.info.list.get(i).i.l);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("bl", huPropertyJson.info.list.get(i).b.bl);
            mChartData2.i.add(mbx2);
            KeyData my2 = new KeyData("p", huPropertyJson.info.list.get(i).i.p);
            mChartData2.i.add(my2);
            KeyData mby2 = new KeyData("bp", huPropertyJson.info.list.get(i).b.bp);
            mChartData2.i.add(mby2);

            KeyData mbs3 = new KeyData("w", huPropertyJson.info.list.get(i).i.w);
            mChartData2.i.add(mbs3);
            KeyData mby3 = new KeyData("bw", huPropertyJson.info.list.get(i).b.bw);
            mChartData2.i.add(mby3);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Here q sits between d and z in both config and i, so z is the third column instead of the
     * second. Eleven metric pairs follow (h, c, x, y, t, s, j, l, ji, jt and zs), which gives 3 +
     * 22 = 25 entries on each side.
     */
    public void prepareHuReason(String s) {
        HuReasonJson huReasonJson = JSON.parseObject(s, HuReasonJson.class);
        List huReasonChartListList = huReasonJson.info.list;
        Log.i(getClass().getSimpleName(), huReasonChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(huReasonJson.info.config.d);
        config.add(huReasonJson.info.config.q);
        config.add(huReasonJson.info.config.z);
        config.add(huReasonJson.info.config.h);
        config.add(huReasonJson.info.config.bh);
        config.add(huReasonJson.info.config.c);
        config.add(huReasonJson.info.config.bc);
        config.add(huReasonJson.info.config.x);
        config.add(huReasonJson.info.config.bx);
        config.add(huReasonJson.info.config.y);
        config.add(huReasonJson.info.config.by);
        config.add(huReasonJson.info.config.t);
        config.add(huReasonJson.info.config.bt);
        config.add(huReasonJson.info.config.s);
        config.add(huReasonJson.info.config.bs);
        config.add(huReasonJson.info.config.j);
        config.add(huReasonJson.info.config.bj);
        config.add(huReasonJson.info.config.l);
        config.add(huReasonJson.info.config.bl);
        config.add(huReasonJson.info.config.ji);
        config.add(huReasonJson.info.config.bji);
        config.add(huReasonJson.info.config.jt);
        config.add(huReasonJson.info.config.bjt);
        config.add(huReasonJson.info.config.zs);
        config.add(huReasonJson.info.config.bzs);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < huReasonJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", huReasonJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", huReasonJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            // q is read from the entry's i object, while d and z come from m. So this row's i list
            // is built from two sources interleaved.
            KeyData mq2 = new KeyData("q", huReasonJson.info.list.get(i).i.q);
            mChartData2.i.add(mq2);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("h", huReasonJson.info.list.get(i).i.h);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("bh", huReasonJson.info.list.get(i).i.bh);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("c", huReasonJson.info.list.get(i).i.c);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("bc", huReasonJson.info.list.get(i).i.bc);
            mChartData2.i.add(mbx2);
            KeyData my2 = new KeyData("x", huReasonJson.info.list.get(i).i.x);
            mChartData2.i.add(my2);
            KeyData mby2 = new KeyData("bx", huReasonJson.info.list.get(i).i.bx);
            mChartData2.i.add(mby2);

            KeyData mbs3 = new KeyData("y", huReasonJson.info.list.get(i).i.y);
            mChartData2.i.add(mbs3);
            KeyData mby3 = new KeyData("by", huReasonJson.info.list.get(i).i.by);
            mChartData2.i.add(mby3);

            KeyData mbs5 = new KeyData("t", huReasonJson.info.list.get(i).i.t);
            mChartData2.i.add(mbs5);
            KeyData mby5 = new KeyData("bt", huReasonJson.info.list.get(i).i.bt);
            mChartData2.i.add(mby5);

            KeyData mbs6 = new KeyData("s", huReasonJson.info.list.get(i).i.s);
            mChartData2.i.add(mbs6);
            KeyData mby6 = new KeyData("bs", huReasonJson.info.list.get(i).i.bs);
            mChartData2.i.add(mby6);

            KeyData mbs7 = new KeyData("j", huReasonJson.info.list.get(i).i.j);
            mChartData2.i.add(mbs7);
            KeyData mby7 = new KeyData("bj", huReasonJson.info.list.get(i).i.bj);
            mChartData2.i.add(mby7);

            KeyData mbs8 = new KeyData("l", huReasonJson.info.list.get(i).i.l);
            mChartData2.i.add(mbs8);
            KeyData mby8 = new KeyData("bl", huReasonJson.info.list.get(i).i.bl);
            mChartData2.i.add(mby8);

            KeyData mbs9 = new KeyData("ji", huReasonJson.info.list.get(i).i.ji);
            mChartData2.i.add(mbs9);
            KeyData mby9 = new KeyData("bji", huReasonJson.info.list.get(i).i.bji);
            mChartData2.i.add(mby9);

            KeyData mbs10 = new KeyData("jt", huReasonJson.info.list.get(i).i.jt);
            mChartData2.i.add(mbs10);
            KeyData mby10 = new KeyData("bjt", huReasonJson.info.list.get(i).i.bjt);
            mChartData2.i.add(mby10);

            KeyData mbs11 = new KeyData("zs", huReasonJson.info.list.get(i).i.zs);
            mChartData2.i.add(mbs11);
            KeyData mby11 = new KeyData("bzs", huReasonJson.info.list.get(i).i.bzs);
            mChartData2.i.add(mby11);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * The smallest table: a single metric pair, l and bl. config and each i list have four
     * entries: region, total, l and bl.
     */
    public void prepareHuHelper(String s) {
        HuHelperJson huHelperJson = JSON.parseObject(s, HuHelperJson.class);
        List huHelperChartListList = huHelperJson.info.list;
        Log.i(getClass().getSimpleName(), huHelperChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(huHelperJson.info.config.d);
        config.add(huHelperJson.info.config.z);
        config.add(huHelperJson.info.config.l);
        config.add(huHelperJson.info.config.bl);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < huHelperJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", huHelperJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", huHelperJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("l", huHelperJson.info.list.get(i).i.l);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("bl", huHelperJson.info.list.get(i).i.bl);
            mChartData2.i.add(mbw2);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Has seven pairs, y5 through y30 in the order listed, and both members of each pair are read
     * from the entry's i object. That gives 2 + 14 = 16 titles and 16 i entries per row.
     */
    public void prepareHuIncome(String s) {
        HuIncomeJson huIncomeJson = JSON.parseObject(s, HuIncomeJson.class);
        List huIncomeChartListList = huIncomeJson.info.list;
        Log.i(getClass().getSimpleName(), huIncomeChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(huIncomeJson.info.config.d);
        config.add(huIncomeJson.info.config.z);
        config.add(huIncomeJson.info.config.y5);
        config.add(huIncomeJson.info.config.by5);
        config.add(huIncomeJson.info.config.y10);
        config.add(huIncomeJson.info.config.by10);
        config.add(huIncomeJson.info.config.y15);
        config.add(huIncomeJson.info.config.by15);
        config.add(huIncomeJson.info.config.y20);
        config.add(huIncomeJson.info.config.by20);
        config.add(huIncomeJson.info.config.y25);
        config.add(huIncomeJson.info.config.by25);
        config.add(huIncomeJson.info.config.y28);
        config.add(huIncomeJson.info.config.by28);
        config.add(huIncomeJson.info.config.y30);
        config.add(huIncomeJson.info.config.by30);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < huIncomeJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", huIncomeJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", huIncomeJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("y5", huIncomeJson.info.list.get(i).i.y5);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("by5", huIncomeJson.info.list.get(i).i.by5);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("y10", huIncomeJson.info.list.get(i).i.y10);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("by10", huIncomeJson.info.list.get(i).i.by10);
            mChartData2.i.add(mbx2);
            KeyData my2 = new KeyData("y15", huIncomeJson.info.list.get(i).i.y15);
            mChartData2.i.add(my2);
            KeyData mby2 = new KeyData("by15", huIncomeJson.info.list.get(i).i.by15);
            mChartData2.i.add(mby2);

            KeyData mbs3 = new KeyData("y20", huIncomeJson.info.list.get(i).i.y20);
            mChartData2.i.add(mbs3);
            KeyData mby3 = new KeyData("by20", huIncomeJson.info.list.get(i).i.by20);
            mChartData2.i.add(mby3);

            KeyData mbs5 = new KeyData("y25", huIncomeJson.info.list.get(i).i.y25);
            mChartData2.i.add(mbs5);
            KeyData mby5 = new KeyData("by25", huIncomeJson.info.list.get(i).i.by25);
            mChartData2.i.add(mby5);

            KeyData mbs6 = new KeyData("y28", huIncomeJson.info.list.get(i).i.y28);
            mChartData2.i.add(mbs6);
            KeyData mby6 = new KeyData("by28", huIncomeJson.info.list.get(i).i.by28);
            mChartData2.i.add(mby6);

            KeyData mbs7 = new KeyData("y30", huIncomeJson.info.list.get(i).i.y30);
            mChartData2.i.add(mbs7);
            KeyData mby7 = new KeyData("by30", huIncomeJson.info.list.get(i).i.by30);
            mChartData2.i.add(mby7);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Has six pairs, r1 to r6. The plain values come from each entry's i object and the br values
     * from its b object. That gives 14 titles and 14 i entries.
     */
    public void prepareHuPopulation(String s) {
        HuPopulationJson huPopulationJson = JSON.parseObject(s, HuPopulationJson.class);
        List huPopulationChartListList = huPopulationJson.info.list;
        Log.i(getClass().getSimpleName(), huPopulationChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(huPopulationJson.info.config.d);
        config.add(huPopulationJson.info.config.z);
        config.add(huPopulationJson.info.config.r1);
        config.add(huPopulationJson.info.config.br1);
        config.add(huPopulationJson.info.config.r2);
        config.add(huPopulationJson.info.config.br2);
        config.add(huPopulationJson.info.config.r3);
        config.add(huPopulationJson.info.config.br3);
        config.add(huPopulationJson.info.config.r4);
        config.add(huPopulationJson.info.config.br4);
        config.add(huPopulationJson.info.config.r5);
        config.add(huPopulationJson.info.config.br5);
        config.add(huPopulationJson.info.config.r6);
        config.add(huPopulationJson.info.config.br6);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < huPopulationJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", huPopulationJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", huPopulationJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("r1", huPopulationJson.info.list.get(i).i.r1);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("br1", huPopulationJson.info.list.get(i).b.br1);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("r2", huPopulationJson.info.list.get(i).i.r2);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("br2", huPopulationJson.info.list.get(i).b.br2);
            mChartData2.i.add(mbx2);
            KeyData my2 = new KeyData("r3", huPopulationJson.info.list.get(i).i.r3);
            mChartData2.i.add(my2);
            KeyData mby2 = new KeyData("br3", huPopulationJson.info.list.get(i).b.br3);
            mChartData2.i.add(mby2);

            KeyData mbs3 = new KeyData("r4", huPopulationJson.info.list.get(i).i.r4);
            mChartData2.i.add(mbs3);
            KeyData mby3 = new KeyData("br4", huPopulationJson.info.list.get(i).b.br4);
            mChartData2.i.add(mby3);

            KeyData mbs5 = new KeyData("r5", huPopulationJson.info.list.get(i).i.r5);
            mChartData2.i.add(mbs5);
            KeyData mby5 = new KeyData("br5", huPopulationJson.info.list.get(i).b.br5);
            mChartData2.i.add(mby5);

            KeyData mbs6 = new KeyData("r6", huPopulationJson.info.list.get(i).i.r6);
            mChartData2.i.add(mbs6);
            KeyData mby6 = new KeyData("br6", huPopulationJson.info.list.get(i).b.br6);
            mChartData2.i.add(mby6);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Default parser, since onCreate sets type to 10. There are two pairs, p and f from i with bp
     * and bf from b. For a response with 2 entries, the list gets 3 rows: the header, then two
     * rows, each with m [d, z] and i [d, z, p, bp, f, bf].
     */
    public void prepareCunSign(String s) {
        CunSignJson cunSignJson = JSON.parseObject(s, CunSignJson.class);
        List cunSignChartListList = cunSignJson.info.list;
        Log.i(getClass().getSimpleName(), cunSignChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(cunSignJson.info.config.d);
        config.add(cunSignJson.info.config.z);
        config.add(cunSignJson.info.config.p);
        config.add(cunSignJson.info.config.bp);
        config.add(cunSignJson.info.config.f);
        config.add(cunSignJson.info.config.bf);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < cunSignJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", cunSignJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", cunSignJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("p", cunSignJson.info.list.get(i).i.p);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("bp", cunSignJson.info.list.get(i).b.bp);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("f", cunSignJson.info.list.get(i).i.f);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("bf", cunSignJson.info.list.get(i).b.bf);
            mChartData2.i.add(mbx2);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Has three pairs, p, w and h, with the plain values from i and the b values from b. That
     * gives 8 titles and 8 i entries in the same order.
     */
    public void prepareCunFamily(String s) {
        CunFamilyJson cunFamilyJson = JSON.parseObject(s, CunFamilyJson.class);
        List cunFamilyChartListList = cunFamilyJson.info.list;
        Log.i(getClass().getSimpleName(), cunFamilyChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(cunFamilyJson.info.config.d);
        config.add(cunFamilyJson.info.config.z);
        config.add(cunFamilyJson.info.config.p);
        config.add(cunFamilyJson.info.config.bp);
        config.add(cunFamilyJson.info.config.w);
        config.add(cunFamilyJson.info.config.bw);
        config.add(cunFamilyJson.info.config.h);
        config.add(cunFamilyJson.info.config.bh);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < cunFamilyJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", cunFamilyJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", cunFamilyJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("p", cunFamilyJson.info.list.get(i).i.p);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("bp", cunFamilyJson.info.list.get(i).b.bp);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("w", cunFamilyJson.info.list.get(i).i.w);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("bw", cunFamilyJson.info.list.get(i).b.bw);
            mChartData2.i.add(mbx2);
            KeyData my2 = new KeyData("h", cunFamilyJson.info.list.get(i).i.h);
            mChartData2.i.add(my2);
            KeyData mby2 = new KeyData("bh", cunFamilyJson.info.list.get(i).b.bh);
            mChartData2.i.add(mby2);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Has seven pairs: w, p, s, f, c, l and g. The plain values come from i and the b-prefixed
     * values from b, giving 16 titles and 16 i entries per row.
     */
    public void prepareCunPopulation(String s) {
        CunPopulationJson cunPopulationJson = JSON.parseObject(s, CunPopulationJson.class);
        List cunPopulationChartListList = cunPopulationJson.info.list;
        Log.i(getClass().getSimpleName(), cunPopulationChartListList.size() + "");

        config = new ArrayList<String>();
        config.add(cunPopulationJson.info.config.d);
        config.add(cunPopulationJson.info.config.z);
        config.add(cunPopulationJson.info.config.w);
        config.add(cunPopulationJson.info.config.bw);
        config.add(cunPopulationJson.info.config.p);
        config.add(cunPopulationJson.info.config.bp);
        config.add(cunPopulationJson.info.config.s);
        config.add(cunPopulationJson.info.config.bs);
        config.add(cunPopulationJson.info.config.f);
        config.add(cunPopulationJson.info.config.bf);
        config.add(cunPopulationJson.info.config.c);
        config.add(cunPopulationJson.info.config.bc);
        config.add(cunPopulationJson.info.config.l);
        config.add(cunPopulationJson.info.config.bl);
        config.add(cunPopulationJson.info.config.g);
        config.add(cunPopulationJson.info.config.bg);

        TableData.ChartData mChartData = (new TableData()).new ChartData();
        KeyData md0 = new KeyData("r", "地区");
        mChartData.m.add(md0);
        KeyData md1 = new KeyData("c", "人数");
        mChartData.m.add(md1);

        listDatasCurrent.add(mChartData);

        for (int i = 0; i < cunPopulationJson.info.list.size(); i++) {
            TableData.ChartData mChartData2 = (new TableData()).new ChartData();
            KeyData md = new KeyData("d", cunPopulationJson.info.list.get(i).m.d);
            mChartData2.m.add(md);
            KeyData my = new KeyData("z", cunPopulationJson.info.list.get(i).m.z);
            mChartData2.m.add(my);

            KeyData ms = new KeyData("d", mChartData2.m.get(0).value);
            mChartData2.i.add(ms);
            KeyData mh2 = new KeyData("z", mChartData2.m.get(1).value);
            mChartData2.i.add(mh2);
            KeyData mn2 = new KeyData("w", cunPopulationJson.info.list.get(i).i.w);
            mChartData2.i.add(mn2);
            KeyData mbw2 = new KeyData("bw", cunPopulationJson.info.list.get(i).b.bw);
            mChartData2.i.add(mbw2);
            KeyData mx2 = new KeyData("p", cunPopulationJson.info.list.get(i).i.p);
            mChartData2.i.add(mx2);
            KeyData mbx2 = new KeyData("bp", cunPopulationJson.info.list.get(i).b.bp);
            mChartData2.i.add(mbx2);
            KeyData my2 = new KeyData("s", cunPopulationJson.info.list.get(i).i.s);
            mChartData2.i.add(my2);
            KeyData mby2 = new KeyData("bs", cunPopulationJson.info.list.get(i).b.bs);
            mChartData2.i.add(mby2);

            KeyData mbs3 = new KeyData("f", cunPopulationJson.info.list.get(i).i.f);
            mChartData2.i.add(mbs3);
            KeyData mby3 = new KeyData("bf", cunPopulationJson.info.list.get(i).b.bf);
            mChartData2.i.add(mby3);

            KeyData mbs5 = new KeyData("c", cunPopulationJson.info.list.get(i).i.c);
            mChartData2.i.add(mbs5);
            KeyData mby5 = new KeyData("bc", cunPopulationJson.info.list.get(i).b.bc);
            mChartData2.i.add(mby5);

            KeyData mbs6 = new KeyData("l", cunPopulationJson.info.list.get(i).i.l);
            mChartData2.i.add(mbs6);
            KeyData mby6 = new KeyData("bl", cunPopulationJson.info.list.get(i).b.bl);
            mChartData2.i.add(mby6);

            KeyData mbs7 = new KeyData("g", cunPopulationJson.info.list.get(i).i.g);
            mChartData2.i.add(mbs7);
            KeyData mby7 = new KeyData("bg", cunPopulationJson.info.list.get(i).b.bg);
            mChartData2.i.add(mby7);

            listDatasCurrent.add(mChartData2);
            listDatas = listDatasCurrent;
        }
    }

    /**
     * Every update to the list goes through here. It does nothing while listDatas is null.
     * Otherwise it gives the adapter the current list object and asks the ListView to redraw.
     */
    public void refreshData() {
        if (listDatas != null) {
            Log.i(getClass().getSimpleName(), "refreshData In TongjiActivity");

            mAdapterMain.setData(listDatas);
            mAdapterMain.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs the picker to return RESULT_OK, this request code and a codeCounty extra. A cancel
        // or any other result leaves the selection, breadcrumb and table untouched. data must be
        // non-null for hasExtra to be called.
        if (requestCode == rc && resultCode == Activity.RESULT_OK && data.hasExtra("codeCounty")) {
            codeCounty = data.getExtras().getString("codeCounty");
            nameCounty = data.getExtras().getString("nameCounty");
            codeStreet = data.getExtras().getString("codeStreet");
            nameStreet = data.getExtras().getString("nameStreet");
            // getString returns null for a key that is absent. codeCun therefore has to come back
            // as a string, even an empty one, because req calls length() on it.
            codeCun = data.getExtras().getString("codeCun");
            nameCun = data.getExtras().getString("nameCun");
            Log.i(getClass().getSimpleName(), "return codeCounty:" + codeCounty + "," + nameCounty);
            Log.i(getClass().getSimpleName(), "return codeStreet:" + codeStreet + "," + nameStreet);
            Log.i(getClass().getSimpleName(), "return codeCun:" + codeCun + "," + nameCun);

            boolean n1 = MLStrUtil.isEmpty(nameCounty) ? true : false;
            boolean n2 = MLStrUtil.isEmpty(nameStreet) ? true : false;
            boolean n3 = MLStrUtil.isEmpty(nameCun) ? true : false;
            // Rebuilt from the root label each time so names from an earlier selection do not
            // remain. A name is appended only when its code is non-empty. For example, a county
            // and street with no village give root>county>street.
            strDiqu = "滨州市";
            if (!MLStrUtil.isEmpty(codeCounty))
                strDiqu = strDiqu + ">" + nameCounty;
            if (!MLStrUtil.isEmpty(codeStreet))
                strDiqu = strDiqu + ">" + nameStreet;
            if (!MLStrUtil.isEmpty(codeCun))
                strDiqu = strDiqu + ">" + nameCun;
            tv.setText(strDiqu);
            // If codeCun is now non-empty, req switches to the per-person village query. If it is
            // empty, the summary query for the current type runs again with the new county and
            // street codes.
            req();
        }
    }

}
