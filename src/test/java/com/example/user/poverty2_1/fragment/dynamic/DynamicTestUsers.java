package com.example.user.poverty2_1.fragment.dynamic;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/** Logs a user of data.json in as StartActivity.setUser does after a login (password 123456). */
final class DynamicTestUsers {

    private DynamicTestUsers() {
    }

    static void login(String name, String mid, String mark, String pcode, String pname) {
        EventBus.getDefault().removeAllStickyEvents();
        UserInfo user = new UserInfo();
        user.name = name;
        user.pwd = "123456";
        user.mid = mid;
        user.mark = mark;
        user.group = "2";
        user.pcode = pcode;
        user.pname = pname;
        user.user = pname;
        MLAppDiskCache.setUser(user);
        HttpConst.userType = 1;
    }

    /** 滨城区's county account. */
    static void county() {
        login("371602000000", "102", "1", "371602000000", "滨城区");
    }
}
