/*
 * Base activity that subclasses extend to get shared lifecycle handling. In onCreate it drops a
 * duplicate launcher entry, records itself in a static context and the app manager, reads the
 * "Data" extra and tints the status bar. onPause and onResume hide the keyboard, and onDestroy
 * unregisters the activity and saves the image cache. The other methods are thin wrappers over the
 * library's request, dialog, toast and navigation helpers; the request wrappers attach the
 * callbacks to the message before it is dispatched.
 */
package cn.bc.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.bc.http.IHttpResultError;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.utils.MLHttpRequestUtils;
import cn.ml.base.utils.MLAppManager;
import cn.ml.base.utils.MLDialogUtils;
import cn.ml.base.utils.MLToastUtils;
import cn.ml.base.utils.MLToolUtil;
import cn.ml.base.utils.SystemBarTintManager;

import com.example.user.poverty2_1.R;

/**
 * Activity基类，实现一些公共的功能，如沉浸式状态栏、数据加载、提示框和页面跳转等。
 */
public class BaseAct extends FragmentActivity {
    // 当前上下文
    protected static Context mBaseContext;
    // 上一个Act传递过来的对象数据
    private Object mIntentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature has to be requested before the window content is set up, which is
        // why it runs ahead of super.onCreate and any setContentView in a subclass.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 验证是否存在多个BaseAct的子类存在，避免栈内嵌套
        if ((!isTaskRoot())) {
            // When a launcher tap (MAIN action with the LAUNCHER category) lands on a task that
            // already has activities, this copy finishes at once. It returns before registering
            // itself, so the existing stack is shown instead of a second root.
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // 初始化当前上下文
        mBaseContext = this;
        // 初始化上一个Act传递过来的对象数据
        initIntentData();

        // 添加当前Act到栈
        MLAppManager.getAppManager().addActivity(this);

        // The top bar colour is applied by default; a subclass can call initSystemBar again with
        // another colour resource afterwards.
        initSystemBar(R.color.topBar_bg);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // mBaseContext is static and points at the most recently created BaseAct, so the keyboard
        // closed here can belong to a newer activity than this one. The null check covers a pause
        // before any BaseAct has got past onCreate.
        if (mBaseContext != null) {
            MLToolUtil.closeSoftInput(mBaseContext);
        }
        // Any open progress dialog is dismissed on pause, so it does not stay attached to a window
        // that is leaving the screen.
        MLDialogUtils.dismissProgressDialog();
    }

