/*
 * Fetches statistics rows from one of five POST endpoints, or village household rows from a GET
 * endpoint once a village code is set, and shows them in a ListView. onCreateView inflates the
 * layout once, builds the two filter popups and the list adapter, then calls req. req chooses the
 * request by whether codeCun is empty. Each successful response becomes TableData.ChartData rows;
 * the five statistics parsers also fill config with column headers. refreshData then hands
 * listDatas to the adapter. type and the area code fields are set from outside and are read only
 * when a request is built, so they need their values before req runs.
 */
package com.example.user.poverty2_1.hu.population;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.HomeAreaAdapter;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.wutongshiyou.WuShi_PopListView;
import com.example.user.poverty2_1.hu.helper.huhelperlistmodel.HuHelperJson;
import com.example.user.poverty2_1.hu.huincome.huincomelistmodel.HuIncomeJson;
import com.example.user.poverty2_1.hu.population.hupopulationlistmodel.HuPopulationChartList;
import com.example.user.poverty2_1.hu.population.hupopulationlistmodel.HuPopulationInfoPersonSimple;
import com.example.user.poverty2_1.hu.population.hupopulationlistmodel.HuPopulationJson;
import com.example.user.poverty2_1.hu.property.hupropertylistmodel.HuPropertyJson;
import com.example.user.poverty2_1.hu.reason.hureasonlistmodel.HuReasonJson;
import com.example.user.poverty2_1.modelm.AreasData;
import com.example.user.poverty2_1.modelm.KeyData;
import com.example.user.poverty2_1.modelm.TableData;
import com.example.user.poverty2_1.modelm.UserInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A child fragment whose parent must be a HuPopulationFragment, because onCreateView casts
 * getParentFragment() to that type.
 */
public class HuPopulationListFragment extends Fragment {

	/**
	 * Holds the inflated layout after the first onCreateView, so later calls return the same view
	 * and skip all setup and the initial request.
	 */
	public View view;
	/**
	 * Selects both the endpoint in urls and the parser case in reqbase, so valid values are 0 to
	 * 4; any other value makes urls[type] throw before a request is sent.
	 */
	public int type;

	private ListView mLv;
	private ListAdapterHuPopulation mAdapterMain;
	Activity activity;

	/**
	 * Set from getParentFragment() during onCreateView, so it is null before the view is first
	 * created.
	 */
	HuPopulationFragment fragment;

	UserInfo info = null;
	String userName = "";
	String userPassword = "";
	/**
	 * Evaluated when the object is built, while userName is still empty, so mid starts as an empty
	 * string until initData assigns it.
	 */
	String mid = userName;

	/**
	 * The index matches the switch in reqbase: 0 property, 1 reason, 2 helper, 3 income, 4
	 * population, so the order of this array and those cases must change together.
	 */
	String[] urls = {"http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getFamilyProperty",
			"http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getPoorReason",
			"http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getHelpPeople",
			"http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getIncome",
			"http://203.0.113.1:801/api.php?app=api&mod=FupinVerTwo&act=getPopulation"};
	String url = "";

	private List<AreasData> biaozhunData;
	private HomeAreaAdapter biaozhunAdapter;
	private WuShi_PopListView biaozhunPop;
	TextView biaozhunTv;
	/**
	 * Index into biaozhunStrings, 0 to 2, set by the biaozhun popup; reqbase sends the label at
	 * this index.
	 */
	int biaozhun = 0;
	private List<AreasData> biaozhiData;
	private HomeAreaAdapter biaozhiAdapter;
	private WuShi_PopListView biaozhiPop;
	TextView biaozhiTv;
	/**
	 * Index into biaozhiStrings, 0 to 3, set by the biaozhi popup and read the same way as
	 * biaozhun.
	 */
	int biaozhi = 0;

	/**
	 * These labels are shown in the popups and are also sent verbatim as the poorStandard and
	 * offPoor request values, so editing the text changes what the server receives.
	 */
	String[] biaozhunStrings = new String[] { "国家标准", "省定标准", "市定标准" };
	String[] biaozhiStrings = new String[] { "未脱贫", "已脱贫", "预脱贫","返贫" };

	/**
	 * Raw response bodies of the last successful base and village requests.
	 */
	String baseget = "";
	String huget = "";

