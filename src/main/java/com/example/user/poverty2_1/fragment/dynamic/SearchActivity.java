/*
 * Lets the user pick an area at up to three levels (labelled by types), each shown as a ViewPager
 * page with a matching row of level buttons, and hands the choice back to the caller. onCreate
 * reads the cached user and any incoming selection extras, initLayout builds one button and one
 * SearchFragment per visible level, and req then starts three asynchronous HTTP requests whose
 * callbacks fill the shared area lists and call refresh so the matching page reloads. Each
 * fragment is given this activity, and the public code, name and coordinate fields are what Enter
 * reports as a result intent and a sticky SearchDataEvent.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.modelm.AreaDataJson;
import com.example.user.poverty2_1.modelm.AreasData;
import com.example.user.poverty2_1.other.Coordinate;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends FragmentActivity implements View.OnClickListener  {

	public TextView tvSelect;
	public TextView tvCancle;
	public TextView tvEnter;
	public TextView tvClear;
	EditText etSearch;
	LinearLayout ll1;
	private ViewPager mPaper;
	private FragmentPagerAdapter mAdapter;
	
	/**
	 * Level labels indexed by absolute level 0 to 2; a fragment's type is this index as a string,
	 * and a button's id is the index minus firstLevel.
	 */
	String types[]=new String[] {"市县区","乡 镇","村委会"};
	/**
	 * Labels that resetName writes back onto the buttons, in the same order as types.
	 */
	public String names[]=new String[] {"市县区","乡 镇","村委会"};
	UserInfo   info = null;
	String userName = "";
	String userPassword="";
	String mid = userName ;
	String mark = "";
	/**
	 * Current selection per level; an empty string means nothing is chosen at that level, and
	 * onCreate turns null extras into "" so later length() calls never see null.
	 */
	public String codeCounty = "";
	public String codeStreet = "";
	public String codeCun = "";
	public String search="";
	public String nameAll="";
    public String nameCounty="";
	public String nameStreet="";
	public String nameCun="";
	/**
	 * Coordinates kept as text; Enter converts a pair only when both halves are non-empty, and
	 * Double.parseDouble throws NumberFormatException on non-numeric text.
	 */
	public String countyLat="";
	public String countyLon="";
	public String streetLat="";
    public String streetLon="";
	public String cunLat="";
	public String cunLon="";
	
	/**
	 * Lists the fragments are pointed at in initLayout; the *Current lists below hold the latest
	 * parsed response before it is copied or assigned here.
	 */
	public List<AreasData> listCounty ;//市县
	public List<AreasData> listStreet;
	public List<AreasData> listCun;

	public List<AreasData> listCountyCurrent ;//市县
	public List<AreasData> listStreetCurrent;
	public List<AreasData> listCunCurrent;
	
	/**
	 * One page per visible level, in the same order as the buttons in tvs, so a page position
	 * indexes both lists.
	 */
	private List<SearchFragment> mFragments = new ArrayList<SearchFragment>();
	List<Button> tvs=new ArrayList<Button>();
	// index of the first level shown, derived from the login mark
	public int firstLevel = 0;
	// number of trailing levels not shown
	public int hiddenLevels=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The cached user's fields are read directly, so info must be non-null by the next line.
		info = new UserInfo();
		info = MLAppDiskCache.getUser();

		userName = info.name;
		// The login name is kept only when it starts with this prefix; otherwise the user's pcode
		// is used instead.
		if (!userName.startsWith("3716"))
			userName = info.pcode;
		userPassword = MLStrUtil.MD5(info.pwd);
		mid = info.mid;
		mark = info.mark;
		// The lists exist before initLayout runs so the fragments receive these same list objects.
		listCounty=new ArrayList<AreasData>();
		listStreet=new ArrayList<AreasData>();
		listCun=new ArrayList<AreasData>();
		listCountyCurrent=new ArrayList<AreasData>();
		listStreetCurrent=new ArrayList<AreasData>();
		listCunCurrent=new ArrayList<AreasData>();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		tvCancle = (TextView) findViewById(R.id.text_cancel);
		tvEnter = (TextView) findViewById(R.id.text_enter);
		tvSelect = (TextView) findViewById(R.id.text_select);
		tvClear = (TextView) findViewById(R.id.tv_clear);
		etSearch=(EditText)findViewById(R.id.edit_search);
		ll1=(LinearLayout)findViewById(R.id.linearLayout1);
		mPaper=(ViewPager)findViewById(R.id.view_pager);

		// Cancel hides the keyboard and finishes without calling setResult in this handler.
		tvCancle.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				finish();
			}
		});
		// Enter reports the selection twice: as a RESULT_OK intent for the caller and as a sticky
		// event that a subscriber registering later still receives.
		tvEnter.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				Log.i(getClass().getCanonicalName(), codeCounty+","+nameCounty+","+
				codeStreet+","+nameStreet+","+codeCun+","+nameCun+","+cunLat+","+cunLon);
				
				Intent scvIntent=new Intent();
				scvIntent.putExtra("codeCounty", codeCounty);
				scvIntent.putExtra("nameCounty", nameCounty);
				scvIntent.putExtra("codeStreet", codeStreet);
				scvIntent.putExtra("nameStreet", nameStreet);
				scvIntent.putExtra("codeCun", codeCun);
				scvIntent.putExtra("nameCun", nameCun);
				setResult(RESULT_OK, scvIntent);
				
				SearchDataEvent searchData=new SearchDataEvent();
				searchData.codeCounty=codeCounty;
				searchData.codeStreet=codeStreet;
				searchData.codeCun=codeCun;
				searchData.nameCounty=nameCounty;
				searchData.nameStreet=nameStreet;
				searchData.nameCun=nameCun;
				Log.i(getClass().getSimpleName(), codeCounty+","+nameCounty+","+
						codeStreet+","+nameStreet+","+codeCun+nameCun);
				Log.i(getClass().getSimpleName(), countyLat+","+countyLon+","+
						streetLat+","+streetLon+","+cunLat+","+cunLon);
				Coordinate coo = new Coordinate();
				double[] ret;
				// bd092GCJ takes longitude first; its two results are passed to LatLng in the
				// order they are returned, and a level is skipped when either coordinate is empty.
				if ((countyLat.length()>0)&&(countyLon.length()>0))
				{
					ret=Coordinate.bd092GCJ(Double.parseDouble(countyLon), Double.parseDouble(countyLat));
					searchData.countryPoint=new LatLng(ret[0],ret[1]);
				}
				if ((streetLat.length()>0)&&(streetLon.length()>0))
				{
					ret=Coordinate.bd092GCJ(Double.parseDouble(streetLon), Double.parseDouble(streetLat));
					searchData.townPoint=new LatLng(ret[0],ret[1]);
				}
				if ((cunLat.length()>0)&&(cunLon.length()>0))
				{
					ret=Coordinate.bd092GCJ(Double.parseDouble(cunLon), Double.parseDouble(cunLat));
					searchData.cunPoint=new LatLng(ret[0],ret[1]);
				}
				EventBus.getDefault().postSticky(searchData);
				finish();
			}
		});
		// Clear blanks the codes, names and the shown title but keeps the coordinates and the
		// search text, then reloads every page.
		tvClear.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				codeCounty="";
				codeStreet = "";
				codeCun   = "";
				nameCounty = "";
				nameStreet = "";
				nameCun   = "";
				tvSelect.setText("");
				//etSearch NOT refresh
				
				for (int i=0;i<mFragments.size();i++)
				{
					mFragments.get(i).refreshData();
				}
			}
		});
		// The hint is shown only while the field is unfocused; every focus change also toggles the
		// soft keyboard.
		etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
		             InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		             imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);                   

		            if(b){
		            	etSearch.setHint("");
		            }else{
		                 etSearch.setHint("搜索村");
		            }

			}
		});

		//hand enter
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// On the keyboard's search action the trimmed text is stored in search and passed
				// only to pages whose type is "2"; returning false leaves default editor handling
				// in place.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					search = etSearch.getText().toString().trim();	
					for(int i=0;i<mFragments.size();i++)
					{
						if (mFragments.get(i).type.equalsIgnoreCase("2"))
						{
							mFragments.get(i).search(search);
						}
					}
				}
				return false;
			}
		});		

		// Extras restore an earlier selection; "sd" gives hiddenLevels, and a non-numeric value
		// makes Integer.parseInt throw.
		Intent intent = getIntent();
		if(intent.getExtras()!=null)
		{
			codeCounty = intent.getStringExtra("codeCounty");
			codeStreet = intent.getStringExtra("codeStreet");
			codeCun = intent.getStringExtra("codeCun");
			nameCounty = intent.getStringExtra("nameCounty");
			nameStreet = intent.getStringExtra("nameStreet");
			nameCun = intent.getStringExtra("nameCun");
			String sdText=intent.getStringExtra("sd");
			if (sdText!=null&&sdText.length()>0)
				hiddenLevels=Integer.parseInt(sdText);
			if (codeCounty==null)
				codeCounty="";
			if (codeStreet==null)
				codeStreet="";
			if (codeCun==null)
				codeCun="";
			if (nameCounty==null)
				nameCounty="";
			if (nameStreet==null)
				nameStreet="";
			if (nameCun==null)
				nameCun="";	
			Log.i(getClass().getSimpleName(),"transfer code:"+codeCounty+","+codeStreet+","+codeCun);
		}	
		// initLayout must run before req, because the response callbacks call refresh, which looks
		// up the fragments by type.
		initLayout();
		req();
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);		
	}
	
	/**
	 * Rebuilds the level buttons and pages from firstLevel and hiddenLevels, hands the first pages
	 * their area lists, and attaches the adapter and page listener.
	 */
	public void initLayout()
	{
		Log.i(getClass().getSimpleName(),"initLayout");
		ll1.removeAllViewsInLayout();
		mFragments = new ArrayList<SearchFragment>();
		if (types!=null)
		{
			Log.i(getClass().getSimpleName(),"type not null in");
			Log.i(getClass().getSimpleName(),"userName-----"+userName);
			// The last character of mark picks the first visible level: "0" or "1" gives 0, "2"
			// gives 1, anything else gives 2; mark must be non-null here.
			if (mark.endsWith("0"))
			{
				Log.i(getClass().getSimpleName(),"login 0");
				firstLevel=0;
			}
			else if (mark.endsWith("1"))
			{
				Log.i(getClass().getSimpleName(),"login 1");
				firstLevel=0;
				Log.i(getClass().getSimpleName(),"county-->"+codeCounty);
			}
			else if (mark.endsWith("2"))
			{
				Log.i(getClass().getSimpleName(),"login 2");
				firstLevel=1;
				Log.i(getClass().getSimpleName(),"street-->"+codeStreet);
			}
			else
			{
				Log.i(getClass().getSimpleName(),"login 3");
				firstLevel=2;
				Log.i(getClass().getSimpleName(),"street-->"+codeStreet);
			}
			// Example: firstLevel 1 and hiddenLevels 1 make i run from 1 to 1, giving a single
			// button with id 0 and a page of type "1".
			for (int i = firstLevel; i < types.length-hiddenLevels; i++)
			{
				Log.i(getClass().getSimpleName(),"type lt 0");
                Button btLevel = new Button(SearchActivity.this);
                btLevel.setText(types[i]);
                // A relative id lets onClick use it directly as the page index.
                btLevel.setId(i-firstLevel);
                btLevel.setTextSize(18);
                btLevel.setPadding(15, 5, 15, 5);
                btLevel.setBackgroundResource(R.drawable.search_bt);
                btLevel.setOnClickListener(this);
                // Only an absolute level 0 button starts black, so when firstLevel is above 0
                // every button starts gray until a page is chosen.
                if (i>0)
                {
                	btLevel.setTextColor(Color.GRAY);	
                }else
                {
                	btLevel.setTextColor(Color.BLACK);	
                }
                LinearLayout.LayoutParams para;
                para=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                para=new LinearLayout.LayoutParams(230, 100);
                para.setMargins(5, 5, 5, 5);
                btLevel.setLayoutParams(para);
                tvs.add(btLevel);
                ll1.addView(btLevel);
                
                SearchFragment framentTmp=new SearchFragment();
            	// The absolute level is stored as text; refresh parses it back to match response
            	// types.
            	framentTmp.type=i+"";
            	framentTmp.activity=this;
            	mFragments.add(framentTmp);
            	
			}			
			// With firstLevel 0 the second page exists only when hiddenLevels is below 2, hence
			// the guard before touching index 1; the village page gets no list here.
			if (firstLevel == 0) {
				if (hiddenLevels<2)
				{
					mFragments.get(1).listAreaData=listStreet;
					mFragments.get(1).listCurrent=listStreet;
				}
				mFragments.get(0).listAreaData=listCounty;
				mFragments.get(0).listCurrent=listCounty;				
			}
			else if (firstLevel ==1)
			{
				if (hiddenLevels<2)
				{
				mFragments.get(0).listAreaData=listStreet;
				mFragments.get(0).listCurrent=listStreet;
				}
			}
		}
		Log.i(getClass().getSimpleName(),"add frag finish");
        // The adapter reads mFragments on each call, so its count is the number of pages built in
        // the loop.
        mAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		
		mPaper.setAdapter(mAdapter);
		// Selecting a page grays all buttons, clears the selection at and below that level through
		// setTitles, then highlights the page's button.
		mPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {			

				resetColor();
				setTitles(position);
				tvs.get(position).setTextColor(Color.BLACK);

			}
			
			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		Log.i(getClass().getSimpleName(),"initLayout end");
	}
	/**
	 * Takes an absolute level and converts it to a page index by subtracting firstLevel.
	 */
	public void scrollTo(int position)
	{
		mPaper.setCurrentItem(position-firstLevel);
	}
	public void resetName()
	{
		for (int i=firstLevel;i<names.length;i++)
		{
			tvs.get(i-firstLevel).setText(names[i]);
		}
	}
	public void resetColor()
	{
		for (int i=0;i<tvs.size();i++)
		{
			tvs.get(i).setTextColor(Color.GRAY);
		}
	}
	
	/**
	 * Accepts levels from 0 up to but not including 3 minus hiddenLevels; with hiddenLevels 1,
	 * levels 0 and 1 refresh and 2 is ignored.
	 */
	public void refresh(int type)
	{
		if (-1<type&&type<3-hiddenLevels)
		{
			for (int i=0;i<mFragments.size();i++)
			{
				if (Integer.parseInt(mFragments.get(i).type)==type)
				{
					Log.i(getClass().getSimpleName(),type+",refresh in activity");
					mFragments.get(i).refreshData();
				}
			}
		}
	}
	
	/**
	 * The three requests are independent, so responses can arrive in any order; each callback
	 * refreshes only its own level.
	 */
	public void req()
	{
		reqcounty();
		reqstreet();
		reqcun();
	}
	
	String countyget="";
	public void reqcounty()//listCounty;
	{
		Log.i(getClass().getSimpleName(),"request county");
		HttpUtils hu=new HttpUtils();
		hu.configCurrentHttpCacheExpiry(10000);
		RequestParams rp=new RequestParams();

		hu.send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:801/api.php?app=api&mod=AreaVerTwo&act=getAreas",
				rp,new RequestCallBack<String>(){
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			Log.i(getClass().getSimpleName(),"req county error");
			
		}

		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			// This handler does not check the status code; the body is parsed as AreaDataJson and
			// its info list holds the areas.
			countyget=arg0.result;
			Log.i("response county:", countyget);
			listCountyCurrent=null;		
			AreaDataJson areaData=JSON.parseObject(countyget,AreaDataJson.class);
			listCountyCurrent=areaData.info;
			// When areas arrive, a fixed root entry is added first and the server's entries are
			// appended after it, then level 0 reloads.
			if (listCountyCurrent!=null)
			{
				AreasData area=new AreasData();
				area.code="371600000000";
				area.name="滨州市";
				area.parent="371600000000";
				area.lat="118.024862";
				area.lon="37.434667";
				listCounty.add(area);
				listCounty.addAll(listCountyCurrent);
				refresh(0);
			}
		}});		
	}
	
	String streetget="";
	public void reqstreet()
	{
		Log.i(getClass().getSimpleName(),"request street");
		HttpUtils hu=new HttpUtils();
		hu.configCurrentHttpCacheExpiry(10000);
		RequestParams rp=new RequestParams();
		
		hu.send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:801/api.php?app=api&mod=AreaVerTwo&act=getTowns",
				rp,new RequestCallBack<String>(){
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			Log.i(getClass().getSimpleName(),"req county error");
			
		}

		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			// Only a 200 response is parsed; listStreet is then replaced by the response list
			// rather than appended to.
			if (arg0.statusCode==200){
			streetget=arg0.result;
			Log.i("response street:", streetget);
			listStreetCurrent=null;
			AreaDataJson areaData=JSON.parseObject(streetget,AreaDataJson.class);
			listStreetCurrent=areaData.info;
			if (listStreetCurrent!=null)
			{
				listStreet=listStreetCurrent;
				refresh(1);
			}
			}
		}});		
	}


	String cunget="";
	public void reqcun()//getAllVillages
	{
		Log.i(getClass().getSimpleName(),"request cun");		
		HttpUtils hu=new HttpUtils();
		hu.configCurrentHttpCacheExpiry(10000);
		RequestParams rp=new RequestParams();		
		// NPY carries whatever search holds when the request is sent, which is its initial empty
		// value when req runs from onCreate.
		rp.addBodyParameter("NPY",search);
		hu.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:801/api.php?app=api&mod=AreaVerTwo&act=getAllVillages",
				rp,new RequestCallBack<String>(){         
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			
		}

		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			if (arg0.statusCode==200){
			cunget=arg0.result;
			Log.i("response cun:", cunget);
			listCunCurrent=null;
			// The village response is a bare JSON array parsed straight into AreasData items,
			// unlike the wrapped county and town replies.
			listCunCurrent=JSON.parseArray(cunget,AreasData.class);
			if (listCunCurrent!=null)
			{
				listCun=listCunCurrent;
				refresh(2);
			}
			}
		}});		
	}	
		
    /**
     * Takes a page index, turns it into absolute levels, and clears the selection at and below
     * them; level 0 clears everything and shows the user's pname, and level 1 keeps the county and
     * shows its name if one is set.
     */
    private void  setTitles(int position)
    {
		// Example: firstLevel 0 and position 1 give i of 1 and 2; i 1 clears the town and village
		// fields and reloads level 2, while i 2 matches no branch.
		for (int i=position+firstLevel;i<types.length-hiddenLevels;i++)
		{
			if (i==0)//counties
			{
				if (listCounty!=null)
				{
				int listCountySize=listCounty.size();
				}
				codeCounty = "";
				codeStreet = "";
				nameCounty = "";
				nameStreet = "";
				codeCun   = "";
				nameCun   = "";
				nameAll = "滨州市";
				nameAll = info.pname;
				tvSelect.setText(nameAll);					
				// The search text is cleared together with the lower levels so it does not carry
				// over.
				etSearch.setText("");
				refresh(1);
				refresh(2);
			}
			else if (i==1) //code Street
			{
				if (listStreet!=null)
				{
				int listStreetSize=listStreet.size();
				}
				codeStreet = "";
				nameStreet = "";
				codeCun   = "";
				nameCun   = "";				
				if (codeCounty.length()>0)
				{
					nameAll=nameCounty;
				}
				else					
				{
					nameAll = "滨州市";
					nameAll = info.pname;
				}
				tvSelect.setText(nameAll);
				etSearch.setText("");
				refresh(2);
			}
		}
    }
	/**
	 * A level button's id serves both as the position for setTitles and as the page index;
	 * changing the page also fires onPageSelected, which repeats the same reset.
	 */
	@Override
	public void onClick(View v) {

		resetColor();
		((TextView)v).setTextColor(Color.BLACK);	
		setTitles(v.getId());
		mPaper.setCurrentItem(v.getId());
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}		
	
	/**
	 * On back-key down the village code is returned under "code" with RESULT_OK before finishing,
	 * and the event is still passed on to the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent scvIntent=new Intent();
			scvIntent.putExtra("code", codeCun);
			setResult(RESULT_OK, scvIntent);
			finish();
		}
		return super.dispatchKeyEvent(event);
	}
	
}
