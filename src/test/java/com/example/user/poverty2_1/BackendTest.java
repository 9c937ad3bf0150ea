package com.example.user.poverty2_1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Base of the tests that run the app's code against the stand-in back end, reached through the JVM proxy setting. */
public abstract class BackendTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // a free port, so that builds side by side don't meet; the JVM's proxy setting then points at it
        server = BackendServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshData() {
        server.data().reload();
    }

    @After
    public void letAnswersLand() throws Exception {
        // answers still on their way belong to this test: run them now, not in the next one
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds: answers come back from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // the app's own delays (postDelayed) run on the looper's clock, which moves with real time here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