	//可变
	public String codeCounty = "";   //区县
	public String codeStreet = ""; //街道
	public String codeCun = ""; //村
	//可变
	public String search = "";

	/**
	 * The rows the adapter shows and the list passed to the detail screen on a click; after any
	 * parse that adds a row it refers to the same object as listDatasCurrent.
	 */
	public List<TableData.ChartData> listDatas = new ArrayList<>();
	/**
	 * Every parser appends to this list, so rows from several responses in one fragment instance
	 * accumulate here.
	 */
	public List<TableData.ChartData> listDatasCurrent = new ArrayList<>();
	/**
	 * Column headers in the same order as the values in each row's i list; for example,
	 * prepareHelper yields four headers d, z, l, bl for four values per row.
	 */
	public List<String> config = new ArrayList<>();
	public List<HuPopulationChartList> listData = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning the cached view keeps listeners, adapter and fetched rows when the fragment's
		// view is recreated.
		if (view != null) {
			return view;
		}

		view = inflater.inflate(R.layout.fragment_big, container, false);
		biaozhunTv = (TextView)view.findViewById(R.id.tv_biaozhun);
		biaozhiTv = (TextView)view.findViewById(R.id.tv_biaozhi);
		mLv = (ListView)view.findViewById(R.id.list_lv);

		// activity must be set before initView, because the list adapter and the item click
		// handler use it.
		activity = getActivity();
		fragment = (HuPopulationFragment) getParentFragment();

