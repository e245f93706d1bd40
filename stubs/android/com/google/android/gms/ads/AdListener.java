/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ad and
 * requests none. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
