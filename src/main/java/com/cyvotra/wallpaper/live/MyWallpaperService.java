/*
 * Changes only which video the inherited player shows. The wallpaper id is read from the default
 * shared preferences and turned into that wallpaper's unpacked video.mp4.
 */
package com.cyvotra.wallpaper.live;

import android.preference.PreferenceManager;

import com.cyvotra.AppUtil;
import com.cyvotra.wallpaper.video.GLWallpaperService;

/**
 * Live wallpaper that plays the video of the wallpaper that the preview's menu stored under
 * "background".
 */
public class MyWallpaperService extends GLWallpaperService {

    @Override
    protected String getVideoPath() {
        String background = PreferenceManager.getDefaultSharedPreferences(this).getString("background", null);
        // Read again every time a surface is created, so a newly stored choice shows the next time
        // the surface is rebuilt.
        return AppUtil.getPath_source_effect(background) + "/video.mp4";
    }
}
