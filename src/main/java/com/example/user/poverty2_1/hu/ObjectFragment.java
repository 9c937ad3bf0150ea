/*
 * Shows a paged, pull-to-refresh list of people, households or villages, chosen by the inherited
 * type value "1", "2" or "3", and opens InfoDetailActivity for a tapped row. Two request paths
 * feed the same list. req() loads by location and pages with pageNo, while sea() adds the typed
 * name and the three picker filters and pages with pageNos. Typing, pull gestures, picker confirm
 * and SearchDataEvent choose sea() when any of search, poorStandard, HuProperty or why is
 * non-empty, and req() otherwise. The down flag decides whether a response replaces or extends
 * objects, and refreshingComplete() clears it after a failure or a 200 response.
 */
package com.example.user.poverty2_1.hu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.EventArgs.UrlEventarg;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.InfoDetailActivity;
import com.example.user.poverty2_1.activity.MainActivity;
import com.example.user.poverty2_1.eventmodel.RefreshDynamicEvent;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.fragment.dynamic.FragmentBase;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.hu.objectmodel.ObjectCunInfo;
import com.example.user.poverty2_1.hu.objectmodel.ObjectCunJson;
import com.example.user.poverty2_1.hu.objectmodel.ObjectHuInfo;
import com.example.user.poverty2_1.hu.objectmodel.ObjectHuJson;
import com.example.user.poverty2_1.hu.objectmodel.ObjectRenInfo;
import com.example.user.poverty2_1.hu.objectmodel.ObjectRenJson;
import com.example.user.poverty2_1.hu.objectmodel.Objects;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.modelm.Article;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectFragment extends FragmentBase {
    public static final String Year = "year";
    Activity activity;
       /**
        * Sent as the year body parameter by both request paths and passed to InfoDetailActivity
        * under "year"; it starts as an empty string.
        */
       public  String year="";
    UserInfo info=null;
     /**
      * Filled in onCreateView from the cached user; userName goes out as code and userPassword as
      * password on every request.
      */
     String userName="";String userPassword="";
       /**
        * Initialized while userName is still empty. It is later set from the cached user or from a
        * RefreshDynamicEvent, and in the shown requests it is only logged.
        */
       String mid=userName;
        String search="";
         /**
          * Page number for the req() path. It starts at 1, is reset to 1 by fresh loads, is
          * incremented by a pull-up, and is rolled back when a pull-up request fails.
          */
         int pageNo=1;
      /**
       * Separate page counter for the sea() path, so browsing and searching keep their own page
       * numbers; sea() resets it to 1 whenever down is true.
       */
      int pageNos=1;
        String limit="10";
        String ptime="-1";
        /**
         * True means the next response replaces objects; false means it is appended. Fresh-load
         * triggers set it to true, refreshingComplete() sets it to false, and pull-up leaves it
         * alone, so pull-up results append.
         */
        boolean down=true;
       /**
        * req() picks urls[type], so "1", "2" and "3" map to indexes 1 to 3; sea() always sends to
        * urls[0].
        */
       String []urls={"http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=searchPoorObject",
              "http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=getPoorPeople",
              "http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=getPoorHouseholds", //户主
             "http://203.0.113.10:801/api.php?app=api&mod=PostVerTwo&act=getPoorVillage"};
       String  Json="";
       String  code="";
       private JSONObject JsonObject ;
    private JSONObject jo = new JSONObject();
    private JSONArray JsonData=new JSONArray();
    private JSONArray  jsonArrays[],jsonTypes=new JSONArray();
    /**
     * Rows shown by the adapter. A fresh load replaces this list with a new instance, so
     * setListData must hand the adapter the current list after each load.
     */
    List<Objects> objects=new ArrayList<>();
      String url="http://203.0.113.20:825/api.php?app=api&mod=Dynamic&act=getFeed";
    ListAdapterObject listAdapter;
    private CityPicker cityPicker;
   EditText etFilter;
    public PullToRefreshListView mPullRefreshListView  ;
    ListView listView;
  ImageView ivFilter;
  /**
   * Advanced-filter values from the CityPicker with the placeholder text removed; an empty string
   * means no filter on that field, and sea() still sends it.
   */
  String poorStandard="",HuProperty="",why="";
    String[] strTypes;
    /**
     * Time in milliseconds of the previous text change, which the TextWatcher compares against to
     * skip edits that come 100 ms or less apart.
     */
    long lastDate;
    ObjectRenJson renJson = new ObjectRenJson();
    /**
     * Pattern yields year-month-day followed by hours:minutes. A new SimpleDateFormat is made per
     * call, so this non-thread-safe formatter is never shared.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    /**
     * Sticky, so an event posted before onResume registers this fragment is still delivered then,
     * on the main thread. It forces a fresh first page: pageNo is reset here, and sea() resets
     * pageNos itself because down is true. Nothing here removes the sticky event, so each later
     * registration delivers it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPlace(@NonNull SearchDataEvent event) {
        pageNo=1;
        down = true;
        ptime="-1";
        search=etFilter.getText().toString();
        if (search.length() > 0 || poorStandard.length() > 0 || HuProperty.length() > 0 || why.length() > 0)
            sea();
        else req();
    }int countType;
    /**
     * Used only to post the end-of-refresh Runnable, and handleMessage ignores every message. The
     * no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    View view;
/**
 * Set from showSoftInput's return value on each touch of the text field; show() hides the keyboard
 * only when this is true.
 */
private boolean inputShowing = false;
    /**
     * Whether the CityPicker filter panel is visible; show() toggles it, and a touch on the text
     * field closes it.
     */
    private boolean filterShowing = false;
    /**
     * Credentials are reloaded on every call. The view, listeners and adapter are built only once,
     * and the same view is returned afterwards.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserInfo info = new UserInfo();
        info.name = "371600000000";
        info.pwd = "371600000000";
        info.mid = "371600000000";
        info.mark="371600000000";
         // info is reassigned to the cached user, and the three fields below read from that
         // object.
         info=MLAppDiskCache.getUser();

        userName = info.name;
       // The stored pwd passes through MLStrUtil.MD5, and that result is what both request paths
       // send as password.
       userPassword = MLStrUtil.MD5(info.pwd);
       mid = info.mid;

        // A view that already exists is returned as is, and its listeners keep working on the
        // fragment's current fields.
        if (view != null)
            return view;

                      // activity must be set before req(), which casts it to MainActivity to read
                      // the location codes.
                      activity=getActivity();
        if (EventBus.getDefault().getStickyEvent(SearchDataEvent.class) == null) // else getPlace asks when onResume registers
             req();
        view = inflater.inflate(R.layout.fragment_object, null);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);

        etFilter = (EditText) view.findViewById(R.id.et_filter);
        // Returning false lets the EditText still handle the touch normally. If the filter panel
        // is open, show() closes it.
        etFilter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputShowing = im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                if (filterShowing) {
                    show();
                }
                return false;
            }
        });
        // The keyboard's search action starts a fresh search only for non-empty text. Empty text
        // returns false and leaves the action to default handling.
        etFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = etFilter.getText().toString();
                    if (search.length() > 0) {
                        pageNos = 1;
                        down = true;
                        sea();
                        return true;
                    }
                }
                return false;
            }
        });
        // Every edit reloads from the first page, choosing sea() or req() like the other triggers,
        // unless it comes 100 ms or less after the previous edit.
        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }@Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
            @Override
            public void afterTextChanged(Editable s) {
                long currentTime=System.currentTimeMillis();
                search = etFilter.getText().toString();

                // lastDate is updated on every edit, whether it was skipped or not. With lastDate
                // starting at 0, edits at 0, 50 and 120 ms give gaps of 50 and 70, so only the
                // first edit sends a request.
                if(currentTime-lastDate>100) {
                    down = true;
                    pageNos=1;
                  if (search.length()>0 || poorStandard.length()>0 || HuProperty.length()>0 || why.length()>0)
                      sea();
                    else{
                      pageNo=1;
                      req();
                  }
                }
                lastDate=currentTime;
            }
        });

        ivFilter = (ImageView) view.findViewById(R.id.img_filter);
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
show();
            }
        });
        // Sets the hint and filter icon by type. For "1" the icon is shown and then hidden, so it
        // ends hidden; "2" shows it and "3" hides it.
        if(type.equalsIgnoreCase("1")) {
            etFilter.setHint("请输入贫困人姓名");
            ivFilter.setVisibility(View.VISIBLE);
            ivFilter.setVisibility(View.GONE);

        }
        else if(type.equalsIgnoreCase("2")){
           etFilter.setHint("请输入姓名");ivFilter.setVisibility(View.VISIBLE);

        }
        else if(type.equalsIgnoreCase("3"))  {
           etFilter.setHint("请输入村名");ivFilter.setVisibility(View.GONE);

        }
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_view_article);
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                search=etFilter.getText().toString();
                // Pull-down repeats the same filter check as the other triggers and forces down to
                // true, so the response replaces the list.
                if ( search.length()>0||poorStandard.length()>0|| HuProperty.length()>0||why.length()>0) {
                    pageNos=1;
                    down = true;
                    sea();
                }
                else {
                    pageNo=1;
                    down = true;
                    req();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                search=etFilter.getText().toString();
                // Pull-up does not touch down, which refreshingComplete() left false, so the new
                // page is appended. For example, after the first page pageNos goes to 2, and a
                // failure sets it back to 1.
                if ( search.length()>0 || poorStandard.length()>0 || HuProperty.length()>0 || why.length()>0) {
                    pageNos+=1;
                    sea();
                }
                else {
                    pageNo+=1;
                    req();
                }
            }
        });
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position runs one ahead of objects, so the first data row at position 1 reads
                // objects.get(0).
                Objects item = objects.get(position-1);
                TextView tv = (TextView) view.findViewById(R.id.text_id);
                String guid = tv.getText().toString().trim();

                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                // Any type other than "1", "2" or "3" passes a null currentType.
                InfoDetailActivity.DataType currentType = "1".equals(type) ? InfoDetailActivity.DataType.PERSION
                        : "2".equals(type) ? InfoDetailActivity.DataType.FAMILY
                        : "3".equals(type) ? InfoDetailActivity.DataType.VILLAGE : null;
                intent.putExtra("currentType", currentType);
               // The detail screen receives the row's text_id text as guid and the item's guid as
               // HuZhuID.
               intent.putExtra("guid",guid);
                intent.putExtra("HuZhuID",item.guid);
                intent.putExtra("year",year);

                getActivity().startActivity(intent);

            }
        });
        listView = mPullRefreshListView.getRefreshableView();

        // The adapter starts with the current objects list; later loads pass their list in through
        // setListData.
        listAdapter = new ListAdapterObject(activity, null,  JsonData,objects, null,type);
        listView.setAdapter(listAdapter);
        cityPicker=(CityPicker) view.findViewById(R.id.citypicker);
        // leftClick confirms the picker: it hides the panel, stores the three selections and
        // reloads. rightClick only hides the panel.
        cityPicker.setOnScrollClickListener(new CityPicker.OnScrollClickListener() {
            @Override
            public void leftClick() {
                cityPicker.setVisibility(View.GONE);

                poorStandard=cityPicker.index1+"";
              poorStandard=cityPicker.select1.trim();
                HuProperty=cityPicker.select2.trim();
              why=cityPicker.select3.trim();
                // Stripping the placeholder leaves an empty string for an unselected column, which
                // the checks below treat as no filter.
                poorStandard=poorStandard.replace("请选择","");
                HuProperty=HuProperty.replace("请选择","");
                why=why.replace("请选择","");
                Log.i(getClass().getSimpleName()+"select",cityPicker.select1+","+cityPicker.select2+","+cityPicker.select3);
                down=true;
                // This uses search as last stored, not a fresh read of the text field. sea()
                // resets pageNos itself because down is true, while req() needs pageNo reset here.
                if ( search.length()>0|| poorStandard.length()>0|| HuProperty.length()>0||why.length()>0) {
                    sea();
                }
                else {
                    pageNo=1;
                    req();
                }
            }

            @Override
            public void rightClick() {
                cityPicker.setVisibility(View.GONE);
            }
        });

        return view;
    }
    LinearLayout contentLayout ;LinearLayout ll_root;
     /**
      * Toggles the filter panel. Opening it also hides the soft keyboard when the last touch on
      * the text field reported the keyboard as shown.
      */
     private void show(){
         if (filterShowing) { // 高级筛选界面显示
             cityPicker.setVisibility(View.GONE);

             filterShowing = false;
         } else { // 高级筛选界面隐藏
             // 显示高级筛选界面，并关闭输入法
             cityPicker.setVisibility(View.VISIBLE);

             filterShowing = true;
             if (inputShowing) {
                 InputMethodManager imm = (InputMethodManager) etFilter.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                 imm.hideSoftInputFromWindow(etFilter.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
             }
         }
     }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here delivers any pending sticky SearchDataEvent, RefreshDynamicEvent or
        // UrlEventarg at once.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused stops the subscribers below from sending requests or touching
        // views.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Ignores events without a name. Otherwise it stores the name in mid and reloads page 1
     * through req() regardless of filters, then removes the sticky event so the next onResume does
     * not run it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshDynamicEvent(@NonNull RefreshDynamicEvent event) {

        // 判断上一个页面传过来的是什么
        if (event.name == null) {
            return;
        }

          mid= event.name;
        down=true;
        pageNo=1;
        req();

        EventBus.getDefault().removeStickyEvent(event);
    }
    /**
     * Any UrlEventarg reloads through req() with the current page and down state; nothing here
     * removes the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUrl(UrlEventarg eventarg) {
        req();
    }


    /**
     * Unfiltered load for the current type and pageNo. The POST is asynchronous, and its callback
     * updates the list and ends the refresh.
     */
    public void req() {
        Log.i(getClass().getSimpleName(), "req");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();

        if (down)
            ptime = "-1";

        Log.i("objects", mid);
        url = "http://203.0.113.10:801/api.php?app=api&mod=DynamicVerTwo&act=getFeed";
 Log.i(getClass().getSimpleName(), ((MainActivity) activity).codeCounty + "," + ((MainActivity) activity).codeStreet);

// Sends the most specific location available: the village code, else the street code, else the
// county code. The county code is not sent when it equals 371600000000.
if( ((MainActivity) activity).codeCun.length()>0)
            params.addBodyParameter("cuncode",  ((MainActivity) activity).codeCun);
           else if( ((MainActivity) activity).codeStreet.length()>0) {
             Log.i(getClass().getSimpleName(), "xiang put");
    params.addBodyParameter("xiangcode",  ((MainActivity) activity).codeStreet);
}
        else  if( ((MainActivity) activity).codeCounty.length()>0 && !((MainActivity) activity).codeCounty.equals("371600000000")){
            Log.i(getClass().getSimpleName(), "xian put"+","+((MainActivity) activity).codeCounty);
params.addBodyParameter("xiancode",  ((MainActivity) activity).codeCounty);
        }
        // For a type outside "1" to "3", url stays the feed URL above, and only the location and
        // year are sent.
        if(type.equalsIgnoreCase("1"))  {
            url = urls[Integer.parseInt(type)];
            params.addBodyParameter("code",userName);
            params.addBodyParameter("password", userPassword);
            params.addBodyParameter("page",pageNo+"");}
        else if(type.equalsIgnoreCase("2")){
            url =  urls[Integer.parseInt(type)];
            params.addBodyParameter("code",userName);
            params.addBodyParameter("password", userPassword);

            params.addBodyParameter("page",pageNo+"");
        }
        else if(type.equalsIgnoreCase("3"))  {
            // Villages start over with fresh params, which drops the village code added above, so
            // only a street or county code is sent.
            params = new RequestParams();
            url =   urls[Integer.parseInt(type)];
            params.addBodyParameter("password", userPassword);
            params.addBodyParameter("page",pageNo+"");
            params.addBodyParameter("code",userName);
            if( ((MainActivity) activity).codeStreet.length()>0) {
                Log.i(getClass().getSimpleName(), "xiang put");
                params.addBodyParameter("xiangcode",  ((MainActivity) activity).codeStreet);
            }
            else  if( ((MainActivity) activity).codeCounty.length()>0 && !((MainActivity) activity).codeCounty.equals("371600000000"))        {
                Log.i(getClass().getSimpleName(), "xian put"+","+((MainActivity) activity).codeCounty);
                params.addBodyParameter("xiancode",  ((MainActivity) activity).codeCounty);
            }
        }
        params.addBodyParameter("year",year);
        Log.i("dyFragment", userName + "," +
                pageNo+","+((MainActivity) activity).codeCounty+","+((MainActivity) activity).codeStreet);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(getClass().getSimpleName(), "发送请求失败");
                // down is read before refreshingComplete() clears it, so only a failed pull-up
                // rolls the page back; for example, a failed page 3 returns pageNo to 2.
                if (!down)
                    pageNo-=1; // this page did not come: the next pull-up asks for it again
                refreshingComplete();
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only a 200 response parses the data and ends the refresh animation.
                if (responseInfo.statusCode == 200) {
                    Log.i("req", "发送请求成功");
                    String info = responseInfo.result;
                   Log.i("response:"+type, info);
                    refreshData(info);
                    refreshingComplete();
                }
            }
        });
    }

    /**
     * Filtered load: like req(), but it also sends the text and picker filters under type-prefixed
     * names (P, H, V) and pages with pageNos.
     */
    public void sea() {
              Log.i(getClass().getSimpleName(), "sea()");
              HttpUtils httpUtils = new HttpUtils();
              httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
              RequestParams params = new RequestParams();

              // A fresh search always restarts at page 1, whatever pageNos held before.
              if (down) {
                  ptime = "-1";
                  pageNos=1;
              }
              Log.i("Sea()", search);
              url = "http://203.0.113.10:801/api.php?app=api&mod=DynamicVerTwo&act=getFeed";
          Log.i(getClass().getSimpleName() + ",sea", poorStandard + "," + HuProperty + "," + why);
              Log.i(getClass().getSimpleName(), ((MainActivity) activity).codeCounty + "," + ((MainActivity) activity).codeStreet);
          if(type.equalsIgnoreCase("1"))  {
              url = urls[Integer.parseInt(type)];
              params.addBodyParameter("code",userName);
              params.addBodyParameter("password", userPassword);
              // Location order matches req(): village, then street, then county unless it equals
              // 371600000000.
              if( ((MainActivity) activity).codeCun.length()>0)
            params.addBodyParameter("Pcuncode",  ((MainActivity) activity).codeCun);
              else if( ((MainActivity) activity).codeStreet.length()>0)
                  params.addBodyParameter("Pxiangcode",  ((MainActivity) activity).codeStreet);
              else  if( ((MainActivity) activity).codeCounty.length()>0 &&
                      !((MainActivity) activity).codeCounty.equals("371600000000"))
                  params.addBodyParameter("Pxiancode",  ((MainActivity) activity).codeCounty);
              // Empty filters are still sent, as empty strings.
              params.addBodyParameter("PpoorStandard",poorStandard);
              params.addBodyParameter("PHuProperty",HuProperty);
              params.addBodyParameter("Pwhy",why);

              params.addBodyParameter("PPY",search);
              params.addBodyParameter("page",pageNos+"");
          }
         else if(type.equalsIgnoreCase("2")){
              url =  urls[Integer.parseInt(type)];
              params.addBodyParameter("code",userName);
              params.addBodyParameter("password", userPassword);
              if( ((MainActivity) activity).codeCun.length()>0)
                  params.addBodyParameter("Hcuncode",  ((MainActivity) activity).codeCun);
              else if( ((MainActivity) activity).codeStreet.length()>0)
                  params.addBodyParameter("Hxiangcode",  ((MainActivity) activity).codeStreet);
              else  if( ((MainActivity) activity).codeCounty.length()>0 && !"371600000000".equals(((MainActivity) activity).codeCounty))
                  params.addBodyParameter("Hxiancode",  ((MainActivity) activity).codeCounty);
              params.addBodyParameter("HpoorStandard",poorStandard);
              params.addBodyParameter("HHuProperty",HuProperty);
              params.addBodyParameter("Hwhy",why);

              params.addBodyParameter("HPY",search);
              params.addBodyParameter("page",pageNos+"");
          }
        else if(type.equalsIgnoreCase("3"))  {
              Log.i(getClass().getSimpleName(),((MainActivity) activity).codeStreet+","+((MainActivity) activity).codeCounty+","+search);
              url = urls[Integer.parseInt(type)];
              params.addBodyParameter("code",userName);

              params.addBodyParameter("password", userPassword);

              // Villages send no village code, only a street or county code.
              if( ((MainActivity) activity).codeStreet.length()>0)
                  params.addBodyParameter("Vxiangcode",  ((MainActivity) activity).codeStreet);
              else  if( ((MainActivity) activity).codeCounty.length()>0 && !((MainActivity) activity).codeCounty.equals("371600000000"))
                  params.addBodyParameter("Vxiancode",  ((MainActivity) activity).codeCounty);
              params.addBodyParameter("VPY",search);
              params.addBodyParameter("page",pageNos+"");
          }
        params.addBodyParameter("year",year);
              Log.i("url", urls[0]);
              Log.i("dyFragment", userName + ","+search+","+pageNos);
              // Every type's search posts to urls[0]. Failure and success follow the same rules as
              // in req(), but they use pageNos and refreshData1.
              httpUtils.send(HttpRequest.HttpMethod.POST, urls[0], params, new RequestCallBack<String>() {
                  @Override
                  public void onFailure(HttpException e, String s) {
                      Log.i(getClass().getSimpleName(), "发送请求失败");
                      if (!down)
                          pageNos-=1; // this page did not come: the next pull-up asks for it again
                      refreshingComplete();
                  }

                  @Override
                  public void onSuccess(ResponseInfo<String> responseInfo) {
                      if (responseInfo.statusCode == 200) {
                          Log.i("req", "发送请求成功");
                          String info = responseInfo.result;
                          Log.i("response:"+type, info);
                          refreshData1(info);
                          refreshingComplete();
                      }
                  }
              });
          }

    /**
     * Clears down so a later request without an explicit reset appends, then ends the pull
     * animation through mHandler's looper.
     */
    public void refreshingComplete() {
        down = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPullRefreshListView.onRefreshComplete(); // 清除刷新状态
            }
        });
    }
    /**
     * Builds rows from a sea() response. For example, with down false and 10 rows shown, a second
     * page of 10 leaves 20 rows. Household rows here do not copy HuZhuID.
     */
    private void refreshData1(String data) {
              if(down)
              {
              objects=new ArrayList<>();
              Log.i("clear:","objects");
      }
        // Each type parses into its own JSON class and copies guid, a name field and Address into
        // a new Objects row.
        try {
            if(type.equalsIgnoreCase("2"))  {
                ObjectHuJson huJson=  JSON.parseObject(data,ObjectHuJson.class);
                List<ObjectHuInfo>infos=huJson.info;
                for(int i=0;i<infos.size();i++)
                {
                    Objects ojects=new Objects();
                    ObjectHuInfo info=infos.get(i);
                    ojects.guid=info.guid;
                    ojects.name=info.HuZhuName;
                    ojects.add=info.Address;
                    objects.add(ojects);
                }
            }
            else if(type.equalsIgnoreCase("1")){
                ObjectRenJson renJson=  JSON.parseObject(data,ObjectRenJson.class);
                List<ObjectRenInfo>infos=renJson.info;
                for(int i=0;i<infos.size();i++)
                {
                    Objects ojects=new Objects();
                    ObjectRenInfo info=infos.get(i);
                    ojects.guid=info.guid;
                    ojects.name=info.Name;
                    ojects.add=info.Address;

                    objects.add(ojects);
                }
            }
            else if(type.equalsIgnoreCase("3"))   {

                ObjectCunJson cunJson=  JSON.parseObject(data,ObjectCunJson.class);
                List<ObjectCunInfo>infos=cunJson.info;
                for(int i=0;i<infos.size();i++)
                {
                    Objects ojects=new Objects();
                    ObjectCunInfo info=infos.get(i);
                    ojects.guid=info.guid;
                    ojects.name=info.VillageName;
                    ojects.add=info.Address;
                    objects.add(ojects);
                }
            }

        }
        catch (Exception e)
        {}
        Log.i("first get","objects");
        if(objects!=null)
            setListData(JsonData, objects, null);
    }

    /**
     * Hands the adapter the current list, which may be a new instance after a fresh load, then
     * notifies it so the ListView redraws.
     */
    public synchronized void setListData(JSONArray JsonData, List<Objects> objects, List<Article> articles) {

        listAdapter.setData(JsonData, objects, articles);
        // 通知列表刷新
        listAdapter.notifyDataSetChanged();

        listAdapter.notifyDataSetInvalidated();
    }


    /**
     * Builds rows from a req() response with the same replace-or-append rule and swallowed errors
     * as refreshData1.
     */
    private void refreshData(String data) {
              if (down)
              {
                  objects=new ArrayList<>();
                      Log.i("clear:","objects");
              }
        try {
            if(type.equalsIgnoreCase("2"))   {
                ObjectHuJson huJson=  JSON.parseObject(data,ObjectHuJson.class);
                List<ObjectHuInfo>infos=huJson.info;
                for(int i=0;i<infos.size();i++)
                {
                    Objects ojects=new Objects();
                    ObjectHuInfo info=infos.get(i);
                    ojects.guid=info.guid;
                    ojects.name=info.HuZhuName;
                    // Only this path copies HuZhuID for households.
                    ojects.HuZhuID=info.HuZhuID;
                    ojects.add=info.Address;
                    objects.add(ojects);
                }
            }
            else  if(type.equalsIgnoreCase("1")) {
                // Type "1" keeps the parsed result in the renJson field instead of a local.
                renJson=  JSON.parseObject(data,ObjectRenJson.class);
                List<ObjectRenInfo>infos=renJson.info;
                for(int i=0;i<infos.size();i++)
                {
                    Objects ojects=new Objects();
                    ObjectRenInfo info=infos.get(i);

                    ojects.guid=info.guid;
                    ojects.name=info.Name;
                    ojects.add=info.Address;

                    objects.add(ojects);
                }
            }
            else if(type.equalsIgnoreCase("3")){
                ObjectCunJson cunJson=  JSON.parseObject(data,ObjectCunJson.class);
                List<ObjectCunInfo>infos=cunJson.info;
                for(int i=0;i<infos.size();i++)
                {
                    Objects ojects=new Objects();
                    ObjectCunInfo info=infos.get(i);
                    ojects.guid=info.guid;
                    ojects.name=info.VillageName;
                    ojects.add=info.Address;
                    objects.add(ojects);
                }
            }

        }
        catch (Exception e)
        {}
        Log.i("first get","objects");
        if(objects!=null)
            setListData(JsonData, objects, null);
    }

}
