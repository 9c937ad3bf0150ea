/*
 * Starts the app as the launcher does, saves a PNG of each screen it reaches, and moves on to the
 * next one, for at most ten screens. After each shot it waits up to 8 s for the app to start
 * another activity. If none comes, a guide screen gets a click on its first Button, and a login
 * screen is logged into when app.user is set. The walk ends when no next screen appears.
 */
package com.example.user.poverty2_1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.user.poverty2_1.activity.GuideActivity;
import com.example.user.poverty2_1.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs the app from its start under Robolectric against the stand-in back end (not a test; see README):
 * mvn -B test -Dtest=RunApp [-Dapp.user=NAME -Dapp.password=PWD]. Writes a PNG of each screen to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends BackendTest {

    /**
     * Runs as a JUnit test only so that Robolectric and BackendTest's server are set up around it.
     */
    @Test
    public void run() throws Exception {
        String user = System.getProperty("app.user");
        String password = System.getProperty("app.password");
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        Activity current = AppDriver.launch();
        for (int n = 1; current != null && n <= 10; n++) {
            shoot(current, new File(dir, n + "-" + current.getClass().getSimpleName() + ".png"));
            // Null here means the app started none of its own activities within 8000 ms.
            Activity next = AppDriver.next(8000);
            if (next == null && current instanceof GuideActivity) {
                firstButton(current.getWindow().getDecorView()).performClick();
                next = AppDriver.next(8000);
            }
            if (next == null && current instanceof LoginActivity && user != null) {
                AppDriver.logIn(current, user, password);
                next = AppDriver.next(8000);
            }
            current = next;
        }
    }

    /**
     * Depth first, children in order; returns null when the tree has no Button at all.
     */
    private static View firstButton(View view) {
        if (view instanceof Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void shoot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, which a view not yet laid out
        // reports, so each is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