		initView();
		initData();
		biaozhunTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(getClass().getSimpleName(), "biaozhun selected");
				biaozhunPop.showAsDropDown(v, 0, 0);
			}
		});
		biaozhiTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(getClass().getSimpleName(), "biaozhi selected");
				biaozhiPop.showAsDropDown(v, 0, 0);
			}
		});

		// req is asynchronous, so refreshData here only shows rows already in listDatas; on a
		// first creation the list is empty and nothing is shown until a callback refreshes.
		req();
		refreshData();
		return view;
	}

	private void initView() {
		mAdapterMain = new ListAdapterHuPopulation(activity,R.layout.list_chaxun_item);
		mLv.setAdapter(mAdapterMain);
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
				// The clicked position is passed with the full config and listDatas, so the
				// position indexes straight into listDatas.
				HuPopulationDetailActivity.start(activity, codeCun, i, config, listDatas);
			}
		});
	}

	/**
	 * Fills the credential fields from a fixed UserInfo, then builds the popup data and popups for
	 * the two filters.
	 */
	private void initData() {
		info = new UserInfo();
		info.name = "371600000000";
		info.pwd = "PASSWORD_PLACEHOLDER";
		info.mid = "371600000000";
		info.mark = "371600000000";
		userName = info.name;
		// The stored password is the MLStrUtil.MD5 digest of info.pwd, not the plain value.
		userPassword = MLStrUtil.MD5(info.pwd);
		mid = info.mid;

		biaozhunData = new ArrayList<AreasData>();
		// Each entry's code is its index as text, so the three entries get "0", "1" and "2" and
		// line up with positions in biaozhunStrings.
		for (int i = 0; i < biaozhunStrings.length; i++) {
			AreasData areasData = new AreasData();
			areasData.code = i + "";
			areasData.name = biaozhunStrings[i];
			biaozhunData.add(areasData);
		}
		biaozhiData = new ArrayList<AreasData>();
		for (int i = 0; i < biaozhiStrings.length; i++) {
			AreasData areasData = new AreasData();
			areasData.code = i + "";
			areasData.name = biaozhiStrings[i];
			biaozhiData.add(areasData);
		}
		biaozhunAdapter = new HomeAreaAdapter(getActivity(),R.layout.widget_pop_lv_item);
		biaozhiAdapter = new HomeAreaAdapter(getActivity(),R.layout.widget_pop_lv_item);
		biaozhunAdapter.setData(biaozhunData);
		biaozhiAdapter.setData(biaozhiData);
		biaozhunPop = new WuShi_PopListView(getActivity(), biaozhunAdapter,
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
											long id) {
						// Selection only stores the index and updates the label; no request is
						// sent here, so the new filter takes effect on the next req call.
						biaozhun = position;
						biaozhunTv.setText(biaozhunStrings[position]);
						Log.i(getClass().getSimpleName(),"biaozhun Pop Select "+position);
					}
		});
		biaozhiPop = new WuShi_PopListView(getActivity(), biaozhiAdapter,
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
											long id) {
						biaozhi = position;
						biaozhiTv.setText(biaozhiStrings[position]);
						Log.i(getClass().getSimpleName(),"biaozhi Pop Select "+position);
					}
				});
	}

	/**
	 * An empty codeCun means no village is chosen, so area statistics are requested; any village
	 * code switches to the village household query.
	 */
	public void req(){
		if(codeCun.length()==0){
			reqbase();
		}
		else{
			reqhu();
		}
	}
	public void reqbase(){
		Log.i(getClass().getSimpleName(),"request base");
		//一个HttpUtils的实例代表一个http客户端，可用于进行大多数http相关操作。
		HttpUtils http = new HttpUtils();
		//设置当前请求的缓存时间
		http.configCurrentHttpCacheExpiry(10 * 1000);
		//设置请求参数
		RequestParams params = new RequestParams();
		// This local url shadows the url field, which this method leaves unchanged.
		String url = urls[type];
		params.addBodyParameter("poorStandard", biaozhunStrings[biaozhun]);
		params.addBodyParameter("offPoor", biaozhiStrings[biaozhi]);
		// Area codes are sent as given; empty strings are sent as empty values rather than being
		// omitted.
		params.addBodyParameter("county", codeCounty);
		params.addBodyParameter("town", codeStreet);

		Log.i(getClass().getSimpleName(), url);
		//使用send发送一个请求 url: 请求连接。请求方式。请求参数。请求回调。
		http.send(HttpRequest.HttpMethod.POST,
				url,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						//请求成功的回调方法里
						if(responseInfo.statusCode == 200){
							// Only status 200 is handled; any other status leaves the data and the
							// list unchanged.
							baseget = responseInfo.result;
							Log.i("response base,"+type, baseget);
							// Parse errors, such as a missing info object causing a
							// NullPointerException, are caught and logged; rows a parser appended
							// before the failure remain in listDatasCurrent.
							try{
								// A type outside 0 to 4 matches no case, so nothing is parsed; in
								// practice urls[type] has already thrown before the request.
								switch (type) {
									case 0:
										//家庭财产
										prepareProperty(baseget);
										break;
									case 1:
										//致贫原因
										prepareReason(baseget);
										break;
									case 2:
										//帮扶措施
										prepareHelper(baseget);
										break;
									case 3:
										//年收入
										prepareIncome(baseget);
										break;
									case 4:
										//助力人口
										preparePopulation(baseget);
										break;
								}
								// Refreshes only when at least one row exists, so an empty
								// response keeps the adapter showing its previous rows.
								if(listDatas!=null && listDatas.size()>0) {
									refreshData();
								}
							}
							catch (Exception e){
								Log.i(getClass().getSimpleName()+" exception", e.toString());
							}
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						//请求失败的回调方法里
					}
				});
	}
	public void reqhu(){
		Log.i(getClass().getSimpleName(),"request hu");
		//一个HttpUtils的实例代表一个http客户端，可用于进行大多数http相关操作。
		HttpUtils http = new HttpUtils();
		//设置当前请求的缓存时间
		http.configCurrentHttpCacheExpiry(10 * 1000);
		//设置请求参数
		RequestParams params = new RequestParams();
		// The village code travels as a query string parameter because this request is a GET,
		// unlike the body parameters of reqbase.
		params.addQueryStringParameter("villageCode", codeCun);
		//使用send发送一个请求 url: 请求连接。请求方式。请求参数。请求回调。
		http.send(HttpRequest.HttpMethod.GET,
				"http://203.0.113.1:801/api.php?app=api&mod=FupinQueryVerTwo&act=getVillageInfo",
				params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						//请求成功的回调方法里
						if(responseInfo.statusCode == 200){
							huget = responseInfo.result;
							Log.i("response hu:", huget);
							try{
								// Each household in info becomes one row whose m list holds
								// idcard, name, lat and lon in that order; its i list is left as
								// constructed.
								HuPopulationInfoPersonSimple mInfo = JSON.parseObject(huget, HuPopulationInfoPersonSimple.class);
								for(int i=0;i<mInfo.info.size();i++){
									// ChartData is an inner class, so each row needs its own
									// TableData outer instance to be created.
									TableData.ChartData j = new TableData().new ChartData();
									KeyData k1 = new KeyData("idcard",mInfo.info.get(i).idcard);
									j.m.add(k1);
									KeyData k2 = new KeyData("name",mInfo.info.get(i).name);
									j.m.add(k2);
									KeyData k7 = new KeyData("lat",mInfo.info.get(i).lat);
									j.m.add(k7);
									KeyData k8 = new KeyData("lon",mInfo.info.get(i).lon);
									j.m.add(k8);
									listDatasCurrent.add(j);
								}
								// As in reqbase, the adapter is refreshed only when the list holds
								// at least one row.
								if(listDatasCurrent!=null && listDatasCurrent.size()>0) {
									listDatas = listDatasCurrent;
									refreshData();
								}
							}
							catch (Exception e){
								Log.i(getClass().getSimpleName(),"Json parse error");
							}
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						//请求失败的回调方法里
					}
				});
	}

	/**
	 * Builds 10 headers, then one row per list entry; for 2 entries the result is 2 rows, each
	 * with m = [d, z] and i holding 10 values in header order.
	 */
	public void prepareProperty(String get){
		List gLists;
		HuPropertyJson  mInfo = JSON.parseObject(get, HuPropertyJson.class);
		// gLists only feeds the size log; a response without info or list throws here, before
		// config is replaced.
		gLists = mInfo.info.list;
		Log.i(getClass().getSimpleName(),""+gLists.size());

		config = new ArrayList<>();
		config.add(mInfo.info.config.d);
		config.add(mInfo.info.config.z);
		config.add(mInfo.info.config.f);
		config.add(mInfo.info.config.bf);
		config.add(mInfo.info.config.l);
		config.add(mInfo.info.config.bl);
		config.add(mInfo.info.config.p);
		config.add(mInfo.info.config.bp);
		config.add(mInfo.info.config.w);
		config.add(mInfo.info.config.bw);

		// Row values come from three parts of each entry: m gives d and z, i gives f, l, p, w, and
		// b gives bf, bl, bp, bw.
		for(int i=0;i<mInfo.info.list.size();i++){
			TableData.ChartData j = new TableData().new ChartData();
			KeyData k1 = new KeyData("d",mInfo.info.list.get(i).m.d);
			j.m.add(k1);
			KeyData k2 = new KeyData("z",mInfo.info.list.get(i).m.z);
			j.m.add(k2);
			// The i list begins with copies of the two m values, so its first two positions line
			// up with the d and z headers in config.
			KeyData k5 = new KeyData("d",j.m.get(0).value);
			j.i.add(k5);
			KeyData k6 = new KeyData("z",j.m.get(1).value);
			j.i.add(k6);
			KeyData k7 = new KeyData("f",mInfo.info.list.get(i).i.f);
			j.i.add(k7);
			KeyData k8 = new KeyData("bf",mInfo.info.list.get(i).b.bf);
			j.i.add(k8);
			KeyData k9 = new KeyData("l",mInfo.info.list.get(i).i.l);
			j.i.add(k9);
			KeyData k10 = new KeyData("bl",mInfo.info.list.get(i).b.bl);
			j.i.add(k10);
			KeyData k11 = new KeyData("p",mInfo.info.list.get(i).i.p);
			j.i.add(k11);
			KeyData k12 = new KeyData("bp",mInfo.info.list.get(i).b.bp);
			j.i.add(k12);
			KeyData k13 = new KeyData("w",mInfo.info.list.get(i).i.w);
			j.i.add(k13);
			KeyData k14 = new KeyData("bw",mInfo.info.list.get(i).b.bw);
			j.i.add(k14);
			listDatasCurrent.add(j);
			// Assigned inside the loop, so an empty list leaves listDatas referring to whatever
			// list it held before.
			listDatas=listDatasCurrent;
		}
	}
	/**
	 * Builds 25 headers and, per entry, m = [d, z] plus 25 i values in header order, with q placed
	 * between the copied d and z values.
	 */
	public void prepareReason(String get){
		List gLists;
		HuReasonJson mInfo = JSON.parseObject(get, HuReasonJson.class);
		gLists = mInfo.info.list;
		Log.i(getClass().getSimpleName(),""+gLists.size());

		config = new ArrayList<>();
		config.add(mInfo.info.config.d);
		config.add(mInfo.info.config.q);
		config.add(mInfo.info.config.z);
		config.add(mInfo.info.config.h);
		config.add(mInfo.info.config.bh);
		config.add(mInfo.info.config.c);
		config.add(mInfo.info.config.bc);
		config.add(mInfo.info.config.x);
		config.add(mInfo.info.config.bx);
		config.add(mInfo.info.config.y);
		config.add(mInfo.info.config.by);
		config.add(mInfo.info.config.t);
		config.add(mInfo.info.config.bt);
		config.add(mInfo.info.config.s);
		config.add(mInfo.info.config.bs);
		config.add(mInfo.info.config.j);
		config.add(mInfo.info.config.bj);
		config.add(mInfo.info.config.l);
		config.add(mInfo.info.config.bl);
		config.add(mInfo.info.config.ji);
		config.add(mInfo.info.config.bji);
		config.add(mInfo.info.config.jt);
		config.add(mInfo.info.config.bjt);
		config.add(mInfo.info.config.zs);
		config.add(mInfo.info.config.bzs);

		for(int i=0;i<mInfo.info.list.size();i++){
			TableData.ChartData j = new TableData().new ChartData();
			KeyData k1 = new KeyData("d",mInfo.info.list.get(i).m.d);
			j.m.add(k1);
			KeyData k2 = new KeyData("z",mInfo.info.list.get(i).m.z);
			j.m.add(k2);
			KeyData k5 = new KeyData("d",j.m.get(0).value);
			j.i.add(k5);
			KeyData k6 = new KeyData("q",mInfo.info.list.get(i).i.q);
			j.i.add(k6);
			KeyData k7 = new KeyData("z",j.m.get(1).value);
			j.i.add(k7);
			KeyData k8 = new KeyData("h",mInfo.info.list.get(i).i.h);
			j.i.add(k8);
			KeyData k9 = new KeyData("bh",mInfo.info.list.get(i).i.bh);
			j.i.add(k9);
			KeyData k10 = new KeyData("c",mInfo.info.list.get(i).i.c);
			j.i.add(k10);
			KeyData k11 = new KeyData("bc",mInfo.info.list.get(i).i.bc);
			j.i.add(k11);
			KeyData k12 = new KeyData("x",mInfo.info.list.get(i).i.x);
			j.i.add(k12);
			KeyData k13 = new KeyData("bx",mInfo.info.list.get(i).i.bx);
			j.i.add(k13);
			KeyData k14 = new KeyData("y",mInfo.info.list.get(i).i.y);
			j.i.add(k14);
			KeyData k15 = new KeyData("by", mInfo.info.list.get(i).i.by);
			j.i.add(k15);
			KeyData k16 = new KeyData("t",mInfo.info.list.get(i).i.t);
			j.i.add(k16);
			KeyData k17 = new KeyData("bt",mInfo.info.list.get(i).i.bt);
			j.i.add(k17);
			KeyData k18 = new KeyData("s",mInfo.info.list.get(i).i.s);
			j.i.add(k18);
			KeyData k19 = new KeyData("bs",mInfo.info.list.get(i).i.bs);
			j.i.add(k19);
			KeyData k20 = new KeyData("j",mInfo.info.list.get(i).i.j);
			j.i.add(k20);
			KeyData k21 = new KeyData("bj",mInfo.info.list.get(i).i.bj);
			j.i.add(k21);
			KeyData k22 = new KeyData("I",mInfo.info.list.get(i).i.l);
			j.i.add(k22);
			KeyData k23 = new KeyData("bI",mInfo.info.list.get(i).i.bl);
			j.i.add(k23);
			KeyData k24 = new KeyData("ji",mInfo.info.list.get(i).i.ji);
			j.i.add(k24);
			KeyData k25 = new KeyData("bji",mInfo.info.list.get(i).i.bji);
			j.i.add(k25);
			KeyData k26 = new KeyData("jt",mInfo.info.list.get(i).i.jt);
			j.i.add(k26);
			KeyData k27 = new KeyData("bjt",mInfo.info.list.get(i).i.bjt);
			j.i.add(k27);
			KeyData k28 = new KeyData("zs",mInfo.info.list.get(i).i.zs);
			j.i.add(k28);
			KeyData k29 = new KeyData("bzs",mInfo.info.list.get(i).i.bzs);
			j.i.add(k29);
			listDatasCurrent.add(j);
			listDatas=listDatasCurrent;
		}
	}
	/**
	 * The smallest table: 4 headers and, per entry, m = [d, z] plus i = d, z, l, bl.
	 */
	public void prepareHelper(String get){
		List gLists;
		HuHelperJson mInfo = JSON.parseObject(get, HuHelperJson.class);
		gLists = mInfo.info.list;
		Log.i(getClass().getSimpleName(),""+gLists.size());

		config = new ArrayList<>();
		config.add(mInfo.info.config.d);
		config.add(mInfo.info.config.z);
		config.add(mInfo.info.config.l);
		config.add(mInfo.info.config.bl);

		for(int i=0;i<mInfo.info.list.size();i++){
			TableData.ChartData j = new TableData().new ChartData();
			KeyData k1 = new KeyData("d",mInfo.info.list.get(i).m.d);
			j.m.add(k1);
			KeyData k2 = new KeyData("z",mInfo.info.list.get(i).m.z);
			j.m.add(k2);
			KeyData k5 = new KeyData("d",j.m.get(0).value);
			j.i.add(k5);
			KeyData k6 = new KeyData("z",j.m.get(1).value);
			j.i.add(k6);
			KeyData k7 = new KeyData("l",mInfo.info.list.get(i).i.l);
			j.i.add(k7);
			KeyData k9 = new KeyData("bl",mInfo.info.list.get(i).i.bl);
			j.i.add(k9);
			listDatasCurrent.add(j);
			listDatas=listDatasCurrent;
		}
	}
	/**
	 * Builds 16 headers, d and z followed by the pairs y5/by5 through y30/by30, and per entry 16 i
	 * values in that order, all read from the entry's i part.
	 */
	public void prepareIncome(String get){
		List gLists;
		HuIncomeJson mInfo = JSON.parseObject(get, HuIncomeJson.class);
		gLists = mInfo.info.list;
		Log.i(getClass().getSimpleName(),""+gLists.size());

		config = new ArrayList<>();
		config.add(mInfo.info.config.d);
		config.add(mInfo.info.config.z);
		config.add(mInfo.info.config.y5);
		config.add(mInfo.info.config.by5);
		config.add(mInfo.info.config.y10);
		config.add(mInfo.info.config.by10);
		config.add(mInfo.info.config.y15);
		config.add(mInfo.info.config.by15);
		config.add(mInfo.info.config.y20);
		config.add(mInfo.info.config.by20);
		config.add(mInfo.info.config.y25);
		config.add(mInfo.info.config.by25);
		config.add(mInfo.info.config.y28);
		config.add(mInfo.info.config.by28);
		config.add(mInfo.info.config.y30);
		config.add(mInfo.info.config.by30);

		for(int i=0;i<mInfo.info.list.size();i++){
			TableData.ChartData j = new TableData().new ChartData();
			KeyData k1 = new KeyData("d",mInfo.info.list.get(i).m.d);
			j.m.add(k1);
			KeyData k2 = new KeyData("z",mInfo.info.list.get(i).m.z);
			j.m.add(k2);
			KeyData k5 = new KeyData("d",j.m.get(0).value);
			j.i.add(k5);
			KeyData k6 = new KeyData("z",j.m.get(1).value);
			j.i.add(k6);
			KeyData k7 = new KeyData("l",mInfo.info.list.get(i).i.y5);
			j.i.add(k7);
			KeyData k8 = new KeyData("bl",mInfo.info.list.get(i).i.by5);
			j.i.add(k8);
			KeyData k9 = new KeyData("l",mInfo.info.list.get(i).i.y10);
			j.i.add(k9);
			KeyData k10 = new KeyData("bl",mInfo.info.list.get(i).i.by10);
			j.i.add(k10);
			KeyData k11 = new KeyData("l",mInfo.info.list.get(i).i.y15);
			j.i.add(k11);
			KeyData k12 = new KeyData("bl",mInfo.info.list.get(i).i.by15);
			j.i.add(k12);
			KeyData k13 = new KeyData("l",mInfo.info.list.get(i).i.y20);
			j.i.add(k13);
			KeyData k14 = new KeyData("bl",mInfo.info.list.get(i).i.by20);
			j.i.add(k14);
			KeyData k15 = new KeyData("l",mInfo.info.list.get(i).i.y25);
			j.i.add(k15);
			KeyData k16 = new KeyData("bl",mInfo.info.list.get(i).i.by25);
			j.i.add(k16);
			KeyData k17 = new KeyData("l",mInfo.info.list.get(i).i.y28);
			j.i.add(k17);
			KeyData k18 = new KeyData("bl",mInfo.info.list.get(i).i.by28);
			j.i.add(k18);
			KeyData k19 = new KeyData("l", mInfo.info.list.get(i).i.y30);
			j.i.add(k19);
			KeyData k20 = new KeyData("bl",mInfo.info.list.get(i).i.by30);
			j.i.add(k20);
			listDatasCurrent.add(j);
			listDatas=listDatasCurrent;
		}
	}
	/**
	 * Builds 14 headers, d and z followed by r1/br1 through r6/br6; the r values come from each
	 * entry's i part and the br values from its b part.
	 */
	public void preparePopulation(String get){
		List gLists;
		HuPopulationJson mInfo = JSON.parseObject(get, HuPopulationJson.class);
		gLists = mInfo.info.list;
		Log.i(getClass().getSimpleName(),""+gLists.size());

		config = new ArrayList<>();
		config.add(mInfo.info.config.d);
		config.add(mInfo.info.config.z);
		config.add(mInfo.info.config.r1);
		config.add(mInfo.info.config.br1);
		config.add(mInfo.info.config.r2);
		config.add(mInfo.info.config.br2);
		config.add(mInfo.info.config.r3);
		config.add(mInfo.info.config.br3);
		config.add(mInfo.info.config.r4);
		config.add(mInfo.info.config.br4);
		config.add(mInfo.info.config.r5);
		config.add(mInfo.info.config.br5);
		config.add(mInfo.info.config.r6);
		config.add(mInfo.info.config.br6);

		for(int i=0;i<mInfo.info.list.size();i++){
			TableData.ChartData j = new TableData().new ChartData();
			KeyData k1 = new KeyData("d",mInfo.info.list.get(i).m.d);
			j.m.add(k1);
			KeyData k2 = new KeyData("z",mInfo.info.list.get(i).m.z);
			j.m.add(k2);
			KeyData k5 = new KeyData("d",j.m.get(0).value);
			j.i.add(k5);
			KeyData k6 = new KeyData("z",j.m.get(1).value);
			j.i.add(k6);
			KeyData k7 = new KeyData("r1",mInfo.info.list.get(i).i.r1);
			j.i.add(k7);
			KeyData k8 = new KeyData("br1",mInfo.info.list.get(i).b.br1);
			j.i.add(k8);
			KeyData k9 = new KeyData("r2",mInfo.info.list.get(i).i.r2);
			j.i.add(k9);
			KeyData k10 = new KeyData("br2",mInfo.info.list.get(i).b.br2);
			j.i.add(k10);
			KeyData k11 = new KeyData("r3",mInfo.info.list.get(i).i.r3);
			j.i.add(k11);
			KeyData k12 = new KeyData("br3",mInfo.info.list.get(i).b.br3);
			j.i.add(k12);
			KeyData k13 = new KeyData("r4",mInfo.info.list.get(i).i.r4);
			j.i.add(k13);
			KeyData k14 = new KeyData("br4",mInfo.info.list.get(i).b.br4);
			j.i.add(k14);
			KeyData k15 = new KeyData("r5",mInfo.info.list.get(i).i.r5);
			j.i.add(k15);
			KeyData k16 = new KeyData("br5",mInfo.info.list.get(i).b.br5);
			j.i.add(k16);
			KeyData k17 = new KeyData("r6",mInfo.info.list.get(i).i.r6);
			j.i.add(k17);
			KeyData k18 = new KeyData("br6",mInfo.info.list.get(i).b.br6);
			j.i.add(k18);
			listDatasCurrent.add(j);
			listDatas=listDatasCurrent;
		}
	}

	/**
	 * The adapter gets the listDatas reference itself; an empty or null list leaves the adapter
	 * untouched, so stale rows stay visible.
	 */
	public void refreshData() {
		if (listDatas != null && listDatas.size() > 0) {
			Log.i(getClass().getSimpleName(),"refreshData In HuPopulationListFragment");
			mAdapterMain.setData(listDatas);
			mAdapterMain.notifyDataSetChanged();
		}
	}
}
