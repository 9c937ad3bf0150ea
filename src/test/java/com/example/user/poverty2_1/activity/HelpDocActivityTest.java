/*
 * Opens HelpDocActivity with no extras and clicks the first help document, following the path
 * taken when WPS is not installed. That path runs from an alert to WpsDownloadFragmentDialog and
 * then to an install intent. The final check reads the file the install intent points to and
 * compares its contents with the expected package text.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.utils.wps.WpsDownloadFragmentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** 我的 → 帮助文档 (MyFragment starts it with no extras); no WPS is installed, so opening a document offers WPS. */
@RunWith(RobolectricTestRunner.class)
public class HelpDocActivityTest extends BackendTest {

    @Test
    public void openingADocumentWithoutWpsOffersTheWpsDownload() throws Exception {
        HelpDocActivity a = Robolectric.buildActivity(HelpDocActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.help_doc_list);
        // getChildAt(0) is the first laid-out row, and clicking it opens that document.
        list.performItemClick(list.getChildAt(0), 0, 0);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.check_un_install_wps), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download dialog appears in the platform fragment manager after the alert's positive
        // button, so the test waits until a fragment is there.
        waitFor(() -> !a.getFragmentManager().getFragments().isEmpty());
        Fragment shown = a.getFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof WpsDownloadFragmentDialog);
        assertTrue(((WpsDownloadFragmentDialog) shown).getDialog().isShowing());

        // 下载 fetches the WPS package and hands it to the installer
        ((WpsDownloadFragmentDialog) shown).getDialog().findViewById(R.id.wps_download_ok).performClick();
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a local captured
        // by a lambda must be effectively final.
        waitFor(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
        // The package-archive MIME type is what routes the downloaded file to the system
        // installer.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("stand-in WPS Office package\n",
                new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }
}
