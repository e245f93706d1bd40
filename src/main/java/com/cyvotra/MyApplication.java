/*
 * Runs the app-wide setup that has to happen before any screen starts, by constructing AppUtil
 * with the application. It also offers a hook for an app open ad, which calls its listener
 * straight away.
 */
package com.cyvotra;

import android.app.Activity;
import android.app.Application;

/**
 * Sets the app's storage root before any screen runs, and answers SplashActivity's request for an
 * app open ad. The ads are a stand-in that never has one to show.
 */
public class MyApplication extends Application {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is not kept; only the constructor's work is needed.
        new AppUtil(this);
    }

    /**
     * Shows the app open ad when one is loaded, then calls the listener. None is ever loaded.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        // The listener runs at once on the caller's thread, so the caller continues without any
        // wait.
        onShowAdCompleteListener.onShowAdComplete();
    }
}
