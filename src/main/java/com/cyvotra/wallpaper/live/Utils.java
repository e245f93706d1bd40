/*
 * Opens a URL in whichever app handles viewing it, starting from the given context.
 */
package com.cyvotra.wallpaper.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
