/*
 * Covers the update check MainActivity runs when it starts. Before the test, the @Before method
 * logs in with the county code and grants the main permissions. The test starts MainActivity while
 * the served version equals the app's own and waits for that answer to be handled, then checks
 * that no dialog was shown. It then raises the served version and starts a second MainActivity,
 * expecting the download dialog. Pressing the dialog's positive button must start an ACTION_VIEW
 * Intent whose data is the download url.
 */
package com.example.user.poverty2_1.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** MainActivity's update check at start, against the update file the stand-in serves (the data's "version"). */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest extends BackendTest {

    @Before
    public void logInCounty() {
        logIn("371602000000");
        grantMainPermissions();
    }

    @Test
    public void onlyANewerVersionOffersTheDownload() throws Exception {
        // the served version is first the app's own versionCode, 1: once its answer is handled, no dialog
        Robolectric.buildActivity(MainActivity.class).setup();
        String file = HttpConst.UPDATE_URL_NORMAL.substring("http://".length());
        waitFor(() -> server.answered(file) == 1);
        // The answer is allowed to be handled first; without that, finding no dialog would prove
        // nothing.
        letAnswersLand();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // "2" is above the app's versionCode 1, so the second start must offer the download.
        server.data().root().addProperty("version", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否下载更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the Intent it finds, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] download = new Intent[1];
        waitFor(() -> (download[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, download[0].getAction());
        assertEquals(HttpConst.NEW_VERSION_DOWNLOAD_URL, download[0].getDataString());
    }
}
