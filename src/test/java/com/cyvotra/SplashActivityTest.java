/*
 * Checks that SplashActivity shows a black screen, waits four seconds on the main looper, then
 * opens ListDesignSlideshowActivity and finishes. On the first launch it also stores a first flag.
 * Leaving before the timer ends must start nothing.
 */
package com.cyvotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.cyvotra.newupdate.ListDesignSlideshowActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Returns the private preferences file named after the package, where the first flag is read
     * back.
     */
    private static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Runs the splash for its 4 s and answers the screen it opened.
     */
    private static String runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Color.BLACK, ((ColorDrawable) splash.layoutRoot.getBackground()).getColor());
        // Nothing may start before the delay has passed on the paused main looper.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchStoresFirstAndOpensTheMainScreen() {
        assertFalse(preferences().getBoolean("first", false));
        assertEquals(ListDesignSlideshowActivity.class.getName(), runSplash());
        assertTrue(preferences().getBoolean("first", false));
    }

    @Test
    public void laterLaunchPassesThroughMyApplicationToTheMainScreen() {
        // commit writes at once, so the splash already sees first as true when it starts.
        preferences().edit().putBoolean("first", true).commit();
        // The test application is MyApplication, so this launch runs through it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(ListDesignSlideshowActivity.class.getName(), runSplash());
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").isEmpty());
    }

    @Test
    public void leavingBeforeTheTimerOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroying the activity before idling must stop the pending delayed start from opening
        // any screen.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
