/*
 * Gives the tests a stub HTTP server, a way to wait for the app's background work, and view
 * searches over code-built layouts. startServer repoints AppConst.URL_SEVER, so the server must
 * run before the screen under test sends its first request. waitFor drives the Robolectric main
 * looper where AsyncTasks post their results. The find helpers walk the view tree, since the
 * screens build their views in code and have no ids to look them up by.
 */
package com.cyvotra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * What the tests share: the stub server, waiting for the app's AsyncTasks, and finding views.
 */
public class AppTesting {

    /**
     * Starts the stub server on a free port and points the app at it.
     */
    public static StubServer startServer() throws Exception {
        // Port 0 lets the system choose a free port, so tests do not clash over a fixed port.
        StubServer server = new StubServer(0);
        // The setting is static and stays changed after the test ends; later requests go to this
        // server until something sets it again.
        AppConst.URL_SEVER = server.getUrl();
        return server;
    }

    /**
     * Runs the stub server around each test.
     */
    public static class Server extends ExternalResource {
        public StubServer server;

        @Override
        protected void before() throws Exception {
            // Started before each test, so every test gets a fresh server.
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /**
     * Runs the main looper, where AsyncTasks post their results, until the condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds with a 25 ms sleep each gives about 10 seconds before the test fails.
        for (int i = 0; i < 400; i++) {
            // Runs what background threads have posted, such as onPostExecute, so the condition
            // can see its effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    public static <T extends View> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself is included when it matches.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    public static TextView findText(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            // The match must be exact, so a tab text like "Hot" does not match "Hot " or a longer
            // label.
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /**
     * The views under root that answer a click.
     */
    public static <T extends View> List<T> clickable(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (T view : findAll(root, type)) {
            // Keeps only views with a listener set directly, so rows clicked through a list's item
            // listener are not included.
            if (view.hasOnClickListeners()) {
                found.add(view);
            }
        }
        return found;
    }
}
