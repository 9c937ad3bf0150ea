/*
 * Runs the splash screen: it shows a start image, then loads county, town and village place lists
 * in sequence into static fields on APP before choosing the next screen. Loading is chained
 * through nested callbacks, so each request starts only after the previous one succeeds, and any
 * failure ends the screen through showError. When HttpConst.userType is 0 a fixed user is cached
 * and MainActivity opens. Otherwise LoginForward either picks Guide or Login, or starts an
 * asynchronous Login whose loginCallback does the navigation. The static Login method saves flags
 * and user data and sets HttpConst.userType from the server's group.
 */
package com.example.user.poverty2_1.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bc.base.APP;
import cn.bc.base.BaseAct;
import cn.bc.http.IHttpResultError;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.SaveToFile;
import cn.ml.base.http.MLRequestParams;
import cn.ml.base.utils.MLDBUtils;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.MLToolUtil;
import cn.ml.base.utils.MLUpdateManager;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.ImageHttpInfo;
import com.example.user.poverty2_1.model.LoginData;
import com.example.user.poverty2_1.model.PlaceInfo;
import com.example.user.poverty2_1.model.PlacePoint;
import com.example.user.poverty2_1.model.UpdateData;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.services.CmService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class StartActivity extends BaseAct {
	@ViewInject(R.id.startImage)
	ImageView imageView;
	/**
	 * Minimum time in milliseconds the splash stays up, counted from forward (set in onCreate) to
	 * behand (set when loading ends or fails).
	 */
	long timeDelay = 2000;
	HttpUtils httpUtils=new HttpUtils();
	 private PlaceInfo pointsXIAN;
	 private PlaceInfo pointsZHEN;
	 private PlaceInfo pointsCUN;
	 private long forward;
	 private long behand;
	 /**
	  * Read from the "login" preferences and used only by loginCallback to choose where to go
	  * after the stored-credential login.
	  */
	 private boolean isChange;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_start);
		forward=System.currentTimeMillis();
		// The "login" preferences file is also written by setUserForLeader, LoginForward and
		// Login, so the flags read here reflect earlier runs.
		sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		isLogin = sp.getBoolean("isLogin", false);
		isFirst = sp.getBoolean("isFirst", true);
		isChange = sp.getBoolean("isChange", false);
		List list= MLDBUtils.getAll(ImageHttpInfo.class);

		imageView=(ImageView)findViewById(R.id.startImage);
		// With no ImageHttpInfo rows the bundled start image is used; otherwise the first row's
		// guideHttp folder plus "/start.png" is loaded from disk.
		if (list==null){
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundResource(R.mipmap.start);
		}else {
			ImageHttpInfo info= (ImageHttpInfo) list.get(0);
			Bitmap bitmap= SaveToFile.getDiskBitmap(info.guideHttp+"/start.png");
			imageView.setImageBitmap(bitmap);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// Navigation happens only inside the request callbacks that getAreo starts.
		getAreo();
	}

	/**
	 * Only for userType 0: caches a fixed UserInfo and sets isLogin and pwd to true in the "login"
	 * preferences so later screens treat the user as logged in.
	 */
	private void setUserForLeader(){
		if (HttpConst.userType==0){
			UserInfo user=new UserInfo();
			user.name="demo_leader";
			user.pwd="YOUR_LEADER_PASSWORD";
			user.mid="5941";
			user.mark="0";
			user.user="滨州市";
			user.pcode="371600000000";
			MLAppDiskCache.setUser(user);
			SharedPreferences.Editor editor = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
			editor.putBoolean("isLogin", true);
			editor.putBoolean("pwd", true);
			editor.commit();
		}
	}
	private void getAreo() {
		// 获取县区
		httpUtils.send(HttpRequest.HttpMethod.GET, HttpConst.INFO_PLACE_XIANQU, new RequestCallBack<String>() {
			@Override
			public void onSuccess(final ResponseInfo<String> responseInfo) {
				pointsXIAN= JSON.parseObject(responseInfo.result, PlaceInfo.class);
				APP.pointsXIAN=pointsXIAN;
				// 获取乡镇
				httpUtils.send(HttpRequest.HttpMethod.GET, HttpConst.INFO_PLACE_XIANGZHEN, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						pointsZHEN= JSON.parseObject(responseInfo.result, PlaceInfo.class);
						APP.pointsZHEN=pointsZHEN;
						// 获取村code
						httpUtils.send(HttpRequest.HttpMethod.GET, HttpConst.INFO_PLACE_CUN, new RequestCallBack<String>() {
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								// The village response is a bare JSON array, unlike the other two
								// objects, so it is wrapped in a new PlaceInfo to match them.
								List<PlacePoint> list = JSON.parseArray(responseInfo.result, PlacePoint.class);
								pointsCUN = new PlaceInfo();
								pointsCUN.info = list;
								APP.pointsCUN=pointsCUN;
								behand=System.currentTimeMillis();
								// LoginForward may set intent to Guide or Login, or leave it null
								// and start an asynchronous login whose callback navigates
								// instead.
								if (HttpConst.userType==0){
									setUserForLeader();
									intent=new Intent(StartActivity.this,MainActivity.class);
								}else {
									LoginForward();
								}
								if (intent!=null){
									// Pads the splash to timeDelay: if loading took 800 ms the
									// start waits 2000 - 800 = 1200 ms; if it took 2500 ms the
									// negative -500 is clamped to 0.
									timeRemain=timeDelay-(behand-forward);
									if (timeRemain<0){
										timeRemain=0;
									}
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											//这里执行要延迟运行的代码
											startActivity(intent);
										}
									}, timeRemain);
								}
							}
							@Override
							public void onFailure(HttpException e, String s) {
								showError();
							}
						});
					}
					@Override
					public void onFailure(HttpException e, String s) {
						showError();
					}
				});
			}
			@Override
			public void onFailure(HttpException e, String s) {
				showError();
			}
		});
	}

	/**
	 * Uses the same remaining-delay rule as a successful load, but finishes the activity instead
	 * of opening another.
	 */
	private void showError(){
		Toast.makeText(this,"网络连接失败",Toast.LENGTH_SHORT).show();
		behand=System.currentTimeMillis();
		timeRemain=timeDelay-(behand-forward);
		if (timeRemain<0){
			timeRemain=0;
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				//这里执行要延迟运行的代码
				finish();
			}
		}, timeRemain);
	}
	/**
	 * Requests update info and opens an update prompt with the returned url when the local version
	 * code does not match the server's version; errors during the comparison are only printed.
	 */
	private void checkUpdate() {
		MLRequestParams params = new MLRequestParams();
		params.addParameter("", "");
		MLHttpRequestMessage mRequestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.UPDATE, params,
				UpdateData.class, CmService.getInstance());
		loadData(getAty(), null, mRequestMessage, new IHttpResultSuccess() {
			@Override
			public void success(MLHttpType.RequestType type, Object response) {
				UpdateData mInfo = (UpdateData) response;
				try {
					if (!MLStrUtil.compare(MLToolUtil.getVersionCode(getAty()), mInfo.version)) {
						MLUpdateManager mlUpdateManager = new MLUpdateManager(getAty(), mInfo.url, "加联加温馨提示：发现新版本是否更新?");
						mlUpdateManager.checkUpdateInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	long timeRemain;
	/**
	 * The screen chosen for the delayed start in getAreo; it stays null while an asynchronous
	 * login is pending.
	 */
	Intent intent=null;
	boolean isLogin;
	boolean isFirst;
	SharedPreferences sp;
	UserInfo userInfo = null;
	/**
	 * On the first run it targets GuideActivity and clears isFirst so later launches skip the
	 * guide. Without the isLogin flag or a stored name and password it targets LoginActivity.
	 * Otherwise it logs in with the cached credentials. finish() is called here, and the chosen
	 * intent is started later by the delayed runnable in getAreo.
	 */
	private void LoginForward(){
		if (isFirst) {
			intent = new Intent(this, GuideActivity.class);
			// 如果是第一次，写入标记
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isFirst", false);
			editor.commit();
			finish();
		} else {
			userInfo = MLAppDiskCache.getUser();
			if (!isLogin || userInfo == null || userInfo.name.trim().length() <= 0 || userInfo.pwd.trim()
					.length() <= 0) {
				intent = new Intent(this, LoginActivity.class);
				finish();
			} else {
				Login(this, userInfo.name, userInfo.pwd, loginCallback);
			}
		}
	}
	/**
	 * With isChange set, success opens Main for userType 0 and Guide otherwise, and failure opens
	 * Main for userType 0 and Login otherwise. Without isChange, success opens Main and failure
	 * opens Login. Every path then finishes the splash.
	 */
	LoginCallback loginCallback = new LoginCallback() {

		@Override
		public void success() {
                if (isChange){
					if (HttpConst.userType==0){
						startActivity(new Intent(StartActivity.this, MainActivity.class));
					}else {
						startActivity(new Intent(StartActivity.this, GuideActivity.class));
					}
					finish();
                }else {
					startAct(getAty(), MainActivity.class);
					finish();
				}
		}

		@Override
		public void fail() {
	if (isChange){
		if (HttpConst.userType==0){
			startActivity(new Intent(StartActivity.this, MainActivity.class));
		}else {
			startAct(getAty(), LoginActivity.class);
		}
		finish();
	}else {
		startActivity(new Intent(StartActivity.this, LoginActivity.class));
		finish();
	}
		}
	};

	/**
	 * Result hook for Login, so callers outside this class can react to the outcome.
	 */
	public static interface LoginCallback {
		public void success();

		public void fail();
	}

	/**
	 * Sends the name and the MD5 of the password through act.loadData, which parses the reply as
	 * LoginData. Every outcome calls callback.fail or callback.success when a callback is given: a
	 * reply code other than "200", an exception while handling the reply, or a request error.
	 */
	public static void Login(final BaseAct act, final String name, final String pwd, final LoginCallback callback) {
		MLRequestParams params = new MLRequestParams();
		params.addParameter("user", name);
		params.addParameter("password", MLToolUtil.MD5(pwd));
		act.loadData(act, null, new MLHttpRequestMessage(MLHttpType.RequestType.LOGIN, params, LoginData.class, CmService
				.getInstance()), new IHttpResultSuccess() {
			@Override
			public void success(MLHttpType.RequestType type, Object response) {
				try {
					LoginData loginData = (LoginData) response;
					Log.i("LoginInfo", "mid:" + loginData.mid + ",mark:" + loginData.mark + ",group:" + loginData
							.group + ",pid:" + loginData.pid + ",name:" + loginData.name + ",msg:" + loginData.msg + ",accid:" + loginData.accid);
					// A group of "1" in any letter case makes userType 2, and any other value,
					// including null, makes it 1; this is set before callback.success runs.
					if (MLStrUtil.compare(loginData.code, "200")) {
						SharedPreferences.Editor editor = act.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
						editor.putBoolean("isLogin", true);
						editor.putBoolean("pwd", true);
						// 提交
						editor.commit();
						// 获取用户类型
						if (loginData.group != null && loginData.group.equalsIgnoreCase("1")) {
							HttpConst.userType = 2;
						} else {
							HttpConst.userType = 1;
						}
						setUser(name, pwd, loginData);
						if (callback != null) {
							callback.success();
						}
					} else {
						// This writes to the activity's own default preferences, a different file
						// from the "login" preferences written on success.
						SharedPreferences.Editor editor = act.getPreferences(Context.MODE_PRIVATE).edit();
						editor.putBoolean("pwd", false);
						// 提交
						editor.commit();
						act.showMessage(act, "账号或密码已改变");
						if (callback != null) {
							callback.fail();
						}
					}
				} catch (Exception e) {
					if (callback != null) {
						callback.fail();
					}
				}
			}
		}, new IHttpResultError() {
			// A transport-level error shows the error message, then reports failure like a
			// rejected login.
			@Override
			public void error(MLHttpType.RequestType type, Object errorMsg) {
				act.showMessageError(act, errorMsg);
				if (callback != null) {
					callback.fail();
				}
			}
		});
	}

	/**
	 * Stores the password as entered, not hashed, because Login hashes it again on each call.
	 * group is copied only when non-empty, so otherwise the UserInfo default stays.
	 */
	private static void setUser(String name, String pwd, LoginData loginData) {
		UserInfo userInfo = new UserInfo();
		userInfo.name = name;
		userInfo.pwd = pwd;
		userInfo.mid = loginData.mid;
		userInfo.mark = loginData.mark;
		userInfo.user = loginData.name;
		userInfo.pid = loginData.pid;
		userInfo.pcode = loginData.pcode;
		userInfo.pname = loginData.pname;
		if (loginData.group != null && !loginData.group.equals("")) {
			userInfo.group = loginData.group;
		}
		MLAppDiskCache.setUser(userInfo);
	}
}