    /**
     * 沉浸式布局设置
     */
    public void initSystemBar(int resId) {
        // Translucent status needs API 19 (KITKAT); on older devices nothing changes and the
        // default status bar stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(resId);//通知栏所需颜色
            //设置状态栏字体颜色
            tintManager.setStatusBarDarkMode(false, BaseAct.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 关闭输入键盘
        if (mBaseContext != null) {
            MLToolUtil.closeSoftInput(mBaseContext);
        }
    }

    @Override
    protected void onDestroy() {
        // After the framework teardown, the activity is removed from the app manager and the image
        // cache is written to the database under the name "image_cache". Each screen closing
        // therefore persists the cache.
        super.onDestroy();
        // 从管理Activity中移除
        MLAppManager.getAppManager().finishActivity(this);
        // 保存缓存的图片
        APP.IMAGE_CACHE.saveDataToDb(this, "image_cache");
    }

    /**
     * 初始化上一个Act传递过来的对象数据
     */
    private void initIntentData() {
        // 利用Intent传递一个对象时，被传递的对象需实现Serializable接口
        mIntentData = getIntent().getSerializableExtra("Data");
    }

    /**
     * 获取上一个Act传递过来的对象数据
     *
     * @return
     */
    public Object getIntentData() {
        // Holds the Serializable extra passed under "Data", read once in onCreate; it is null when
        // no such extra was sent.
        return mIntentData;
    }

    /**
     * 加载数据
     *
     * @param mContext           当前上下文
     * @param requestMessage     请求消息
     * @param iHttpResultSuccess 服务端数据成功后回调
     */
    public void loadData(Context mContext, MLHttpRequestMessage requestMessage, IHttpResultSuccess iHttpResultSuccess) {
        // Passes an empty string as postParam, while the overload that takes an error callback
        // passes null. Both end in the five-argument version, with a null error callback where
        // none is given.
        loadData(mContext, "", requestMessage, iHttpResultSuccess, null);
    }

    /**
     * 加载数据
     *
     * @param mContext           当前上下文
     * @param requestMessage     请求消息
     * @param iHttpResultSuccess 服务端数据成功后回调
     * @param iHttpResultError   服务端数据失败后回调
     */
    public void loadData(Context mContext, MLHttpRequestMessage requestMessage, IHttpResultSuccess iHttpResultSuccess, IHttpResultError iHttpResultError) {
        loadData(mContext, null, requestMessage, iHttpResultSuccess, iHttpResultError);
    }

    /**
     * 加载数据
     *
     * @param mContext           当前上下文
     * @param postParam          参数内容
     * @param requestMessage     请求消息
     * @param iHttpResultSuccess 服务端数据成功后回调
     */
    public void loadData(Context mContext, Object postParam, MLHttpRequestMessage requestMessage, IHttpResultSuccess iHttpResultSuccess) {
        loadData(mContext, postParam, requestMessage, iHttpResultSuccess, null);

    }

    /**
     * 加载数据
     *
     * @param mContext           当前上下文
     * @param postParam          参数内容
     * @param requestMessage     请求消息
     * @param iHttpResultSuccess 服务端数据成功后回调
     * @param iHttpResultError   服务端数据失败后回调
     */
    public void loadData(final Context mContext, Object postParam, final MLHttpRequestMessage requestMessage, final IHttpResultSuccess iHttpResultSuccess, final IHttpResultError iHttpResultError) {
        // Callbacks and context are attached to the message before it is handed to
        // MLHttpRequestUtils, so the message carries what it needs to report back. A null error
        // callback is stored as it is.
        requestMessage.setHttpResultSuccess(iHttpResultSuccess);
        requestMessage.setHttpResultError(iHttpResultError);
        requestMessage.mContext = mContext;
        MLHttpRequestUtils.loadData(mContext, postParam, requestMessage);
    }



    /**
     * 显示正在进行提示对话框
     */
    public void showProgressDialog(final Context context) {
        showProgressDialog(context, null);
    }

    /**
     * 显示正在进行提示对话框
     *
     * @param context 当前视图控件
     * @param msg     提示信息
     */
    public void showProgressDialog(Context context, String msg) {

        // msg may be null, which is what the one-argument overload passes.
        MLDialogUtils.showProgressDialog(context, msg);
    }

    /**
     * 关闭进度提示对话框
     */
    public void dismissProgressDialog() {

        MLDialogUtils.dismissProgressDialog();
    }


    public void showMessage(final Context context, final Object message) {

        MLToastUtils.showMessage(context, message);
    }

    /**
     * 显示成功样式提示框
     *
     * @param context 当前视图控件
     * @param message 提示内容
     */
    public void showMessageSuccess(final Context context, final Object message) {

        MLToastUtils.showMessageSuccess(context, message);
    }

    /**
     * 显示失败样式提示框
     *
     * @param context 当前视图控件
     * @param message 提示内容
     */
    public void showMessageError(final Context context, final Object message) {

        MLToastUtils.showMessageError(context, message);
    }

    /**
     * 显示预警样式提示框
     *
     * @param context 当前视图控件
     * @param message 提示内容
     */
    public void showMessageWarning(final Context context, final Object message) {

        MLToastUtils.showMessageWarning(context, message);
    }

    /**
     * 显示微笑样式提示框
     *
     * @param context 当前视图控件
     * @param message 提示内容
     */
    public void showMessageSmile(final Context context, final Object message) {
        MLToastUtils.showMessageSmile(context, message);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the FLAG_TRANSLUCENT_STATUS bit is touched: |= turns it on and &= ~bits turns
            // it off, leaving every other bit in winParams.flags unchanged. setAttributes then
            // applies the changed attributes to the window.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 转向其他Act
     *
     * @param startActivity 当前Act
     * @param toClass       转向的Act所属的类
     */
    protected void startAct(Activity startActivity, Class toClass) {
        // The overloads without a request code pass -1, and those without data pass null; all of
        // them end in MLAppManager.startActivity.
        startAct(startActivity, toClass, null, -1);
    }

    /**
     * 转向其他Act
     *
     * @param startActivity 当前Act
     * @param toClass       转向的Act所属的类
     * @param data          携带的对象数据
     */
    protected void startAct(Activity startActivity, Class toClass, Object data) {
        startAct(startActivity, toClass, data, -1);
    }

    /**
     * 转向其他Act
     *
     * @param startActivity 当前Act
     * @param toClass       转向的Act所属的类
     * @param data          携带的对象数据
     * @param requestCode   请求转向的Act时使用的编号（结束后传递回来结果使用）
     */
    protected void startAct(Activity startActivity, Class toClass, Object data,
                            int requestCode) {
        MLAppManager.startActivity(startActivity, toClass, data, requestCode);
    }

    /**
     * 获取当前Activity
     *
     * @return Activity
     */
    protected Activity getAty() {
        // Returns this activity, for subclass or inner-class code that needs an Activity rather
        // than a Context.
        return this;
    }

}
