package com.syneren.test;

import android.os.Looper;

import com.syneren.lib.log.SharedPrefs;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for a test and points the app at it; waits for the app's
 * background calls.
 */
public final class Backend {

    private Backend() {
    }

    /** A fresh stand-in on a free port, set as the app's `domain`. Stop it in @After. */
    public static StubServer start() {
        StubServer server = StubServer.start(0);
        SharedPrefs.putString("domain", "127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
