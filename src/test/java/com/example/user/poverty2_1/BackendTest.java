package com.example.user.poverty2_1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** Base of the tests that run the app's code against the stand-in back end, reached through the JVM proxy setting. */
public abstract class BackendTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(Integer.getInteger("backend.port", 18801));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshData() {
        server.data().reload();
    }

    /** Runs the main looper until the condition holds: answers come back from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
