package com.example.user.poverty2_1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.user.poverty2_1.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app as Android would: the launcher's start of StartActivity, then each activity the app asks for. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts StartActivity as the launcher does (MAIN + LAUNCHER). */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** The activity the app asks for next, created and resumed; null when it asks for none within the time. */
    public static Activity next(long millis) throws Exception {
        Intent[] intent = new Intent[1];
        try {
            // intents for other apps or the system (a permission request, a share sheet) open no screen of this app
            BackendTest.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity()) != null && intent[0].getComponent() != null, millis);
        } catch (AssertionError timedOut) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent[0]).setup().get();
    }

    /** Types the account and password into the login screen and presses its button. */
    public static void logIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_et_name)).setText(user);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
    }
}
