package com.example.user.poverty2_1.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.activity.MainActivity;
import com.example.user.poverty2_1.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** MainActivity's update check at start, against the update file the stand-in serves (the data's "version"). */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest extends BackendTest {

    @Before
    public void logIn() {
        // as StartActivity.setUser keeps a county user (371602000000, group "2") after login
        UserInfo user = new UserInfo();
        user.name = "371602000000";
        user.pwd = "123456";
        user.mid = "102";
        user.mark = "1";
        user.user = "滨城区";
        user.pid = "371600000000";
        user.pcode = "371602000000";
        user.pname = "滨城区";
        user.group = "2";
        MLAppDiskCache.setUser(user);
        HttpConst.userType = 1;
        // granted on an earlier start, so MainActivity asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        server.data().root().addProperty("version", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否下载更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] download = new Intent[1];
        waitFor(() -> (download[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, download[0].getAction());
        assertEquals(HttpConst.NEW_VERSION_DOWNLOAD_URL, download[0].getDataString());
    }

    @Test
    public void sameVersionSaysNothing() throws Exception {
        // the served version is the app's own versionCode, 1
        Robolectric.buildActivity(MainActivity.class).setup();

        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
