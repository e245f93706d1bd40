/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ad and
 * requests none. Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner's size in dp. A width of -1 fills the screen's width.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * Heights here and in the adaptive size below stay 50 dp; the SDK derives them from the
     * screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
