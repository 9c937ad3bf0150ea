/*
 * Runs the app's main screen, which has a bottom bar of three tabs, a left drawer menu and a right
 * drawer holding a location filter, all of which swap fragments in frame_main or start other
 * activities. onCreate fills the area fields (county, street and village codes and names) from the
 * cached user. The location filter and sticky SearchDataEvent posts later replace them, and
 * fragments receive them through sticky EventBus events together with the current map data. The
 * left menu comes either from a server response or, for user type 2, from a fixed local list, and
 * the click handlers index into that same data. currentFragment records when a map fragment is
 * showing, so that Back can step that map up a level before the exit dialog appears.
 */
package com.example.user.poverty2_1.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.example.user.poverty2_1.EventArgs.UrlEventargHelp;
import com.example.user.poverty2_1.EventArgs.UrlEventargMap;
import com.example.user.poverty2_1.EventArgs.UrlEventargProgress;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.LeftMenuAdapter;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.fragment.ContactsFragment;
import com.example.user.poverty2_1.fragment.DynamicFragment;
import com.example.user.poverty2_1.fragment.HelpPeopleCountFragment;
import com.example.user.poverty2_1.fragment.HelpPeopleQueryFragment;
import com.example.user.poverty2_1.fragment.LocationFilterFragment;
import com.example.user.poverty2_1.fragment.MyFragment;
import com.example.user.poverty2_1.fragment.PeopleHelpFragment;
import com.example.user.poverty2_1.fragment.ProjectProgressFragment;
import com.example.user.poverty2_1.fragment.dynamic.DfActivity;
import com.example.user.poverty2_1.fragment.dynamic.DyFragment;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.fragment.dynamic.UploadActivity;
import com.example.user.poverty2_1.hu.ObjectsFragment;
import com.example.user.poverty2_1.hu.TongjiActivity;
import com.example.user.poverty2_1.office.OfficeActivity;
import com.example.user.poverty2_1.model.DataSource;
import com.example.user.poverty2_1.model.LeftMenuAllData;
import com.example.user.poverty2_1.model.LeftMenuInfo;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.modelm.AreasData;
import com.example.user.poverty2_1.utils.CommonUtil;
import com.example.user.poverty2_1.utils.update.UpdateUtil;
import com.example.user.poverty2_1.wutongshiyou.WuShiCun;
import com.example.user.poverty2_1.wutongshiyou.WuShiMain;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnChildClick;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnGroupClick;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener
{

	@ViewInject(R.id.toolbar_image_left1)
	private TextView toolbarImageL;
	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;
	@ViewInject(R.id.toolbar_ll_right)
	private LinearLayout layout;
	/**
	 * Area code sent with project-progress requests. It starts as the user's pcode, or
	 * 371600000000 for user type 0, and is then narrowed to the deepest selected county, street or
	 * village code.
	 */
	private String code;

	@ViewInject(R.id.toolbar_image_right)
	private ImageView toolbarImageR;


	@ViewInject(R.id.toolbar_image_in)
	private RelativeLayout toolbarImageRin;

	@ViewInject(R.id.draw)
	private DrawerLayout drawer;

	@ViewInject(R.id.frame_main)
	private FrameLayout frameLayout;
	/**
	 * The group and child click handlers look up entries by list position, so this must be the
	 * same object the menu adapter was built from.
	 */
	private LeftMenuAllData data;//解析后的左侧菜单对象
	@ViewInject(R.id.id_lv_left_menu)
	private ExpandableListView lv_left_menu;
	private LeftMenuAdapter adapterLeftmenu;
	/**
	 * Map data cached per map view. source serves child 2 of the objects group, source1 serves
	 * child 3, and source2 serves the group with id 42. Each one is fetched on first use and
	 * reposted from the cache on later visits.
	 */
	private DataSource source, source1,source2;
	private DynamicFragment dynamicFragment;
	private HelpPeopleQueryFragment helpPeopleQueryFragment;
	private ContactsFragment contactsFragment;
	private MyFragment myFragment;
	/**
	 * The map fragments behind Map16 and Map17. onBackPressed dereferences them while
	 * currentFragment names them.
	 */
	private HelpPeopleCountFragment helpPeopleCountFragment,helpPeopleCountFragment1;
	private PeopleHelpFragment peopleHelpFragment;
	private ObjectsFragment objectsFragment,objectsFragment1;
	private DyFragment dyFragment;

	/**
	 * Set at the end of onCreate so that the first window-focus change checks the dynamic radio
	 * button exactly once.
	 */
	private boolean isOncreat = false;
	private ProjectProgressFragment projectProgressFragment;
	@ViewInject(R.id.dynamic)
	private RadioButton dynamicRadio;
	private int requestCode = 10001;
	/**
	 * Current area selection, where an empty string means that level is not chosen. These values
	 * are passed to the map events and used to build strDiqu.
	 */
	public String codeCounty = "";
	public String nameCounty = "";
	public String codeStreet = "";
	public String nameStreet = "";
	public String codeCun = "";
	public String nameCun = "";

	private SearchDataEvent searchDataEvent;
	/**
	 * Last selection from the location filter. It is still null when initView creates the filter
	 * fragment.
	 */
	private HashMap selectMap;

	private boolean isMap = false;
	@ViewInject(R.id.toolbar_text)
	private TextView toolbarTitle;
	public static int currentLevel;
	private String result;
	@ViewInject(R.id.text_diqu)
	private TextView tv;
	/**
	 * Fallback area label. onCreate replaces it with the user's pname, and it is shown when
	 * strDiqu is empty.
	 */
	String text = "滨州市";
	/**
	 * Area label shown in tv, joined as county>street>village from the current selection.
	 */
	private String strDiqu;
	BottomNavigationBar bottomNavigationBar;
	/**
	 * Cached user, loaded in onCreate. Img and the menu handlers read its mark to decide whether
	 * to hide the filter button.
	 */
	public static UserInfo info;
	private final static int REQUECT_CODE_SDCARD = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_draw);

		// initInfo must run before strDiqu is derived from the name fields it fills.
		initView();
		initInfo();
		info = MLAppDiskCache.getUser();
		currentLevel = CommonUtil.getLevel(info.pcode);
		// Mark 1 shows the city name, while other marks join whichever names initInfo set. strDiqu
		// is assigned again from info.pname further down.
		if (info.mark.equalsIgnoreCase("1")) {
			strDiqu = "滨州市";
		} else {
			strDiqu = nameCounty + nameStreet + nameCun;
		}
		UpdateUtil u = new UpdateUtil(this, false);
		u.isUpdate();
		// The code below uses injected views such as toolbar, toolbarImageRin, tv and drawer, so
		// it has to come after this call. initView avoids injection by using findViewById.
		ViewUtils.inject(this);
		toolbar.setTitle("");
		toolbarImageRin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, UploadActivity.class);
				startActivityForResult(intent, 10002);
			}
		});
		code = info.pcode;
		if (HttpConst.userType == 0) {
			code = "371600000000";
		}
		isOncreat = true;
		text = info.pname;
		strDiqu = info.pname;
		tv.setText(text);
		setSupportActionBar(toolbar);
		// initFrame shows the first tab's content. The left menu is then built locally for user
		// type 2 and loaded from the server for every other type.
		initFrame();
		if (HttpConst.userType != 2) {
			initLoad();
		} else {
			initDrawerData();
		}
		// Results come back through onRequestPermissionsResult, which MPermissions forwards to the
		// proxy's grant or denied method.
		requestBasicPermission();
	}

	/**
	 * The three tabs added here are positions 0 to 2 in onTabSelected. The listener is attached
	 * only after initialise, so it receives no event for the first selection; initFrame shows that
	 * first tab's content instead.
	 */
	private void initView() {
		//这里研究的底部按钮

		bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation);
		bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_tab_message, R.string.dynamic))
				.setActiveColor(R.color.red)

				.addItem(new BottomNavigationItem(R.mipmap.ic_tab_menu, R.string.poverty))
				.setActiveColor(R.color.red)

				.addItem(new BottomNavigationItem(R.mipmap.ic_tab_me, R.string.me))
				.setActiveColor(R.color.red)

				.setFirstSelectedPosition(0)
				.setMode(BottomNavigationBar.MODE_FIXED)
				.setBarBackgroundColor(R.color.white)
				.initialise();

		bottomNavigationBar.setTabSelectedListener(this);
		// selectMap is still null here, so the filter fragment starts with no preselected area.
		initLocationFragment();
	}

	private void requestBasicPermission() {
		MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
	}

	@PermissionGrant(REQUECT_CODE_SDCARD)
	public void requestSdcardSuccess() {
	}

	@PermissionDenied(REQUECT_CODE_SDCARD)
	public void requestSdcardFailed() {
	}

	/**
	 * Puts the cached user into one area level according to mark. Marks 0 and 1 fill the county, 2
	 * fills the street and 3 fills the village, taking the name from user and the code from name.
	 * When that code does not start with 3716, pcode and pname are used instead. Any other mark
	 * leaves every level empty.
	 */
	private void initInfo() {
		UserInfo	info=MLAppDiskCache.getUser();
		if (info.mark.equals("0")) {
			nameCounty=info.user;
			codeCounty=info.name;
			if(!codeCounty.startsWith("3716"))
			{
				codeCounty=info.pcode;
			    nameCounty=info.pname;
			}
		}
		else if(info.mark.equals("1"))
		{
			nameCounty=info.user;
			codeCounty=info.name;
			if(!codeCounty.startsWith("3716"))
			{
				codeCounty=info.pcode;
				nameCounty=info.pname;
			}
		}
		else if(info.mark.equals("2"))
		{
			nameStreet=info.user;
			codeStreet=info.name;
			if(!codeStreet.startsWith("3716"))
			{
				codeStreet=info.pcode;
				nameStreet=info.pname;
			}
			// For a street user, the county code is the parent of the entry in APP.pointsZHEN
			// whose code equals info.name, and the county name is then looked up in
			// APP.pointsXIAN. The match uses info.name even when the street fell back to pcode.
			for(int i=0;i<APP.pointsZHEN.info.size();i++)
			{
				if(info.name.equals(APP.pointsZHEN.info.get(i).code))
			 {
				 codeCounty=APP.pointsZHEN.info.get(i).parent;
				  for(int j=0;j<APP.pointsXIAN.info.size();j++)
				{
					if(codeCounty.equals(APP.pointsXIAN.info.get(j).code))
				    {
				    	nameCounty=APP.pointsXIAN.info.get(j).name;
				     }
				}
			 }
			}
		}
		else if(info.mark.equals("3"))
		{
			nameCun=info.user;
			codeCun = info.name;
			if(!codeCun.startsWith("3716"))
			{
				codeCun=info.pcode;
				nameCun=info.pname;
			}

		}
		// A county code of 371600000000 is treated as no county chosen, so both the code and the
		// name are cleared.
		if(codeCounty.equalsIgnoreCase("371600000000"))
		{
			codeCounty="";
			nameCounty="";
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		finish();
		Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent1);
	}

	/**
	 * Sets the toolbar's right icon, its click target and the filter button for a content id. type
	 * is 3 for user type 0 and 2 otherwise. For example, Img(2) by a type-1 user takes the
	 * fragment == type branch and opens DfActivity, while the same call by a type-0 user falls
	 * through to the fragment == 2 branch. Any id not matched below opens UploadActivity with that
	 * id as cid.
	 */
	public void Img(int fragment) {
		toolbarImageR.setVisibility(View.VISIBLE);
		int type;
		switch (HttpConst.userType) {
			case 0:
				type = 3;
				break;
			default:
				type = 2;
				break;
		}

		if (fragment == 0) {
			layout.setVisibility(View.GONE);
			toolbarImageR.setBackgroundResource(R.mipmap.edit);
			toolbarImageR.setVisibility(View.VISIBLE);
			// User types 0 and 2 get no edit icon on the dynamic tab, although the click target is
			// still set.
			if (HttpConst.userType == 0 || HttpConst.userType == 2) {
				toolbarImageR.setBackground(null);
			}
			toolbarImageRin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(MainActivity.this, UploadActivity.class);
					startActivityForResult(intent, 10002);
				}
			});
		} else if (fragment == 1) {
			toolbarImageR.setBackground(null);
			layout.setVisibility(View.VISIBLE);
			// Village-level users (mark 3) never get the filter button.
			if (MLAppDiskCache.getUser().mark.equalsIgnoreCase("3")) {
				layout.setVisibility(View.GONE);
			}

		} else if (fragment == type) {
			layout.setVisibility(View.GONE);
			toolbarImageR.setBackgroundResource(R.mipmap.obw);
			toolbarImageRin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getApplicationContext(), DfActivity.class);
					startActivityForResult(intent, 10003);
				}
			});
		} else if (fragment == 2) {
			toolbarImageR.setBackground(null);
			layout.setVisibility(View.VISIBLE);
		} else if (fragment == 36) {
			toolbarImageR.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
		} else if (fragment == 14) {
			layout.setVisibility(View.GONE);
			toolbarImageR.setVisibility(View.GONE);
		} else if (fragment == 52) {
			layout.setVisibility(View.GONE);
			toolbarImageR.setVisibility(View.GONE);
		}else if (fragment == 100002) {
			toolbarImageR.setVisibility(View.GONE);
		}  else {
			toolbarImageR.setBackgroundResource(R.mipmap.edit);
			if (HttpConst.userType == 0) {
				toolbarImageR.setBackground(null);

			}
			if (info.mark.equalsIgnoreCase("3")) {
				layout.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
			}
			toolbarImageRin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(MainActivity.this, UploadActivity.class);
					intent.putExtra("dnmc", "article");

					intent.putExtra("cid", fragment + "");
					startActivityForResult(intent, 10002);
				}
			});
		}

		// Img leaves no map active, so Back shows the exit dialog.
		currentFragment = CurrentFragment.None;
	}

	/**
	 * Fetches the map data for child j of group i, parses it into source, and posts it sticky with
	 * the frame size and the current area so that the map fragment receives it even if it
	 * subscribes later. onFailure does nothing, so source stays null and the next visit requests
	 * the data again.
	 */
	public void initChart(int i, int j) {
		url = data.info.get(i).oCate.get(j).url;
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				sourceString = responseInfo.result;
				initJsonC(sourceString);
				// The frame size is read when the response arrives, not when the request was made.
				EventBus.getDefault().postSticky(new UrlEventargMap(source, frameLayout.getHeight(), frameLayout.getWidth(), nameCounty, nameStreet, codeCun));
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

	/**
	 * Shared by all three chart requests. Each click overwrites it before sending.
	 */
	private String url;

	private String sourceString;

	public void initJsonC(String json) {

		source = JSON.parseObject(json, DataSource.class);

	}

	/**
	 * Same flow as initChart, but caches the result in source1 for the Map17 child view.
	 */
	public void initChart1(int i, int j) {
		url = data.info.get(i).oCate.get(j).url;
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				sourceString = responseInfo.result;
				initJsonC1(sourceString);
				EventBus.getDefault().postSticky(new UrlEventargMap(source1, frameLayout.getHeight(), frameLayout.getWidth(), nameCounty, nameStreet, codeCun));
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

	public void initJsonC1(String json) {

		source1 = JSON.parseObject(json, DataSource.class);

	}
	/**
	 * Same flow, but uses the group's own URL rather than a child's and caches the result in
	 * source2 for menu group 42.
	 */
	public void initChart2(int i, int j) {
		url = data.info.get(i).url;
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				sourceString = responseInfo.result;
				initJsonC2(sourceString);
				EventBus.getDefault().postSticky(new UrlEventargMap(source2, frameLayout.getHeight(), frameLayout.getWidth(), nameCounty, nameStreet, codeCun));
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

	public void initJsonC2(String json) {

		source2 = JSON.parseObject(json, DataSource.class);

	}
	/**
	 * Matches the state set by tab 0: DynamicFragment is added instead of replaced because
	 * frame_main is still empty, the left drawer is locked and the filter button is hidden.
	 */
	private void initFrame() {
		dynamicFragment = new DynamicFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.frame_main, dynamicFragment).commit();
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		layout.setVisibility(View.GONE);

		toolbarTitle.setText("动态");
		toolbarImageL.setVisibility(View.GONE);
		toolbarImageR.setBackgroundResource(R.mipmap.edit);
		if (HttpConst.userType == 0 || HttpConst.userType == 2) {
			toolbarImageR.setBackground(null);
		}

		isMap = false;
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Checks the dynamic radio button once after creation. Later focus changes leave it alone
		// because isOncreat is cleared.
		if (isOncreat) {
			dynamicRadio.setChecked(true);
			isOncreat = false;
		}
	}

	/**
	 * Tab 0 builds a new DynamicFragment, tab 1 shows a DyFragment and unlocks the left drawer,
	 * and tab 2 shows MyFragment. Tabs 0 and 2 keep both drawers locked. Clearing
	 * projectProgressFragment and the map fragment fields makes the next menu visit create them
	 * again.
	 */
	@Override
	public void onTabSelected(int position) {
		switch (position) {
			case 0:
				drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//动态

				layout.setVisibility(View.GONE);

				toolbarTitle.setText("动态");
				toolbarImageL.setVisibility(View.GONE);
				toolbarImageR.setBackgroundResource(R.mipmap.edit);
				toolbarImageR.setVisibility(View.VISIBLE);
				if (HttpConst.userType == 0) {
					toolbarImageR.setBackground(null);
				}
				// For user type 2, Img(0) sets the same icon state. Its click listener is then
				// replaced just below by an identical one.
				if (HttpConst.userType == 2) {
					Img(0);
				}

				toolbarImageRin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(MainActivity.this, UploadActivity.class);
						startActivityForResult(intent, 10002);
					}
				});


				dynamicFragment = new DynamicFragment();
				projectProgressFragment = null;
				helpPeopleCountFragment1 = null;
				isMap = false;
				replace(dynamicFragment);
				break;

			case 1://脱贫关注
				layout.setVisibility(View.VISIBLE);
				dyFragment = new DyFragment();
				drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				toolbarImageL.setVisibility(View.VISIBLE);
				toolbarImageR.setBackgroundResource(R.mipmap.edit);
				if (HttpConst.userType == 0) {
					toolbarImageR.setBackground(null);
				}

				toolbarImageRin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(MainActivity.this, UploadActivity.class);
						intent.putExtra("dnmc", "article");
						intent.putExtra("cid", "12");
						startActivityForResult(intent, 10002);
					}
				});
				// User type 2 sees stories (type 14), and Img(14) hides both the icon and the
				// filter button shown above. For other users the second title and type assignments
				// win, so the tab shows "领导关注" with type 57, which replace marks as a dynamic
				// view.
				if (HttpConst.userType == 2) {
					toolbarTitle.setText("扶贫故事");
					dyFragment.type = "14";
					helpPeopleCountFragment = null;
					isMap = false;
					Img(14);
				} else {
					toolbarTitle.setText("基本情况");
					dyFragment.type = "12";
					toolbarTitle.setText("领导关注");
					dyFragment.type = "57";
					helpPeopleCountFragment = null;
					isMap = false;
				}

				replace(dyFragment);


				break;

			case 2://我的
				drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				toolbarImageR.setBackground(null);
				toolbarImageL.setVisibility(View.GONE);
				layout.setVisibility(View.GONE);
				toolbarTitle.setText("我的");
				isMap = false;
				myFragment = new MyFragment();
				replace(myFragment);
				break;

			default:
				drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//动态

				toolbarImageR.setBackgroundResource(R.mipmap.edit);
				if (HttpConst.userType == 0) {
					toolbarImageR.setBackground(null);
				}
				toolbarTitle.setText("动态");

				isMap = false;
				replace(dynamicFragment);


				break;


		}

		// Switching tabs always leaves map mode, so Back opens the exit dialog.
		currentFragment = CurrentFragment.None;
	}

	@Override
	public void onTabUnselected(int position) {
	}

	@Override
	public void onTabReselected(int position) {
	}

	/**
	 * Map16 and Map17 mean helpPeopleCountFragment or helpPeopleCountFragment1 is showing, and
	 * Back goes to it while its country string is non-empty. None means Back asks the user to
	 * exit.
	 */
	private enum CurrentFragment {
		Map16, Map17, None
	}

	CurrentFragment currentFragment = CurrentFragment.None;

	/**
	 * Dispatches on the group's id from data, not on its position. Most cases swap the content
	 * fragment, set the title and icons through setCeLaFragment, and close the drawer. Ids 9, 4
	 * and 41 start other activities instead. Returning false lets the list still toggle the
	 * group's expansion.
	 */
	@OnGroupClick(R.id.id_lv_left_menu)
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		layout.setVisibility(View.VISIBLE);


		int s = data.info.get(groupPosition).id;

		switch (s) {

			case 1:

				// The current DyFragment is kept only when its type is already "12"; otherwise a
				// fresh one is created before the type is set.
				if (dyFragment == null || dyFragment.type != "12") {
					dyFragment = new DyFragment();
				}
				dyFragment.type = "12";
				replace(dyFragment);
				setCeLaFragment("基本情况", 1);
				toolbarImageR.setVisibility(View.GONE);
				drawer.closeDrawer(Gravity.LEFT);
				break;
			case 2:
				if (dyFragment == null || dyFragment.type != "13") {
					dyFragment = new DyFragment();
				}
				dyFragment.type = "13";
				replace(dyFragment);
				setCeLaFragment("领导关注", 2);
				drawer.closeDrawer(Gravity.LEFT);
				toolbarImageR.setVisibility(View.GONE);
				break;

			case 3:
				if (dyFragment == null || dyFragment.type != "57") {
					dyFragment = new DyFragment();
				}
				dyFragment.type = "57";
				setCeLaFragment("领导关注", 3);
				replace(dyFragment);
				toolbarImageR.setVisibility(View.GONE);
				drawer.closeDrawer(Gravity.LEFT);
				break;

			case 5:
				if (peopleHelpFragment == null) {
					peopleHelpFragment = new PeopleHelpFragment();
				}
				replace(peopleHelpFragment);
				toolbarTitle.setText("扶贫主体");
				drawer.closeDrawer(Gravity.LEFT);
				toolbarImageR.setBackground(null);
				isMap = false;
				// Posted sticky after replace, so PeopleHelpFragment gets the URL once it
				// subscribes.
				EventBus.getDefault().postSticky(new UrlEventargHelp(data.info.get(groupPosition).url));

				break;


			case 6:
				if (projectProgressFragment == null) {
					projectProgressFragment = new ProjectProgressFragment();
				}
				replace(projectProgressFragment);
				setCeLaFragment("扶贫项目", 6);
				if (info.mark.equalsIgnoreCase("3")) {
					layout.setVisibility(View.GONE);
				}
				toolbarImageR.setVisibility(View.GONE);
				// Sends the group URL together with code, the deepest area currently selected.
				EventBus.getDefault().postSticky(new UrlEventargProgress(data.info.get(groupPosition).url, code));
				drawer.closeDrawer(Gravity.LEFT);

				break;
			case 7:
				if (dyFragment == null || dyFragment.type != "36") {
					dyFragment = new DyFragment();
				}

				dyFragment.type = "36";
				replace(dyFragment);
				setCeLaFragment("扶贫档案", 7);


				drawer.closeDrawer(Gravity.LEFT);
				break;

			case 8:
				if (dyFragment == null || dyFragment.type != "14") {
					dyFragment = new DyFragment();
				}
				dyFragment.type = "14";
				replace(dyFragment);
				setCeLaFragment("脱贫案例", 8);
				drawer.closeDrawer(Gravity.LEFT);
				break;


			case 14:
				if (dyFragment == null || dyFragment.type != "14") {
					dyFragment = new DyFragment();
				}

				dyFragment.type = "14";

				replace(dyFragment);


				setCeLaFragment("扶贫故事", 14);
				toolbarImageR.setVisibility(View.GONE);
				drawer.closeDrawer(Gravity.LEFT);
				break;


			case 40:
				isMap = true;
				// Shows the selected area label, or the default label when no area has been
				// picked.
				if (strDiqu == null || strDiqu.equals("")) {
					tv.setText(text);
				} else {
					tv.setText(strDiqu);
				}
				toolbarTitle.setText("扶贫对象");
				drawer.closeDrawer(Gravity.LEFT);
				layout.setVisibility(View.VISIBLE);
				toolbarImageR.setBackground(null);
				helpPeopleCountFragment = null;
				helpPeopleCountFragment1 = null;
				if (info.mark.equalsIgnoreCase("3")) {

					layout.setVisibility(View.GONE);
				}
				// The objects list for year "2". A new fragment is created on every click.
				objectsFragment = new ObjectsFragment();
				objectsFragment.year = "2";
				replace(objectsFragment);
				dyFragment = new DyFragment();
				currentFragment = CurrentFragment.None;
				toolbarImageR.setVisibility(View.GONE);
				break;
			case 42:
				isMap = true;
				if (strDiqu == null || strDiqu.equals("")) {
					tv.setText(text);
				} else {
					tv.setText(strDiqu);
				}

				toolbarTitle.setText("扶贫地图");
				drawer.closeDrawer(Gravity.LEFT);
				dyFragment = new DyFragment();
				toolbarImageR.setBackground(null);
				if (info.mark.equalsIgnoreCase("3")) {

					layout.setVisibility(View.GONE);

				}
				if (helpPeopleCountFragment1 == null) {
					helpPeopleCountFragment1 = new HelpPeopleCountFragment();
				}
				helpPeopleCountFragment1.year = "2";
				replace(helpPeopleCountFragment1);
				// source2 is fetched only on the first visit. Later visits repost the cached data
				// together with the current frame size and area.
				url = data.info.get(groupPosition).url;
				if (source2 == null) {
					initChart2(groupPosition, 0);

				} else {
					EventBus.getDefault().postSticky(new UrlEventargMap(source2, frameLayout.getHeight(), frameLayout.getWidth(), nameCounty, nameStreet, codeCun));

				}
				currentFragment = CurrentFragment.Map17;
				toolbarImageR.setVisibility(View.GONE);
				return false; // keeps Map17, which the reset after the switch would undo, so Back leaves a map level first
			case 52:
				if (dyFragment == null || dyFragment.type != "52") {
					dyFragment = new DyFragment();
				}

				dyFragment.type = "52";
				replace(dyFragment);
				setCeLaFragment("扶贫案例", 52);


				toolbarImageR.setVisibility(View.GONE);

				drawer.closeDrawer(Gravity.LEFT);
				break;
			case 9:
				Bundle bundle = new Bundle();
				// This local info shadows the static field and is read fresh from the disk cache.
				// Village users (mark 3) go to WuShiCun and everyone else goes to WuShiMain.
				UserInfo info = MLAppDiskCache.getUser();
				bundle.putString("code", info.name);
				bundle.putString("password", info.pwd);
				bundle.putString("lookAreaCode", info.pcode);
				bundle.putString("mark", info.mark);
				bundle.putString("name", info.pname);
				Intent intent;
				if (!info.mark.equals("3")) {
					intent = new Intent(MainActivity.this, WuShiMain.class);
				} else {
					intent = new Intent(MainActivity.this, WuShiCun.class);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				drawer.closeDrawer(Gravity.LEFT);
				break;
			case 4:
				startActivity(new Intent(MainActivity.this, OfficeActivity.class));
				drawer.closeDrawer(Gravity.LEFT);
				break;
			case 41:
				startActivity(new Intent(MainActivity.this, TongjiActivity.class));
				drawer.closeDrawer(Gravity.LEFT);
				break;

		}
		// Every case except 42 ends here, so only group 42 leaves a map mode set. Ids not listed
		// above just show the filter button.
		currentFragment = CurrentFragment.None;
		return false;
	}

	/**
	 * Shows the right icon and the filter button, except for ids 7, 14 and 52, which hide both. It
	 * drops the cached map fragments so the next map visit builds new ones, and it keeps
	 * projectProgressFragment only for id 6, which reuses it.
	 */
	private void setCeLaFragment(String title, int i) {

		toolbarImageR.setBackground(null);
		toolbarImageR.setVisibility(View.VISIBLE);
		layout.setVisibility(View.VISIBLE);

		if (i == 7 || i == 14||i==52) {
			toolbarImageR.setBackground(null);
			toolbarImageR.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}
		toolbarTitle.setText(title);
		isMap = false;
		helpPeopleCountFragment = null;
		helpPeopleCountFragment1 = null;
		if (i != 6) {
			projectProgressFragment = null;
		}
	}

	/**
	 * Acts only on children of the group named 扶贫对象. Children 0 and 1 show object lists for years
	 * "0" and "1". Children 2 and 3 show the map fragments fed by source and source1 and set Map16
	 * or Map17 for Back handling. Other child positions only update the toolbar, and clicks in
	 * other groups do nothing.
	 */
	@OnChildClick(R.id.id_lv_left_menu)
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


		String s = data.info.get(groupPosition).name;


		if (s.equals("扶贫对象")) {

			isMap = true;
			// The second setText wins, so the label shows text, which is the user's pname after
			// onCreate.
			tv.setText(strDiqu);
			tv.setText(text);
			toolbarTitle.setText("");
			drawer.closeDrawer(Gravity.LEFT);
			layout.setVisibility(View.VISIBLE);
			toolbarImageR.setBackground(null);


			switch (childPosition) {
				case 0:

					helpPeopleCountFragment = null;
					helpPeopleCountFragment1 = null;
					if (info.mark.equalsIgnoreCase("3")) {
						layout.setVisibility(View.GONE);
					}
					objectsFragment = new ObjectsFragment();
					objectsFragment.year = "0";
					replace(objectsFragment);
					dyFragment = new DyFragment();
					currentFragment = CurrentFragment.None;
					break;
				case 1:
					helpPeopleCountFragment = null;
					helpPeopleCountFragment1 = null;
					if (info.mark.equalsIgnoreCase("3")) {
						layout.setVisibility(View.GONE);

					}
					objectsFragment1 = new ObjectsFragment();
					objectsFragment1.year = "1";
					replace(objectsFragment1);
					dyFragment = new DyFragment();
					currentFragment = CurrentFragment.None;
					break;
				case 2:
					dyFragment = new DyFragment();
					if (info.mark.equalsIgnoreCase("3")) {

						layout.setVisibility(View.GONE);

					}
					if (helpPeopleCountFragment == null) {
						helpPeopleCountFragment = new HelpPeopleCountFragment();
					}
					helpPeopleCountFragment.year = "0";
					replace(helpPeopleCountFragment);
					url = data.info.get(groupPosition).oCate.get(childPosition).url;
					if (source == null) {
						initChart(groupPosition, childPosition);

					} else {
						EventBus.getDefault().postSticky(new UrlEventargMap(source, frameLayout.getHeight(), frameLayout.getWidth(), nameCounty, nameStreet, codeCun));

					}
					currentFragment = CurrentFragment.Map16;
					break;
				case 3:

					dyFragment = new DyFragment();
					if (info.mark.equalsIgnoreCase("3")) {

						layout.setVisibility(View.GONE);

					}
					if (helpPeopleCountFragment1 == null) {
						helpPeopleCountFragment1 = new HelpPeopleCountFragment();
					}
					helpPeopleCountFragment1.year = "1";
					replace(helpPeopleCountFragment1);
					url = data.info.get(groupPosition).oCate.get(childPosition).url;
					if (source1 == null) {
						initChart1(groupPosition, childPosition);

					} else {
						EventBus.getDefault().postSticky(new UrlEventargMap(source1, frameLayout.getHeight(), frameLayout.getWidth(), nameCounty, nameStreet, codeCun));

					}
					currentFragment = CurrentFragment.Map17;
					break;
			}
		}
		return false;
	}


	/**
	 * Marks DynamicFragment, and a DyFragment of type 57, as dynamic views. A DyFragment passed
	 * here must already have its type set, because type is dereferenced. The commit is applied
	 * asynchronously.
	 */
	public void replace(Fragment fragment) {

		if (fragment instanceof DynamicFragment || (fragment instanceof DyFragment && ((DyFragment) fragment).type.equalsIgnoreCase("57"))) {
			isDynamicView = true;
		} else {
			isDynamicView = false;
		}

		getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, fragment).commit();
	}

	@OnClick({R.id.toolbar_image_left1, R.id.toolbar_ll_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.toolbar_image_left1:
				drawer.openDrawer(Gravity.LEFT);
				break;

			// The right drawer holds the location filter fragment added by initLocationFragment.
			case R.id.toolbar_ll_right:
				drawer.openDrawer(Gravity.RIGHT);
				break;
		}
	}


	/**
	 * The fixed menu for user type 2: two groups with no children, whose ids 14 and 52 are handled
	 * in onGroupClick.
	 */
	private void initDrawerData() {
		LeftMenuInfo peopleHelp;
		data = new LeftMenuAllData();
		data.info = new ArrayList<LeftMenuInfo>();
		peopleHelp = new LeftMenuInfo();
		peopleHelp.url = "http://203.0.113.10:801/api.php?app=api&mod=DynamicVerTwo&act=getFeedOthers2";
		peopleHelp.name = "扶贫故事";
		peopleHelp.id = 14;

		data.info.add(peopleHelp);
		peopleHelp = new LeftMenuInfo();
		peopleHelp.url = "http://203.0.113.10:801/api.php?app=api&mod=DynamicVerTwo&act=getFeedOthers2";
		peopleHelp.name = "扶贫案例";
		peopleHelp.id = 52;
		data.info.add(peopleHelp);
		initLeftMenu();
	}


	//加载返回左侧目录的后台数据
	public void initLoad() {
		String url = "";
		if (HttpConst.userType == 0) {
			url = HttpConst.INFO_LEFT_MENU;
		} else {
			url = HttpConst.INFO_LEFT_MENU;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("version", "4");

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				result = responseInfo.result;//获取HttpUtils的返回后台的原始Json，字符串形式
				Log.i(this.getClass().getSimpleName(), result);
				initJson();
				initLeftMenu();
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

	//解析返回的左侧目录对应的数据
	public void initJson() {
		// Reads result, which the initLoad callback must have set first.
		data = JSON.parseObject(result, LeftMenuAllData.class);
	}

	/**
	 * Must run after data is set, because the adapter and the click handlers both read it. Every
	 * group is expanded so its children show without a tap.
	 */
	private void initLeftMenu() {
		adapterLeftmenu = new LeftMenuAdapter(data, this, drawer);
		lv_left_menu.setAdapter(adapterLeftmenu);
		for (int i = 0; i < adapterLeftmenu.getGroupCount(); i++) {
			lv_left_menu.expandGroup(i);
		}
	}

	private void initLocationFragment() {
		LocationFilterFragment fragment = LocationFilterFragment.newInstance(selectMap);
		fragment.setOnLocationSelectListener(new MyLocationSelectListener());
		getSupportFragmentManager().beginTransaction().replace(R.id.filter_layout, fragment).commit();
	}

	/**
	 * A selection updates the area fields and label through initLocationView, and a cancel just
	 * closes the drawers.
	 */
	private class MyLocationSelectListener implements LocationFilterFragment.OnLocationSelectListener {
		@Override
		public void onLocationSelect(HashMap selectMap) {
			initLocationView(selectMap);
		}

		@Override
		public void onLocationCancel() {
			drawer.closeDrawers();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// getPlace is sticky, so registering here delivers the latest SearchDataEvent again each
		// time the activity resumes.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Copies the six area fields from the event, which must not be null, and moves code to the
	 * deepest non-empty level; when every code is empty, code is left unchanged. It then rebuilds
	 * the label, for example county A, street B and no village give "A>B". A county named 滨州市
	 * resets the label to that name, and an empty label falls back to 滨州市.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void getPlace(@NonNull SearchDataEvent place) {
		strDiqu = "";
		codeCounty = place.codeCounty;
		codeStreet = place.codeStreet;
		codeCun = place.codeCun;
		nameCounty = place.nameCounty;
		nameStreet = place.nameStreet;
		nameCun = place.nameCun;
		if (!codeCun.equals("")) {
			code = codeCun;
		} else if (!codeStreet.equals("")) {
			code = codeStreet;
		} else if (!codeCounty.equals("")) {
			code = codeCounty;
		}
		if (!MLStrUtil.isEmpty(codeCounty)) {
			if (nameCounty.equalsIgnoreCase("滨州市")) {
				strDiqu = "滨州市";
			} else {
				strDiqu += nameCounty;
			}
		}
		if (!MLStrUtil.isEmpty(codeStreet)) {
			strDiqu += ">" + nameStreet;
		}
		if (!MLStrUtil.isEmpty(codeCun)) {
			strDiqu += ">" + nameCun;
		}
		strDiqu.replace("滨州市滨州市", "滨州市");
		if (strDiqu.equals("")) {
			strDiqu = "滨州市";
		}

		tv.setText(strDiqu);
	}

	@Override
	public void onBackPressed() {
		// The country checks keep Back inside a map that has drilled below the top level. The
		// fragment fields are non-null in these states, because every path that clears them also
		// resets currentFragment to None.
		if (currentFragment == CurrentFragment.Map16 && helpPeopleCountFragment.country.length() > 0) {
			helpPeopleCountFragment.onBackPressed();
		} else if (currentFragment == CurrentFragment.Map17 && helpPeopleCountFragment1.country.length() > 0) {
			helpPeopleCountFragment1.onBackPressed();
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					MainActivity.this.finish();
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					builder.create().dismiss();
				}
			});
			builder.create();
			builder.show();

		}
	}

	public int scrollDepth = 0;
	/** Written by DynamicFragment when its page changes: the number of its dynamics pages minus the page shown. */
	public int sd;


	/**
	 * Set by replace. It starts true because initFrame adds a DynamicFragment without going
	 * through replace.
	 */
	boolean isDynamicView = true;//动态界面（各个）

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Gives MPermissions the result first so that the proxy can call requestSdcardSuccess or
		// requestSdcardFailed.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	/**
	 * Applies a location filter pick. A missing county keeps the previous county, while a missing
	 * town or village clears that level. code becomes the deepest selected code. For example,
	 * county A with code X and town B with code Y give the label "A>B" and code Y.
	 */
	private void initLocationView(HashMap selectMap) {
		this.selectMap = selectMap;
		drawer.closeDrawers();
		AreasData dataCounty = (AreasData) selectMap.get("county");
		AreasData dataStreet = (AreasData) selectMap.get("town");
		AreasData dataCun = (AreasData) selectMap.get("village");

		strDiqu = "";
		if (dataCounty != null) {
			codeCounty = dataCounty.getCode();
			nameCounty = dataCounty.getName();
			code = codeCounty;
		}
		if (dataStreet != null) {
			codeStreet = dataStreet.getCode();
			nameStreet = dataStreet.getName();
			code = codeStreet;
		} else {
			codeStreet = "";
			nameStreet = "";
		}
		if (dataCun != null) {
			codeCun = dataCun.getCode();
			nameCun = dataCun.getName();
			code = codeCun;
		} else {
			codeCun = "";
			nameCun = "";
		}

		if (!MLStrUtil.isEmpty(codeCounty)) {
			strDiqu += nameCounty;
		}
		if (!MLStrUtil.isEmpty(codeStreet)) {
			strDiqu += ">" + nameStreet;
		}
		if (!MLStrUtil.isEmpty(codeCun)) {
			strDiqu += ">" + nameCun;
		}
		// Cleared only after the label is built, so the name still appears in strDiqu, while the
		// code now means no county chosen.
		if("371600000000".equals(codeCounty)){
			codeCounty = "";
		}
		strDiqu.replace("滨州市滨州市", "");

		tv.setText(strDiqu);
	}
}
