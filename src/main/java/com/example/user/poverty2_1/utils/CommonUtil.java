package com.example.user.poverty2_1.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CommonUtil {

    /**
     * The level of a 12-digit area code, read from its trailing zeros the way
     * HelpPeopleCountFragment's own getLevel reads them: 1 city (eight zeros, e.g. the root
     * "371600000000"), 2 county (five zeros), 3 town (three zeros), 4 village (any other 12
     * digits). The city is tested first because its code also ends in five and three zeros. A
     * null or non 12-digit code gives 0, which no caller treats as a level.
     */
    public static int getLevel(String pcode) {
        if (pcode == null || !pcode.matches("\\d{12}")) {
            return 0;
        }
        if (pcode.endsWith("00000000")) {
            return 1;
        }
        if (pcode.endsWith("00000")) {
            return 2;
        }
        if (pcode.endsWith("000")) {
            return 3;
        }
        return 4;
    }

    /**
     * Offers msgText to other apps through the system share sheet titled activityTitle. No caller
     * passes an image, so imgPath is not attached; the share is plain text.
     */
    public static void shareMsg(Context context, String activityTitle, String msgTitle, String msgText, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        Intent chooser = Intent.createChooser(intent, activityTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
