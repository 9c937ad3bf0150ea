/*
 * Shows one chosen village indicator as a list of horizontal percentage bars, one row per area,
 * and lets the user switch among fifteen indicators or between county and township level. onCreate
 * and onNewIntent read the caller's extras, bind the toolbar and list, compute the bar width
 * budget and POST a query. The response is parsed in resolveData and handed to showdata, which
 * sets the title and creates or refreshes myAdapter. The popup menu listener changes the shared
 * li, qingkuang and status fields and re-runs the same query, so every refresh goes through
 * initGetInteldata. The adapter keeps a reference to zhuzhuangtudata, so later responses are
 * copied into that same object rather than replacing it.
 */
package com.example.user.poverty2_1.wutongshiyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_ZhuZhuangTu;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_erro;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class WuShiBarChart_list extends Activity {
	private boolean LogEnable = true;
	private String LogFlage = "WuShiBarChar";

	/**
	 * zhuzhuangtudata_cache holds each fresh parse; zhuzhuangtudata is the object the adapter
	 * reads, created from the first response and then refilled in place.
	 */
	private WuShi_Data_ZhuZhuangTu zhuzhuangtudata_cache,zhuzhuangtudata;

	/**
	 * These defaults are overwritten by getParentdata on every create or new intent.
	 */
	private String code="371600000000";
	private String password=MLStrUtil.MD5("371600000000");
	private String lookAreaCode;
	/**
	 * Indicator id sent as "id"; lisen sets it to "1".."15", and btnStatusChange maps it back to a
	 * button index.
	 */
	private String li="1";//通电：1，通路：2 ……
	/**
	 * Sent with each request; showdata also derives the title's county/township word from it.
	 */
	private String status="0";//status==0--->按县区查询，status==1--->按乡镇查询
	/**
	 * Comes from the caller: "0" selects the popup layout with the county/township toggle and
	 * enables its colouring, "1" starts the title word at 乡镇.
	 */
	private String mark;
	/**
	 * Indicator label used in the title; its length also picks the title font size.
	 */
	private String qingkuang="通电";
	private String xiangquxiangzhen="县区";
	/**
	 * While null, showdata leaves the title text unchanged.
	 */
	private String name =null;

	private TextView toolbarTitle;
	private Toolbar toolbar;//全局toolbar
	private RelativeLayout toolbarmenu;
	private LinearLayout toolbarback;

	private ListView list;
	/**
	 * Pixel width that stands for 100 percent on a bar, set in init.
	 */
	private int width_screen;

	private PopupWindow popupwindow;
	private TextView title;

	/**
	 * The order here fixes the indexes used by btnStatusChange: btn[i] is bound to the view with
	 * id btn_id[i].
	 */
	private int[] btn_id=new int[]{R.id.btn_tl, R.id.btn_tgbds,R.id.btn_yzfxm,R.id.btn_ywsbjzd,
			R.id.btn_yjscs,R.id.btn_td,R.id.btn_txx,R.id.btn_ybgf,
			R.id.btn_yxqjy,R.id.btn_ylhsthj,R.id.btn_tzls,R.id.btn_yhlbst,
			R.id.btn_ywsfws,R.id.btn_ywhhds,R.id.btn_yjybzcs};

	private Button tonglu,tongguangbodianshi,youzhifuxiangmu,youwishengbaojiezhidu,youjianshenchangsuo,//通路，通广播电视，有致富项目、有卫生保洁制度，有健身场所
			tongdian,tongxinxi,youbangongfang,youxueqianjiaoyu,youlianghaoshengtaihuanjing,//通电，通信息，有办公场所，有学前教育、有良好生态环境
			tongzilaishui,youhanlaobaoshoutian,youweishengshifuwu,youwenhuhuodongshi,youjiuyebaozhang;//通水，有旱涝保收田，有卫生室服务，有文化室和农家书屋、有就业保障措施

	/**
	 * The fields listed are still null when this array is built, so its entries become usable only
	 * after initmPopupWindowView fills them.
	 */
	private Button[] btn=new Button[]{tonglu,tongguangbodianshi,youzhifuxiangmu,youwishengbaojiezhidu,youjianshenchangsuo,
			tongdian,tongxinxi,youbangongfang,youxueqianjiaoyu,youlianghaoshengtaihuanjing,
			tongzilaishui,youhanlaobaoshoutian,youweishengshifuwu,youwenhuhuodongshi,youjiuyebaozhang};

	/**
	 * Bound only when the wtsy_pop_shi layout is inflated, which happens when mark is "0", the
	 * same case in which btnStatusChange touches them.
	 */
	private Button shi,xian;
	/**
	 * One Toast is reused so a new message replaces the shown text.
	 */
	private Toast toast=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wtsy_barchart_test);
		// getParentdata must come first because init_list reads mark and initGetInteldata reads
		// code; init runs before the request, so width_screen is set before any row can be drawn.
		getParentdata();//从上级界面获取参数（用户code，password，mark）
		init_toolbar();//初始化工具栏
		init_list();//初始化listview视图
		init();//获取屏幕宽度参数
		initGetInteldata();//与服务器端交互获取数据
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getParentdata would read the extras of the launching intent instead
		// of the new one.
		setIntent(intent);
		getParentdata();//从上级界面获取参数（用户code，password，mark）
		init_toolbar();//初始化工具栏
		init_list();//初始化listview视图
		init();//获取屏幕宽度参数
		// myadapter survives from the earlier intent, so showdata only notifies it after this
		// request.
		initGetInteldata();//与服务器端交互获取数据
	}
	
	/* 获取父activity传来的数据 */
	private void getParentdata(){
		Intent intent =this.getIntent();        
		Bundle data=new Bundle();
		// The intent must carry extras and a non-null mark, since both are used without checks.
		data=intent.getExtras();
		code=data.getString("code");
		password=data.getString("password");
		mark=data.getString("mark");
		// lookAreaCode and name may be absent; both are null-checked later.
		lookAreaCode=data.getString("lookAreaCode");
		name=data.getString("name");
	}
	
	/* toolbar */
	private void init_toolbar(){
		//界面
		toolbar=(Toolbar) findViewById(R.id.wtsy_barchart_test_toolbar);//toolbar设置
		toolbarback=(LinearLayout)findViewById(R.id.wtsy_barchart_test_back);
		toolbarTitle=(TextView)findViewById(R.id.wtsy_barchart_test_title); 
		toolbarmenu=(RelativeLayout)findViewById(R.id.wtsy_barchart_test_menu);
		//监听	
		toolbarback.setOnClickListener(toolbar_lisen);
		// Both views share toolbar_lisen, which switches on the view id.
		toolbarmenu.setOnClickListener(toolbar_lisen);
	}

	/** listview init */
	private void init_list(){
		title=(TextView)findViewById(R.id.wtsy_barchart_back_test_tubiao_title);
		list = (ListView)findViewById(R.id.wtsy_barchart_test_tu); 
		// Only an initial value; showdata overwrites it from status after each response.
		if(mark.equals("1")){
			xiangquxiangzhen="乡镇";
		}
		else{
			xiangquxiangzhen="县区";
		}
	}

	/* 获取当前屏幕宽度 */
	private void init(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width_dpi = dm.widthPixels;
		logtext(width_dpi+"");
		float density = dm.density;// 屏幕密度（1.5 = 240 / 160）
		// Example: widthPixels 1080 and density 3.0 give 1080 − 146×3 = 642 px.
		width_screen=(int)(width_dpi-146*density);
	}
	
	/* 获取五通数据 */
	private void initGetInteldata(){
		//创建httputils对象
		HttpUtils http = new HttpUtils();
		//设置请求缓存时间
		http.configCurrentHttpCacheExpiry(20000);
		//创建RequestParmas对象
		RequestParams params = new RequestParams();
		params.addBodyParameter("code", code);
		// The field holds the value passed by the caller, and its MD5 is what is sent.
		params.addBodyParameter("password", MLStrUtil.MD5(password));
		// Without an area from the caller, the query targets the user's own code.
		if(lookAreaCode==null){
			params.addBodyParameter("lookAreaCode", code);
		}
		else{
			params.addBodyParameter("lookAreaCode", lookAreaCode);
		}
		params.addBodyParameter("id", li);
		params.addBodyParameter("status", status);

		logtext("code"+code+lookAreaCode+"codeli"+li+"status"+status+"http"+"http://203.0.113.10:801/api.php?app=api&mod=FiveTenVerTwo&act=getFiveTenColumns");

		//发送方式（如果是get方式params可以为null，如果是post方式url是确定的）、URL、参数、网络请求的回调函数
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:801/api.php?app=api&mod=FiveTenVerTwo&act=getFiveTenColumns", params,
				new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				// Failures are only logged; the list keeps whatever it showed before.
				logtext("发送请求失败");
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Responses with another status code are dropped without any message.
				if(responseInfo.statusCode == 200){
					logtext("发送请求成功");
					String data = responseInfo.result;
					logtext(data);
					resolveData(data);//json解析数据+data显示
				}
			}});	
	}
	
	/* json解析数据 */
	private void resolveData(String data){
		try{   //json解析数据
			// A body that does not fit this class throws, and the catch below retries it as an
			// error object.
			zhuzhuangtudata_cache=JSON.parseObject(data, WuShi_Data_ZhuZhuangTu.class);
			if(zhuzhuangtudata_cache.code==200){
				// A 200 code with null info shows 无数据 and leaves the previous rows on screen.
				if(zhuzhuangtudata_cache.info==null){//判断是否有数据
					toast("无数据");
				}
				else{
					// Refilling the same object keeps myAdapter's mdata pointing at current data;
					// assigning a new object here would leave the adapter on the old list.
					if(zhuzhuangtudata!=null){//不是第一次访问数据
						zhuzhuangtudata.info.clear();//覆盖前清空数据
						zhuzhuangtudata.info.addAll(zhuzhuangtudata_cache.info);//addAll将另一个集合插入到前一个集合中
						zhuzhuangtudata.code=zhuzhuangtudata_cache.code;
						zhuzhuangtudata.name=zhuzhuangtudata_cache.name;
					}
					else{//第一次访问数据
						// The first response object becomes the shared instance that showdata
						// passes to the adapter.
						zhuzhuangtudata=zhuzhuangtudata_cache;
					}
					showdata();
				}
			}
			else{
				toast("服务器获取数据错误");
			}
		}
		catch(Exception ex){
			try{
				// Fallback parse: only code 414 shows its info to the user, while any other code
				// is just logged.
				WuShi_erro  errordata= JSON.parseObject(data, WuShi_erro.class);
				if(errordata.code==414){
					toast(errordata.info);
				}
				logtext(errordata.info+errordata.code);
			}catch(Exception exx){
				// Reached when the body parses as neither shape.
				toast("获取数据错误");
			}
		}
	}
	
	/* 根据状态设置标题并显示数据 */
	private void showdata(){
		// Example: 有文化室和农家书屋 has 9 characters and gets size 16; 通电 has 2 and gets 20.
		if(qingkuang.length()>7){
			title.setTextSize(16);
		}
		else{
			title.setTextSize(20);
		}

		// The title word follows the status of the last request, not mark.
		if(status.equals("0")){
			xiangquxiangzhen="县区";
		}
		else{
			xiangquxiangzhen="乡镇";
		}

		if(name!=null){
			title.setText(name+xiangquxiangzhen+qingkuang+"情况表(%)");
		}

		// Created once; it captures zhuzhuangtudata, which stays the same object across refreshes.
		if(myadapter==null){
			myadapter = new myAdapter(this,zhuzhuangtudata);   
			list.setAdapter(myadapter);
		}
		else{
			myadapter.notifyDataSetChanged();
			myadapter.notifyDataSetInvalidated();
		}
	}
	
	/* toolbar事件监听 */
	private View.OnClickListener toolbar_lisen=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {		
			case R.id.wtsy_barchart_test_back:
				// With the popup open, back only closes it and restores the menu icon; the
				// activity finishes only when no popup is shown.
				if(popupwindow!=null&&popupwindow.isShowing()){
					popupwindow.dismiss();
					popupwindow=null;
					toolbarmenu.setVisibility(View.VISIBLE);
				}
				else{
					finish();
				}
				break;
			case R.id.wtsy_barchart_test_menu:
				logtext("弹出选择界面");

				if(popupwindow!=null&&popupwindow.isShowing()){
					popupwindow.dismiss();
					popupwindow=null;
					toolbarmenu.setVisibility(View.VISIBLE);
				}
				else{
					// Only the wtsy_pop_shi layout holds the shi/xian toggle buttons.
					if(mark.equals("0")){
						initmPopupWindowView(R.layout.wtsy_pop_shi); //弹出有‘县乡’选项的窗口
					}
					else{
						initmPopupWindowView(R.layout.wtsy_pop_xian); //弹出无‘县乡’选项的窗口
					}
					int[] location=new int[2];
					toolbar.getLocationOnScreen(location);
					// The menu icon stays hidden while the popup is open; each dismiss path makes
					// it visible again.
					popupwindow.showAsDropDown(toolbar);
					toolbarmenu.setVisibility(View.GONE);
				}					 
				break;
			default:
				break;
			}

		}
	};
	
	/* 切换到子区 */
	/* 参数：lookareacode：子区的lookarecode*/
	/* 操作：1.status设置为“1”（乡镇查询）  2.重新获取数据 */
	private void inChild(String lookareacode,String name){		
		// Later requests use the child's area at township level and its name in the title; li is
		// kept, so the same indicator is shown.
		lookAreaCode=lookareacode;
		status="1";
		this.name=name;
		initGetInteldata();
	}
	
	private View.OnClickListener lisen=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Setting popupwindow to null makes the next menu tap rebuild it, so button colours
			// reflect the new li and status.
			if(popupwindow!=null&&popupwindow.isShowing()){
				popupwindow.dismiss();
				popupwindow=null;
				toolbarmenu.setVisibility(View.VISIBLE);
			}

			switch (v.getId()) {
			// Each indicator case sets the id and label, then refetches; for example btn_td sets
			// li "1" and 通电.
			case R.id.btn_tl:
				li="2";
				qingkuang="通路";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_tgbds:
				li="4";
				qingkuang="通广播电视";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_yzfxm:
				li="7";
				qingkuang="有致富项目";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_ywsbjzd:
				li="10";
				qingkuang="有卫生保洁制度";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_yjscs:
				li="13";
				qingkuang="有健身场所";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_td:
				li="1";
				qingkuang="通电";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_txx:
				li="5";
				qingkuang="通信息";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_ybgf:
				li="8";
				qingkuang="有办公场所";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_yxqjy:
				li="11";
				qingkuang="有学前教育";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_ylhsthj:
				li="14";
				qingkuang="有良好生态环境";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_tzls:
				li="3";
				qingkuang="通水";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_yhlbst:
				li="6";
				qingkuang="有旱涝保收田";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_ywsfws:
				li="9";
				qingkuang="有卫生室服务";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_ywhhds:
				li="12";
				qingkuang="有文化室和农家书屋";
				initGetInteldata();//发起请求
				break;
			case R.id.btn_yjybzcs:
				li="15";
				qingkuang="有就业保障措施";
				initGetInteldata();//发起请求
				break;
			// The toggle cases change only status and keep the current indicator.
			case R.id.wtsy_pop_shi_xian:
				status="0";
				initGetInteldata();//发起请求
				break;
			case R.id.wtsy_pop_shi_xiang:
				status="1";
				initGetInteldata();//发起请求
			default:
				break;
			}
		}
	};
	
	/* 更新pop纵向弹出框 */
	private void initmPopupWindowView(int layoutid) {
		//获取自定义布局文件的视图  
		View customView = getLayoutInflater().inflate(layoutid, null,false);//参数layoutid是布局ID 
		// Both popup layouts must contain all fifteen ids, since each lookup result is used
		// without a null check.
		for(int i=0;i<btn_id.length;i++){
			btn[i]=(Button) customView.findViewById(btn_id[i]);
			btn[i].setOnClickListener(lisen);
		}

		if(layoutid==R.layout.wtsy_pop_shi){
			shi=(Button)customView.findViewById(R.id.wtsy_pop_shi_xian);
			xian=(Button)customView.findViewById(R.id.wtsy_pop_shi_xiang);
			shi.setOnClickListener(lisen);
			xian.setOnClickListener(lisen);
		}

		// Colours are applied after binding, from the current li and status.
		btnStatusChange(li);
		// 创建PopupWindow实例, 宽高是自定义的,空指定时候跟布局一样大
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
		// The popup covers the full display size, so touches outside the buttons land on
		// customView.
		int width = wm.getDefaultDisplay().getWidth();  
		int height = wm.getDefaultDisplay().getHeight();  
		popupwindow = new PopupWindow(customView, width, height);
		// 触摸弹出框时关闭弹出框
		customView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(popupwindow!=null&&popupwindow.isShowing()){
					popupwindow.dismiss();
					popupwindow=null;
					toolbarmenu.setVisibility(View.VISIBLE);
				}
				// Returning false leaves the touch unconsumed; any background touch dismisses,
				// while button taps dismiss through lisen.
				return false;
			}

		});
	}

	/* 按钮颜色随着选择改变 */
	private void btnStatusChange(String localstatuscode) {
		// An unmatched code leaves 0, highlighting the 通路 button; for example li "1" gives 5, and
		// btn_id[5] is btn_td.
		int selected = 0;//selected为选中按钮的下标
		switch(localstatuscode){
		case "1":
			selected=5;
			break;
		case "2":
			selected=0;
			break;
		case "3":
			selected=10;
			break;
		case "4":
			selected=1;
			break;
		case "5":
			selected=6;
			break;
		case "6":
			selected=11;
			break;
		case "7":
			selected=2;
			break;
		case "8":
			selected=7;
			break;
		case "9":
			selected=12;
			break;
		case "10":
			selected=3;
			break;
		case "11":
			selected=8;
			break;
		case "12":
			selected=13;
			break;
		case "13":
			selected=4;
			break;
		case "14":
			selected=9;
			break;
		case "15":
			selected=14;
			break;
		}
		// Exactly one button gets blue background with white text; all others get white with black
		// text.
		for(int i = 0; i < btn.length; i++){
			if(i == selected){
				btn[i].setBackgroundColor(Color.rgb(0x29, 0xa5, 0xff));
				btn[i].setTextColor(Color.rgb(0xff, 0xff, 0xff));
			}
			else{
				btn[i].setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
				btn[i].setTextColor(Color.rgb(0x00, 0x00, 0x00));
			}
		}
		// Toggle colouring runs only when mark is "0"; shi (wtsy_pop_shi_xian) is highlighted for
		// status "0", xian for status "1".
		if(mark.equals("0")){
			if(status.equals("0")){
				shi.setBackgroundColor(Color.rgb(0x29, 0xa5, 0xff));
				shi.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				xian.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
				xian.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			}
			else{
				shi.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
				shi.setTextColor(Color.rgb(0x00, 0x00, 0x00));
				xian.setBackgroundColor(Color.rgb(0x29, 0xa5, 0xff));
				xian.setTextColor(Color.rgb(0xff, 0xff, 0xff));
			}
		}
	}




	private void paixu(){
	}
	private void toast(String info){
		if(toast == null){
			toast = Toast.makeText(getApplicationContext(),
					info, Toast.LENGTH_SHORT);
		}
		else{
			toast.setText(info);
		}
		toast.show();
	}

	/**
	 * Cached in each row's tag so recycled rows skip findViewById.
	 */
	public final class ViewHolder{   
		public TextView name;  //名字
		public TextView num;  //当前值
		public View probar;    //进度条
		public View bottom;
		public RelativeLayout Relat;
	} 
	
	/* Adapter：柱状图列表 */
	public class myAdapter extends BaseAdapter{   

		private LayoutInflater mInflater;
		private WuShi_Data_ZhuZhuangTu mdata;

		public myAdapter(Context context,WuShi_Data_ZhuZhuangTu data){   
			this.mInflater = LayoutInflater.from(context);
			this.mdata=data;
		}   

		@Override   
		public int getCount() {   
			// Reads the shared list, so after a refill and notify the row count follows the new
			// response.
			return mdata.info.size();
		}   

		@Override   
		public Object getItem(int position) {   
			// Returns the position, not the data item.
			return  position;   
		}   

		@Override   
		public long getItemId(int position) {   
			return position;   
		}   

		@Override   
		public View getView(int position, View convertView, ViewGroup parent) {   

			ViewHolder holder = null;   
			if (convertView == null) {       

				holder=new ViewHolder();      
				convertView = mInflater.inflate(R.layout.list_adapter_wtsy_zhuzhuangtu_list, null);  

				holder.Relat=(RelativeLayout)convertView.findViewById(R.id.wtsy_barchart_list_Relat);
				holder.name=(TextView)convertView.findViewById(R.id.wtsy_barchart_list_name);
				holder.probar=convertView.findViewById(R.id.wtsy_barchart_list_probar);
				holder.num=(TextView)convertView.findViewById(R.id.wtsy_barchart_list_num);
				holder.bottom=convertView.findViewById(R.id.wtsy_barchart_list_view_bottom);

				convertView.setTag(holder);   
			}else {
				holder = (ViewHolder) convertView.getTag();       
			}     

			holder.Relat.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
				}});
			
			// Font size by name length: more than 6 characters gives 10, 5 to 6 gives 12,
			// otherwise 14.
			if(mdata.info.get(position).name.length()>6){
                holder.name.setTextSize(10);
            }
            else if(mdata.info.get(position).name.length()>4){
                holder.name.setTextSize(12);
            }
            else{
                holder.name.setTextSize(14);
            }
			holder.name.setText(mdata.info.get(position).name);
			ViewGroup.LayoutParams ll=holder.probar.getLayoutParams();
			// width_screen/100 is integer division done first: 642/100 = 6, so dabiaobili 50 gives
			// 300 px and 100 gives 600 px.
			ll.width=(int)(mdata.info.get(position).dabiaobili*(width_screen/100));
			holder.probar.setLayoutParams(ll);
			holder.num.setText(String.valueOf(mdata.info.get(position).dabiaobili));  
			return convertView;   
		}   

	}   
	/**
	 * Null until the first successful showdata.
	 */
	myAdapter myadapter;

	private void logtext(String data) {
		if (LogEnable) {
			Log.i(LogFlage, data);
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Cancels a toast still showing so it does not outlive the activity.
		if(toast!=null){
			toast.cancel();
		}
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}

}
